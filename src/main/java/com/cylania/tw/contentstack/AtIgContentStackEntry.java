/*
 * Holds one entry of the tasty_ig content type: the inherited uid and title plus a text body.
 */
package com.cylania.tw.contentstack;

public final class AtIgContentStackEntry extends ContentStackEntry {
    private final String text;

    public AtIgContentStackEntry(String uid, String title, String text) {
        super(uid, title);
        this.text = text;
    }

    public String getText() { return text; }
}
