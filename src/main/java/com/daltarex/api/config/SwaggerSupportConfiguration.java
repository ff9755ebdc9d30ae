/*
 * Publishes Swagger 2 docs whose Docket keeps only the handlers that the ServiceMethodSelector
 * accepts.
 */
package com.daltarex.api.config;

import com.daltarex.api.swagger.selector.ServiceMethodSelector;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableSwagger2
public class SwaggerSupportConfiguration {

    @Bean
    public Docket serviceDocket(ServiceMethodSelector serviceMethodSelector) {
        // Each handler's method and declaring class go through the same check that drives the
        // request mapping, so ordinary controllers such as the error controller drop out.
        return new Docket(DocumentationType.SWAGGER_2).select()
                .apis(handler -> serviceMethodSelector.supportsMethodType(handler.getHandlerMethod().getMethod(),
                        handler.declaringClass()))
                .build();
    }
}
