/*
 * Source-only annotation whose string constants name event types; it marks report's event_type
 * parameter.
 */
package com.dalsaria.alps.events;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 事件类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EventType {
    String init = "init";
    String click = "click";
    String networkConnected = "network_connected";

}
