/*
 * Declares checks for handler bean types and which of their methods qualify.
 */
package com.daltarex.api.swagger.selector;

import java.lang.reflect.Method;

public interface ServiceMethodSelector {
    boolean isHandler(Class<?> beanType);

    /**
     * Gets the bean type too, so a method can be judged by its owner.
     */
    boolean supportsMethodType(Method method, Class<?> beanType);
}
