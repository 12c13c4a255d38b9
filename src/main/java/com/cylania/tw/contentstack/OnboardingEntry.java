/*
 * Holds one onboarding page: its page number, title, subtitle, caption, link and linked text.
 */
package com.cylania.tw.contentstack;

public final class OnboardingEntry {
    /**
     * A boxed Integer, so a page number built directly may be null.
     */
    private final Integer page;
    private final String title;
    private final String subtitle;
    private final String caption;
    private final String link;
    private final String linkedText;

    /**
     * Values are stored as given with no checks, so any field may be null.
     */
    public OnboardingEntry(Integer page, String title, String subtitle, String caption, String link, String linkedText) {
        this.page = page;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.link = link;
        this.linkedText = linkedText;
    }

    public String getCaption() {
        return caption;
    }

    public String getLink() {
        return link;
    }

    public String getLinkedText() {
        return linkedText;
    }

    public Integer getPage() {
        return page;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
