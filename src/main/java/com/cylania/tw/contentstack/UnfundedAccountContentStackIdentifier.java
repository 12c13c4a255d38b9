/*
 * Names a single entry of the platform_static_text content type by its uid. The content type's
 * parser is an inline lambda that copies uid, title and text from the source into an
 * UnfundedAccountEntry.
 */
package com.cylania.tw.contentstack;

import com.cylania.mapping.SourceHelper;

import java.util.function.Function;

public enum UnfundedAccountContentStackIdentifier implements ContentStackEntryIdentifier<UnfundedAccountEntry> {

    UNFUNDED_ACCOUNT_WARNING("bltabe1c6d67ff29297");

    public static final ContentStackContentType<UnfundedAccountEntry>
            TYPE = new ContentStackContentType<UnfundedAccountEntry>() {

        @Override
        public String getIdentifier() {
            return "platform_static_text";
        }

        @Override
        public Function<SourceHelper, UnfundedAccountEntry> getParser() {
            // The helper must not be null; each field is passed through as whatever getString
            // returns for it.
            return helper -> new UnfundedAccountEntry(
                    helper.getString("uid"),
                    helper.getString("title"),
                    helper.getString("text")
            );
        }
    };

    private final String uid;

    UnfundedAccountContentStackIdentifier(String uid) {
        this.uid = uid;
    }

    @Override
    public ContentStackContentType<UnfundedAccountEntry> getContentType() {
        return TYPE;
    }

    @Override
    public String getUid() {
        return this.uid;
    }
}
