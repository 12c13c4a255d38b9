/*
 * Supplies identifier strings through a single create method.
 */
package com.cylania.util;

public interface UuidFactory {

	String create();
}
