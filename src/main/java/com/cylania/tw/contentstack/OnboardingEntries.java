/*
 * Holds the onboarding entry's pages in parsed order; getEntries returns the stored list itself,
 * not a copy.
 */
package com.cylania.tw.contentstack;

import java.util.List;

public final class OnboardingEntries extends ContentStackEntry {
    private final List<OnboardingEntry> entries;

    public OnboardingEntries(String uid, String title, List<OnboardingEntry> entries) {
        super(uid, title);
        this.entries = entries;
    }

    public List<OnboardingEntry> getEntries() {
        return entries;
    }
}
