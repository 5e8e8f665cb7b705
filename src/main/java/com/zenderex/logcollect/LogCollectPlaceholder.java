/*
 * Empty final class with no members.
 */
package com.zenderex.logcollect;

public final class LogCollectPlaceholder {
}
