/*
 * Source-only annotation holding three int priority levels, one to three from low to high.
 */
package com.dalsaria.alps.events;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * event优先级
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Priority {
    int low = 0x1;
    int medium = 0x2;
    int high = 0x3;

}
