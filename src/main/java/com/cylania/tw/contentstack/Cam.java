/*
 * Identifies fixed entries of the cam_text_content content type by uid and ties them to the shared
 * TYPE, whose parser builds CamEntry objects from uid, title and text.
 */
package com.cylania.tw.contentstack;

import com.cylania.mapping.SourceHelper;

import java.util.function.Function;

public enum Cam implements ContentStackEntryIdentifier<CamEntry> {
    ACH_LINKING_BANK_ACCOUNT_NOTES("bltdeec195f1b00b0ed"),
    ACH_DEPOSIT_NOTES("blt31f78e948f7d827e"),
    ACH_WITHDRAWAL_NOTES("bltd8e5765236df425b"),
    ONE_LINKED_BANK_ACCOUNT_NOTE("blt9b2576883ee7009f");

    /**
     * Shared by all four constants; its identifier is the content type path segment used in
     * requests.
     */
    public static final ContentStackContentType<CamEntry> TYPE = new ContentStackContentType<>() {
        @Override
        public String getIdentifier() {
            return "cam_text_content";
        }

        @Override
        public Function<SourceHelper, CamEntry> getParser() {
            return Cam::parse;
        }
    };

    /**
     * Copies the three string fields as given with no checks, so an absent key leaves that field
     * as getString returns it.
     */
    static CamEntry parse(SourceHelper helper) {
        return new CamEntry(
                helper.getString("uid"),
                helper.getString("title"),
                helper.getString("text")
        );
    }

    private final String uid;

    Cam(String uid) {
        this.uid = uid;
    }

    @Override
    public ContentStackContentType<CamEntry> getContentType() {
        return TYPE;
    }

    @Override
    public String getUid() {
        return uid;
    }
}
