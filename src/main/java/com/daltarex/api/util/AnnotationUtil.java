/*
 * Turns a configured class name into an annotation type, falling back to Spring's Service
 * annotation.
 */
package com.daltarex.api.util;

import java.lang.annotation.Annotation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

public class AnnotationUtil {

    private static final Logger log = LoggerFactory.getLogger(AnnotationUtil.class);

    public static final Class<? extends Annotation> getAnnotation(String classPath) {

        Class<? extends Annotation> annotation = null;

        if (classPath != null) {
            try {
                annotation = (Class<? extends Annotation>) Class.forName(classPath);
            } catch (Exception e) {
                log.error("AnnotationPath is error :{}", classPath);
            }
        }

        // Covers both a null path and a failed load, so callers never receive null.
        if (annotation == null) {
            annotation = Service.class;
        }

        return annotation;
    }
}
