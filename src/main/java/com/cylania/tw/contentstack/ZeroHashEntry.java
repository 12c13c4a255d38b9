/*
 * A final content entry holding one text value, which the zerohash parser fills from the
 * disclaimer field.
 */
package com.cylania.tw.contentstack;

public final class ZeroHashEntry extends ContentStackEntry {

    private final String text;

    public ZeroHashEntry(String uid, String title, String text) {
        super(uid, title);

        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
