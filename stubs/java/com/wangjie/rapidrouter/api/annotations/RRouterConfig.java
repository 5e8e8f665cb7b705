/*
 * Stand-in for RapidRouter's mapping annotation (library not served): names a router mapping class.
 */
package com.wangjie.rapidrouter.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RRouterConfig {
    String name();
}
