/*
 * Abstract base holding the uid and title common to every content stack entry. Both are fixed at
 * construction, are not checked, and are exposed through getters.
 */
package com.cylania.tw.contentstack;

/**
 * Base of every content stack entry: the uid it is cached and looked up by, and its title.
 */
public abstract class ContentStackEntry {
    private final String uid;
    private final String title;

    protected ContentStackEntry(String uid, String title) {
        this.uid = uid;
        this.title = title;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }
}
