/*
 * Lists the three zerohash entries by uid and supplies the content type whose parser builds a
 * ZeroHashEntry. All constants share the single TYPE instance, so they all use one parse function.
 */
package com.cylania.tw.contentstack;

import com.cylania.mapping.SourceHelper;

import java.util.function.Function;

public enum ZeroHashContentStackIdentifier implements ContentStackEntryIdentifier<ZeroHashEntry> {

    ZERO_HASH_TRADING_NOTICE("bltbb84ccca1bd43c15"),
    ZERO_HASH_TRANSACTION_DISCLAIMER("blta42e1634e7a05ee1"),
    ZERO_HASH_FULL_DISCLOSURE("blt68a299f4e836341d");

    public static final ContentStackContentType<ZeroHashEntry>
            TYPE = new ContentStackContentType<ZeroHashEntry>() {

        @Override
        public String getIdentifier() {
            return "zerohash";
        }

        @Override
        public Function<SourceHelper, ZeroHashEntry> getParser() {
            return ZeroHashContentStackIdentifier::parse;
        }
    };

    private final String uid;

    ZeroHashContentStackIdentifier(String uid) {
        this.uid = uid;
    }

    /**
     * The entry's text comes from the source's disclaimer field, not from a field named text.
     * Nothing is checked first, so a null helper throws NullPointerException.
     */
    static ZeroHashEntry parse(SourceHelper helper) {
        return new ZeroHashEntry(
                helper.getString("uid"),
                helper.getString("title"),
                helper.getString("disclaimer")
        );
    }

    @Override
    public ContentStackContentType<ZeroHashEntry> getContentType() {
        return TYPE;
    }

    @Override
    public String getUid() {
        return this.uid;
    }
}
