/*
 * Holds one cam_text_content entry: the inherited uid and title plus its text body.
 */
package com.cylania.tw.contentstack;

public final class CamEntry extends ContentStackEntry {
    private final String text;

    public CamEntry(String uid, String title, String text) {
        super(uid, title);
        this.text = text;
    }

    public String getText() { return text; }
}
