/*
 * A memberless javax.inject scope annotation whose runtime retention keeps it visible to
 * reflection.
 */
package com.dalsaria.cinema.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
