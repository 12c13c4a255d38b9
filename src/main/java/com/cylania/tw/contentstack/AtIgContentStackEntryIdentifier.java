/*
 * Names fixed entries of the tasty_ig content type by uid, so a caller can ask a
 * ContentStackService for one entry and get it back typed as AtIgContentStackEntry. The shared
 * TYPE supplies the path identifier and the parser, and each constant returns that same TYPE with
 * its own uid.
 */
package com.cylania.tw.contentstack;

import com.cylania.mapping.SourceHelper;

import java.util.function.Function;

public enum AtIgContentStackEntryIdentifier implements ContentStackEntryIdentifier<AtIgContentStackEntry> {
    TASTYLIVE_DISCLAIMER("bltc20b48696b8c3c3c"),
    KEY_DOC_URL("bltb3fd237209a16ee7"),
    OPEN_ACCOUNT_URL("bltfb3e4ddff9305110");

    /**
     * Every constant reports this one TYPE, so a list fetch and a single fetch of any constant use
     * the same path segment and parser.
     */
    public static final ContentStackContentType<AtIgContentStackEntry> TYPE = new ContentStackContentType<>() {
        @Override
        public String getIdentifier() {
            return "tasty_ig";
        }

        @Override
        public Function<SourceHelper, AtIgContentStackEntry> getParser() {
            return AtIgContentStackEntryIdentifier::parse;
        }
    };

    /**
     * Reads uid, title and text from the entry object with no checks, so an absent key leaves that
     * field as getString returns it.
     */
    static AtIgContentStackEntry parse(SourceHelper helper) {
        return new AtIgContentStackEntry(
                helper.getString("uid"),
                helper.getString("title"),
                helper.getString("text")
        );
    }

    private final String uid;

    AtIgContentStackEntryIdentifier(String uid) {
        this.uid = uid;
    }

    @Override
    public ContentStackContentType<AtIgContentStackEntry> getContentType() {
        return TYPE;
    }

    @Override
    public String getUid() {
        return uid;
    }
}
