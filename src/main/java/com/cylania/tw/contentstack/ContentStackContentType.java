/*
 * Pairs a content type's path identifier with the parser that builds T from one entry object.
 */
package com.cylania.tw.contentstack;

import com.cylania.mapping.SourceHelper;

import java.util.function.Function;

public interface ContentStackContentType<T extends ContentStackEntry> {
    String getIdentifier();

    Function<SourceHelper, T> getParser();
}
