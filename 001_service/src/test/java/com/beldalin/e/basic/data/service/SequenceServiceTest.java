/*
 * Boots a Spring context and checks, through the injected SequenceService, that each element id
 * counts from 1 on its own and that the global counter ignores element calls.
 */
package com.beldalin.e.basic.data.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class SequenceServiceTest {

    @SpringBootApplication
    static class App {
    }

    @Autowired
    SequenceService sequenceService;

    @Test
    void countsEachElementAndTheGlobalOneApart() {
        assertEquals(1, sequenceService.getNextSequenceNum("a"));
        assertEquals(2, sequenceService.getNextSequenceNum("a"));
        assertEquals(1, sequenceService.getNextSequenceNum("b"));
        assertEquals(1, sequenceService.getNextSequenceNum());
        assertEquals(2, sequenceService.getNextSequenceNum());
        // Here "a" resumes at 3, because the calls for "b" and for the global counter in between
        // did not move it.
        assertEquals(3, sequenceService.getNextSequenceNum("a"));
    }
}
