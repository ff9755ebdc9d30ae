/*
 * Selects service beans by whether their class directly carries one annotation type. It serves as
 * the selector for both request mapping and Swagger.
 */
package com.daltarex.api.convert.selector;

import com.daltarex.api.swagger.selector.ServiceMethodSelector;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class AnnotationMethodSelector implements MethodSelector, ServiceMethodSelector {

    private final Class<? extends Annotation> annotation;

    public AnnotationMethodSelector(Class<? extends Annotation> annotation) {
        this.annotation = annotation;
    }

    @Override
    public boolean isHandler(Class<?> beanType) {
        // getDeclaredAnnotation looks only at annotations placed on this class itself, not at ones
        // inherited from a superclass.
        return beanType.getDeclaredAnnotation(annotation) != null;
    }

    @Override
    public boolean supportsMethodType(Method method, Class<?> beanType) {
        // Checking the declaring class rather than beanType leaves out inherited public methods,
        // such as toString from Object.
        return Modifier.isPublic(method.getModifiers()) && isHandler(method.getDeclaringClass());
    }
}
