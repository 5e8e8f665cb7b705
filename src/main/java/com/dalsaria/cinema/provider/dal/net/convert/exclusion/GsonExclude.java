/*
 * Marks a field for GsonFactory's exclusion strategies. Both flags default to true, so a bare
 * annotation hides the field in both directions.
 */
package com.dalsaria.cinema.provider.dal.net.convert.exclusion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GsonExclude {
    boolean skipOnSerialize() default true;

    boolean skipOnDeserialize() default true;
}
