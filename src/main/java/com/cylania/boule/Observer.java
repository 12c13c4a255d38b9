/*
 * Single-method callback that receives events; as a functional interface it can be written as a
 * lambda.
 */
package com.cylania.boule;

@FunctionalInterface
public interface Observer<E extends Event> {

	void observe(E event);

}
