/*
 * Declares a javax.inject scope annotation, retained at runtime so reflection can read it.
 */
package com.dalsaria.cinema.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
