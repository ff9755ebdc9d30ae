/*
 * Sample service whose public methods are exposed as endpoints.
 */
package com.daltarex.api.example;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class GreetingService {

    public String greet(String name, int times) {
        // A times value of 0 gives an empty string, and a negative value makes nCopies throw
        // IllegalArgumentException.
        return String.join(" ", Collections.nCopies(times, "Hello " + name));
    }

    public int sum(List<Integer> numbers) {
        return numbers.stream().mapToInt(Integer::intValue).sum();
    }

    public int sum(int a, int b) {
        return a + b;
    }
}
