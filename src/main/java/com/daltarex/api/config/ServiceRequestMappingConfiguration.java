/*
 * Turns the public methods of beans that carry a configured annotation into POST endpoints. One
 * AnnotationMethodSelector, built from the class named in ApiProperties, decides both which bean
 * types are scanned and which methods get a path. An extra handler mapping builds each path from
 * the bean's simple class name and the method name. Once every singleton exists, the adapter is
 * given an argument resolver and a return-value handler placed ahead of its defaults.
 */
package com.daltarex.api.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.daltarex.api.convert.MethodArgumentResolver;
import com.daltarex.api.convert.selector.AnnotationMethodSelector;
import com.daltarex.api.util.AnnotationUtil;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.MethodParameter;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;
import org.springframework.web.servlet.mvc.method.annotation.RequestResponseBodyMethodProcessor;

@Configuration
@EnableConfigurationProperties(ApiProperties.class)
public class ServiceRequestMappingConfiguration {

    @Bean
    public AnnotationMethodSelector methodSelector(ApiProperties apiProperties) {
        return new AnnotationMethodSelector(AnnotationUtil.getAnnotation(apiProperties.getAnnotationPath()));
    }

    @Bean
    public RequestMappingHandlerMapping serviceRequestMapping(AnnotationMethodSelector methodSelector) {
        RequestMappingHandlerMapping mapping = new RequestMappingHandlerMapping() {
            @Override
            protected boolean isHandler(Class<?> beanType) {
                return methodSelector.isHandler(beanType);
            }

            @Override
            protected RequestMappingInfo getMappingForMethod(Method method, Class<?> handlerType) {
                // Returning null makes Spring skip the method. Bridge methods are not counted, so
                // only real overloads add a parameter-count suffix: greet becomes
                // /greetingService/greet, and the two sum methods become /greetingService/sum/1
                // and /greetingService/sum/2.
                return methodSelector.supportsMethodType(method, handlerType) ? RequestMappingInfo.paths("/"
                        + StringUtils.uncapitalize(handlerType.getSimpleName()) + "/" + method.getName()
                        + (Arrays.stream(handlerType.getMethods()).filter(m -> !m.isBridge()
                        && m.getName().equals(method.getName())).count() > 1 ? "/" + method.getParameterCount() : ""))
                        .methods(RequestMethod.POST).build() : null;
            }
        };
        // Mappings with a lower order value are consulted first, so any mapping with a smaller
        // order is tried before this one.
        mapping.setOrder(1);
        return mapping;
    }

    @Bean
    public SmartInitializingSingleton serviceHandlerSetup(RequestMappingHandlerAdapter adapter, ObjectMapper objectMapper,
            ApiProperties apiProperties, AnnotationMethodSelector methodSelector) {
        // This runs after all singletons are created, so the adapter's default resolvers and
        // handlers are already filled in when they are read back and extended here.
        return () -> {
            // Putting the custom resolver first means it is asked before any default resolver for
            // each parameter.
            adapter.setArgumentResolvers(Stream.concat(Stream.of(new MethodArgumentResolver(objectMapper, apiProperties)),
                    adapter.getArgumentResolvers().stream()).collect(Collectors.toList()));
            adapter.setReturnValueHandlers(Stream.concat(Stream.of(new RequestResponseBodyMethodProcessor(adapter.getMessageConverters()) {
                @Override
                public boolean supportsReturnType(MethodParameter returnType) {
                    // Every return value of a method declared on a selected bean is written as the
                    // response body through the message converters, so an int result of 6 is sent
                    // as "6".
                    return methodSelector.isHandler(returnType.getDeclaringClass());
                }
            }), adapter.getReturnValueHandlers().stream()).collect(Collectors.toList()));
        };
    }
}
