/*
 * Turns a response body, given as a stream, text or bytes, into T, and names its MIME type.
 */
package com.cylania.net;

import java.io.InputStream;

public interface ResponseConverter<T> {
	T convert(InputStream in);

	T convert(String in);

	T convert(byte[] in);

	String getMimeType();
}
