/*
 * Holds the crypto about entry's text for each symbol; getText returns null for a symbol that has
 * no stored text.
 */
package com.cylania.tw.contentstack;

import java.util.Map;

public final class CryptoAboutEntry extends ContentStackEntry {
    private final Map<String, String> symbolsText;

    public CryptoAboutEntry(String uid, String title, Map<String, String> symbolsText) {
        super(uid, title);
        this.symbolsText = symbolsText;
    }

    public String getText(String symbol) {
        return symbolsText.get(symbol);
    }
}
