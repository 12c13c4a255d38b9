/*
 * Converts responses to SourceHelper and also parses JSON arrays from streams or strings,
 * including into lists of object helpers. Its MIME type defaults to the JSON constant.
 */
package com.cylania.net;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;

import java.io.InputStream;
import java.util.List;

public interface JsonResponseConverter extends ResponseConverter<SourceHelper> {
    String MIME_TYPE = "application/json, text/javascript";

    @Override
    default String getMimeType() {
        return MIME_TYPE;
    }

    SourceArrayHelper parseArray(InputStream inputStream);

    SourceArrayHelper parseArray(String content);

    List<SourceHelper> parseArrayOfObjects(String content);
}
