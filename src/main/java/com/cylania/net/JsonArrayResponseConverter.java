/*
 * Converts a response body from a stream, byte array or string into a SourceArrayHelper by calling
 * parseArray on an injected JsonResponseConverter.
 */
package com.cylania.net;

import com.cylania.mapping.SourceArrayHelper;

import dagger.Reusable;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;

@Reusable
public class JsonArrayResponseConverter implements ResponseConverter<SourceArrayHelper> {
    public static final String MIME_TYPE = "application/json, text/javascript";
    private final JsonResponseConverter jsonResponseConverter;

    @Override
    public SourceArrayHelper convert(InputStream inputStream) {
        return jsonResponseConverter.parseArray(inputStream);
    }

    @Override
    public SourceArrayHelper convert(byte[] bytes) {
        // Bytes are decoded as UTF-8 and passed to the string overload, so both paths end in
        // parseArray(String).
        return convert(new String(bytes, StandardCharsets.UTF_8));
    }

    @Override
    public SourceArrayHelper convert(String content) {
        return jsonResponseConverter.parseArray(content);
    }

    @Inject
    public JsonArrayResponseConverter(JsonResponseConverter jsonResponseConverter) {
        this.jsonResponseConverter = jsonResponseConverter;
    }

    @Override
    public String getMimeType() {
        return jsonResponseConverter.getMimeType();
    }
}
