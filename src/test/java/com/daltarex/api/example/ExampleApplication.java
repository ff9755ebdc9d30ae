/*
 * Boots the example Spring application with EnableUnitSwaggerApi applied, and the tests start it
 * on a random port.
 */
package com.daltarex.api.example;

import com.daltarex.api.annotation.EnableUnitSwaggerApi;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
@EnableUnitSwaggerApi
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
