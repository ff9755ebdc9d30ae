/*
 * Holds the unit.api.annotation-path setting, which names the annotation class used to pick out
 * service beans.
 */
package com.daltarex.api.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "unit.api")
public class ApiProperties {

    private String annotationPath;

    public String getAnnotationPath() {
        return annotationPath;
    }

    public void setAnnotationPath(String annotationPath) {
        this.annotationPath = annotationPath;
    }
}
