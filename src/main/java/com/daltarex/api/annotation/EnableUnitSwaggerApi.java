/*
 * Placed on a type, this imports ServiceRequestMappingConfiguration and
 * SwaggerSupportConfiguration into the Spring context; it has no attributes, so its presence alone
 * triggers the import.
 */
package com.daltarex.api.annotation;

import com.daltarex.api.config.ServiceRequestMappingConfiguration;
import com.daltarex.api.config.SwaggerSupportConfiguration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target(value = ElementType.TYPE)
@Retention(value = RetentionPolicy.RUNTIME)
@Import({ServiceRequestMappingConfiguration.class, SwaggerSupportConfiguration.class})
public @interface EnableUnitSwaggerApi {
}
