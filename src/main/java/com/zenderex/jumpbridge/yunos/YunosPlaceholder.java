package com.zenderex.jumpbridge.yunos;

/**
 * Empty class with no members, so there is nothing here to call or construct.
 */
public final class YunosPlaceholder {
}
