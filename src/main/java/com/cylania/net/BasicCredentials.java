/*
 * Both strings are set once in the constructor and returned as given, with no checks or encoding.
 */
package com.cylania.net;

/**
 * User name and password for HTTP basic authentication.
 */
public class BasicCredentials {
	private final String username;
	private final String password;

	public BasicCredentials(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	public String getUsername() {
		return username;
	}
}
