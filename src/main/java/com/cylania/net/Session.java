/*
 * Clears a session and reports whether one is present.
 */
package com.cylania.net;

public interface Session {
	void clear();

	boolean isPresent();
}
