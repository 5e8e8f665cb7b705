package com.dalsaria.xlog;

/**
 * The same static facade as Logger under its other name.
 */
public class XLog extends Logger {
}
