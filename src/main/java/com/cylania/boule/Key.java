/*
 * Names an event or property; registries use Key objects as HashMap keys, so lookups follow the
 * implementation's equals and hashCode.
 */
package com.cylania.boule;

public interface Key {
	String name();
}
