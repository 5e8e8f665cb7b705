/*
 * Empty final class with no members.
 */
package com.zenderex.jumpbridge;

public final class JumpBridgePlaceholder {
}
