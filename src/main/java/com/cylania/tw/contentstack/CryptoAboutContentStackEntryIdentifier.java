/*
 * Identifies the crypto about entry and parses it into a CryptoAboutEntry, which maps each symbol
 * to its text. The shared TYPE carries the tasty_crypto_about identifier and this parser.
 */
package com.cylania.tw.contentstack;

import com.cylania.mapping.SourceHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public enum CryptoAboutContentStackEntryIdentifier implements ContentStackEntryIdentifier<CryptoAboutEntry> {
    CRYPTO_ABOUT("blt4cd4792771a70174");

    public static final ContentStackContentType<CryptoAboutEntry> TYPE = new ContentStackContentType<>() {
        @Override
        public String getIdentifier() {
            return "tasty_crypto_about";
        }

        @Override
        public Function<SourceHelper, CryptoAboutEntry> getParser() {
            return CryptoAboutContentStackEntryIdentifier::parse;
        }
    };

    /**
     * A null source yields null instead of throwing.
     */
    static CryptoAboutEntry parse(SourceHelper helper) {
        if (helper == null) {
            return null;
        }
        Map<String, String> symbolsText = new HashMap<>();
        // A symbols group is kept only when it has both symbol and text; a repeated symbol keeps
        // the last text seen, so groups (X, a) and (X, b) leave X mapped to b.
        if (helper.getChildren("symbols") != null) {
            helper.getChildren("symbols").forEach(symbolTextGroup -> {
                String symbol = symbolTextGroup.get("symbol");
                String text = symbolTextGroup.get("text");
                if (symbol != null && text != null) {
                    symbolsText.put(symbol, text);
                }
            });
        }

        String uid = helper.getString("uid");
        String title = helper.getString("title");
        // Without a uid or title the whole entry becomes null, even when symbols were read.
        return uid == null || title == null ? null : new CryptoAboutEntry(
                uid,
                title,
                symbolsText
        );
    }

    private final String uid;

    CryptoAboutContentStackEntryIdentifier(String uid) {
        this.uid = uid;
    }

    @Override
    public ContentStackContentType<CryptoAboutEntry> getContentType() {
        return TYPE;
    }

    @Override
    public String getUid() {
        return uid;
    }
}
