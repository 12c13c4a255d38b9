/*
 * Helpers for URL strings: joining path parts, percent-encoding components and cookie values as
 * UTF-8, and appending query parameters. toQueryUrl encodes every name and value through encode,
 * and the cookie encoder and decoder use the same UTF-8 form encoding.
 */
package com.cylania.util;

import com.cylania.net.RequestParameters;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Builds URLs from parts and query parameters; names and values are encoded as UTF-8.
 */
public enum URLUtil {
    $;

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    /**
     * Joins the parts onto the base with exactly one '/' between each, e.g. "https://h/api/" and
     * "accounts", "/5" give "https://h/api/accounts/5". Parts are not encoded.
     */
    public static String appendPartsToPath(String base, String... parts) {
        StringBuilder sb = new StringBuilder(base);
        for (String part : parts) {
            // Null or empty parts are skipped, so they add no extra slash.
            if (part == null || part.isEmpty()) {
                continue;
            }
            // An empty base counts as not ending in a slash, so a first part "a" on "" gives "/a".
            boolean endsWithSlash = sb.length() > 0 && sb.charAt(sb.length() - 1) == '/';
            boolean startsWithSlash = part.charAt(0) == '/';
            if (endsWithSlash && startsWithSlash) {
                // Both sides have a slash, so the part's first character is dropped to keep a
                // single one.
                sb.append(part, 1, part.length());
            } else if (endsWithSlash || startsWithSlash) {
                sb.append(part);
            } else {
                sb.append('/').append(part);
            }
        }
        return sb.toString();
    }

    /**
     * Reverses encodeCookieValue.
     */
    public static String decodeCookieValue(String value) {
        try {
            return URLDecoder.decode(value, UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            // StandardCharsets guarantees UTF-8, so this catch only satisfies the checked
            // exception and rethrows it unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Percent-encodes a cookie value; unlike form encoding a space becomes %20, not '+'.
     */
    public static String encodeCookieValue(String value) {
        // Form encoding writes a literal '+' as %2B, so any '+' left in the result stands for a
        // space and is the only thing replaced.
        return encode(value).replace("+", "%20");
    }

    /**
     * Form-encodes one URL component (application/x-www-form-urlencoded).
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds the parameters to the URL's query in their order; a null value adds the name alone.
     * No parameters leave the URL unchanged.
     */
    public static String toQueryUrl(String url, RequestParameters parameters) {
        if (parameters == null || parameters.getPairs().isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // A URL that already has a query continues it with '&'; e.g. "/q?a=1" with b=2 gives
        // "/q?a=1&b=2".
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (RequestParameters.Pair pair : parameters.getPairs()) {
            sb.append(separator).append(encode(pair.getName()));
            if (pair.getValue() != null) {
                sb.append('=').append(encode(pair.getValue()));
            }
            separator = '&';
        }
        return sb.toString();
    }
}
