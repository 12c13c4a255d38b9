/*
 * A content entry whose only addition to the shared uid and title is one text value.
 */
package com.cylania.tw.contentstack;

public class SmallExchangeEntry extends ContentStackEntry {

    private final String text;

    public SmallExchangeEntry(String uid, String title, String text) {
        super(uid, title);

        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
