/*
 * Identifies the fixed entries of the backtesting content type by uid and gives the shared TYPE
 * that is used to fetch them and parse them into BacktestingEntry objects.
 */
package com.cylania.tw.contentstack;

import com.cylania.mapping.SourceHelper;

import java.util.function.Function;

public enum BacktestingContentStackIdentifier implements ContentStackEntryIdentifier<BacktestingEntry> {
    BACKTESTING_IG_DISCLAIMER("blt000b409d3ec5eb19"),
    BACKTESTING_TASTY_DISCLAIMER("bltaa30ef7cafa8d88a");

    public static final ContentStackContentType<BacktestingEntry> TYPE = new ContentStackContentType<>() {
        @Override
        public String getIdentifier() {
            return "backtesting";
        }

        @Override
        public Function<SourceHelper, BacktestingEntry> getParser() {
            // Here the parser is an inline lambda rather than a static method; it copies uid,
            // title and text with no null checks, so an absent key leaves that field as getString
            // returns it.
            return helper -> new BacktestingEntry(
                    helper.getString("uid"),
                    helper.getString("title"),
                    helper.getString("text")
            );
        }
    };

    private final String uid;

    BacktestingContentStackIdentifier(String uid) {
        this.uid = uid;
    }

    @Override
    public ContentStackContentType<BacktestingEntry> getContentType() {
        return TYPE;
    }

    @Override
    public String getUid() {
        return uid;
    }
}
