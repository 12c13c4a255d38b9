/*
 * Points at one entry: the content type that parses it, plus its uid.
 */
package com.cylania.tw.contentstack;

public interface ContentStackEntryIdentifier<T extends ContentStackEntry> {
    ContentStackContentType<T> getContentType();

    String getUid();
}
