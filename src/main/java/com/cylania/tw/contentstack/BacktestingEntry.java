/*
 * Holds one backtesting entry: the inherited uid and title plus the text that
 * BacktestingContentStackIdentifier parses.
 */
package com.cylania.tw.contentstack;

public final class BacktestingEntry extends ContentStackEntry {
    private final String text;

    public BacktestingEntry(String uid, String title, String text) {
        super(uid, title);
        this.text = text;
    }

    public String getText() { return text; }
}
