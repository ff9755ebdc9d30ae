/*
 * Binds handler method parameters by name from a JSON request body. The body is read once into a
 * map and cached on the request. Each parameter then takes its entry from that map, writes it back
 * to JSON and reads it again as the parameter's declared generic type. Only methods whose
 * declaring class carries the configured annotation are handled.
 */
package com.daltarex.api.convert;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.daltarex.api.config.ApiProperties;
import com.daltarex.api.util.AnnotationUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.GenericTypeResolver;
import org.springframework.core.MethodParameter;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

public class MethodArgumentResolver implements HandlerMethodArgumentResolver {

    /**
     * Request-scope attribute key under which the parsed body map is cached for the parameters
     * that follow.
     */
    private static final String SERVICE_ARGS = "service_args";

    private final ObjectMapper objectMapper;

    private final Class<? extends Annotation> annotation;

    public MethodArgumentResolver(ObjectMapper objectMapper, ApiProperties apiProperties) {
        this.objectMapper = objectMapper;
        // Resolved once at construction; a null or unloadable path falls back to Service, as
        // AnnotationUtil does.
        annotation = AnnotationUtil.getAnnotation(apiProperties.getAnnotationPath());
    }

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        // Looks only at annotations declared directly on the declaring class, so the annotation on
        // the method itself or on a superclass is not matched.
        return parameter.getMethod().getDeclaringClass().getDeclaredAnnotation(annotation) != null;
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
                                  NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws IOException {
        // The request body is parsed once and cached so every parameter can pick its value by name
        Map<String, Object> serviceArgs = (Map) webRequest.getAttribute(SERVICE_ARGS, RequestAttributes.SCOPE_REQUEST);
        if (serviceArgs == null) {
            HttpServletRequest servletRequest = webRequest.getNativeRequest(HttpServletRequest.class);
            // The servlet input stream can be consumed only once, so later parameters of the same
            // call must reuse the cached map.
            serviceArgs = objectMapper.readValue(servletRequest.getInputStream(), ModelMap.class);
            webRequest.setAttribute(SERVICE_ARGS, serviceArgs, RequestAttributes.SCOPE_REQUEST);
        }

        Object parameterValueRaw = serviceArgs.get(parameter.getParameterName());
        // A missing key and an explicit JSON null both give null here.
        if (parameterValueRaw == null) {
            return null;
        }

        // The round trip through JSON converts the loose map or list value into the target type,
        // for example {"id":1} into a bean with an id field.
        String parameterValueStr = objectMapper.writeValueAsString(parameterValueRaw);
        // Type variables are resolved against the containing class, so a List<T> parameter in a
        // generic base class becomes concrete in a subclass.
        JavaType javaType = objectMapper.getTypeFactory().constructType(GenericTypeResolver
                .resolveType(parameter.getGenericParameterType(), parameter.getContainingClass()));
        return objectMapper.readValue(parameterValueStr, javaType);
    }
}
