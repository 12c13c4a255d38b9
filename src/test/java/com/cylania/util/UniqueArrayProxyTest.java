/*
 * Checks that UniqueArrayProxy keeps each element once: set swaps positions with an element it
 * already holds, and setAll keeps held elements while appending new ones in order.
 */
package com.cylania.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Setting an element the list already holds swaps the two positions.
 */
public class UniqueArrayProxyTest {

    @Test
    public void setOfAHeldElementReturnsTheReplacedOneSoSwapWorks() {
        UniqueArrayProxy<String> list = new UniqueArrayProxy<>(List.of("a", "b", "c"));

        // c sits at index 2, so set(0, "c") moves a to index 2 and returns a; Collections.swap
        // relies on that return value.
        assertEquals("a", list.set(0, "c"));
        assertEquals(List.of("c", "b", "a"), new ArrayList<>(list));

        Collections.swap(list, 0, 1);
        assertEquals(List.of("b", "c", "a"), new ArrayList<>(list));
    }

    @Test
    public void setAllAppendsTheNewElementsInTheGivenOrder() {
        UniqueArrayProxy<String> list = new UniqueArrayProxy<>(List.of("m"));

        // The held m stays where it is, and z, c and a follow in the given order.
        list.setAll(List.of("m", "z", "c", "a"));

        assertEquals(List.of("m", "z", "c", "a"), new ArrayList<>(list));
    }
}
