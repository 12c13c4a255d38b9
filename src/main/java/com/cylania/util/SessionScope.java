/*
 * Declares a javax.inject scope annotation that is retained at runtime and included in generated
 * documentation.
 */
package com.cylania.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface SessionScope {
}
