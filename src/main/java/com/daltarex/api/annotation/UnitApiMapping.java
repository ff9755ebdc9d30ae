/*
 * A marker annotation with no attributes, retained at runtime so reflection can find it on types
 * and methods.
 */
package com.daltarex.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.TYPE, ElementType.METHOD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface UnitApiMapping {
}
