/*
 * Abstract base for monitors that adds nothing to Monitor's start contract.
 */
package com.dalsaria.alps.monitor.base;

public abstract class BaseMonitor implements Monitor {
}
