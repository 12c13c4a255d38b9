/*
 * Thin wrappers over java.util.Base64's basic encoder and decoder, plus the HTTP basic
 * authentication header value built on encode.
 */
package com.cylania.util;

import java.nio.charset.StandardCharsets;

/**
 * Standard Base64 (RFC 4648, with padding) for payloads and basic authentication.
 */
public enum Base64 {
    $;

    /**
     * Throws IllegalArgumentException when the text is not valid Base64, as the JDK decoder does.
     */
    public static byte[] decode(String encoded) {
        return java.util.Base64.getDecoder().decode(encoded);
    }

    public static String encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * The Authorization header value for HTTP basic authentication: "Basic " and the Base64 of
     * "username:password" in UTF-8.
     */
    public static String toBasicAuthHeaderValue(String username, String password) {
        return "Basic " + encode((username + ":" + password).getBytes(StandardCharsets.UTF_8));
    }
}
