/*
 * Stand-in for RapidRouter's route parameter annotation (library not served): a query parameter and its type.
 */
package com.wangjie.rapidrouter.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RRParam {
    String name();

    Class type() default String.class;
}
