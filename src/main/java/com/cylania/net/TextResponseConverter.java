/*
 * A ResponseConverter that yields Strings; MIME_TYPE accepts plain text or any type.
 */
package com.cylania.net;

public interface TextResponseConverter extends ResponseConverter<String> {
	String MIME_TYPE = "text/plain, */*";
}
