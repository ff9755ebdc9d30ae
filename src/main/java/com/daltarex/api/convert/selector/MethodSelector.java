package com.daltarex.api.convert.selector;

import java.lang.reflect.Method;

/**
 * Decides which bean types count as handlers and which of their methods qualify.
 */
public interface MethodSelector {
    boolean isHandler(Class<?> beanType);

    boolean supportsMethodType(Method method, Class<?> handlerType);
}
