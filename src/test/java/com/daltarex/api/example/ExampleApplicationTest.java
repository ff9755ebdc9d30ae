/*
 * Runs the example application over HTTP to check that service methods answer POST with their
 * results and that the API docs list only service endpoints. A nested context then switches to
 * another annotation and expects the service to go unmapped.
 */
package com.daltarex.api.example;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ExampleApplicationTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void serviceMethodsAnswerPost() {
        // The JSON fields name and times are matched to greet's parameters, so "Hello Ann" is
        // repeated twice with a space between.
        assertEquals("Hello Ann Hello Ann",
                rest.postForObject("/greetingService/greet", "{\"name\":\"Ann\",\"times\":2}", String.class));
        // The /1 suffix picks the one-parameter sum overload, which gives 1+2+3 = 6.
        assertEquals("6", rest.postForObject("/greetingService/sum/1", "{\"numbers\":[1,2,3]}", String.class));
        // When the name field is missing, the parameter arrives as null, and string concatenation
        // turns it into "Hello null".
        assertEquals("Hello null", rest.postForObject("/greetingService/greet", "{\"times\":1}", String.class));
    }

    @Test
    void apiDocsHoldOnlyServiceEndpoints() {
        String docs = rest.getForObject("/v2/api-docs", String.class);
        // Both sum overloads should appear under their own suffixed paths, and the Spring error
        // controller should be absent.
        assertTrue(docs.contains("\"/greetingService/greet\":{\"post\"") && docs.contains("\"/greetingService/sum/1\":{\"post\"")
                && docs.contains("\"/greetingService/sum/2\"")
                && !docs.contains("basic-error-controller"));
    }

    @Nested
    @SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
            properties = "unit.api.annotation-path=com.daltarex.api.annotation.UnitApiMapping")
    class OtherAnnotation {

        @Autowired
        private TestRestTemplate rest;

        @Test
        void serviceWithoutItIsNotMapped() {
            // Under the other configured annotation the greeting path is not mapped, so the POST
            // gets a 404.
            assertEquals(404, rest.postForEntity("/greetingService/greet", "{}", String.class).getStatusCodeValue());
        }
    }
}
