/*
 * Lists the two small_exchange_v2 entries by uid and provides the content type whose parser builds
 * a SmallExchangeEntry from a source's uid, title and text fields.
 */
package com.cylania.tw.contentstack;

import com.cylania.mapping.SourceHelper;

import java.util.function.Function;

public enum SmallExchangeContentStackEntryIdentifier implements ContentStackEntryIdentifier<SmallExchangeEntry> {

    ALLOCATION_EMPTY_STATE("blt184513d8d4f6593e"),
    DISCLOSURE("blt416c85c0cb585010");

    public static final ContentStackContentType<SmallExchangeEntry>
            TYPE = new ContentStackContentType<SmallExchangeEntry>() {

        @Override
        public String getIdentifier() {
            return "small_exchange_v2";
        }

        @Override
        public Function<SourceHelper, SmallExchangeEntry> getParser() {
            return SmallExchangeContentStackEntryIdentifier::parse;
        }
    };

    private final String uid;

    SmallExchangeContentStackEntryIdentifier(String uid) {
        this.uid = uid;
    }

    /**
     * Copies the three fields straight across with no checks of its own. Unlike the release-notes
     * parser it never returns null, and a null helper throws NullPointerException.
     */
    static SmallExchangeEntry parse(SourceHelper helper) {
        return new SmallExchangeEntry(
                helper.getString("uid"),
                helper.getString("title"),
                helper.getString("text")
        );
    }

    @Override
    public ContentStackContentType<SmallExchangeEntry> getContentType() {
        return TYPE;
    }

    @Override
    public String getUid() {
        return this.uid;
    }
}
