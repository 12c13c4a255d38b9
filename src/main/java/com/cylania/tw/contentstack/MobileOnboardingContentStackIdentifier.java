/*
 * Identifies the mobile onboarding entry and parses it into OnboardingEntries, a titled list of
 * pages. The shared TYPE supplies the mobile_onboarding identifier and this parser.
 */
package com.cylania.tw.contentstack;

import com.cylania.mapping.SourceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public enum MobileOnboardingContentStackIdentifier implements ContentStackEntryIdentifier<OnboardingEntries> {
    MOBILE_ONBOARDING("blt5008e489a8944a66");

    public static final ContentStackContentType<OnboardingEntries> TYPE = new ContentStackContentType<>() {
        @Override
        public String getIdentifier() {
            return "mobile_onboarding";
        }

        @Override
        public Function<SourceHelper, OnboardingEntries> getParser() {
            return MobileOnboardingContentStackIdentifier::parse;
        }
    };

    static OnboardingEntries parse(SourceHelper helper) {
        // A null source yields null instead of throwing.
        if (helper == null) {
            return null;
        }
        // Filled by the loop below and handed to OnboardingEntries as is, so getEntries returns
        // this same list.
        List<OnboardingEntry> onboardingEntries = new ArrayList<>();
        if (helper.getChildren("pages") != null) {
            // Pages are kept in source order, not sorted by their page number, and every page is
            // added even when all of its fields are null.
            helper.getChildren("pages").forEach(pageHelper -> {
                Integer page = pageHelper.getInt("page");
                String title = pageHelper.get("title");
                String subtitle = pageHelper.get("subtitle");
                String caption = pageHelper.get("caption");
                String link = pageHelper.get("link");
                String linkedText = pageHelper.get("linked_text");
                onboardingEntries.add(new OnboardingEntry(
                        page, title, subtitle, caption, link, linkedText
                ));
            });
        }

        String uid = helper.getString("uid");
        String title = helper.getString("title");
        // A missing uid or title turns the whole entry into null; with no pages array the list is
        // empty, but the entry is still kept.
        return uid == null || title == null ? null : new OnboardingEntries(
                uid,
                title,
                onboardingEntries
        );
    }

    private final String uid;

    MobileOnboardingContentStackIdentifier(String uid) {
        this.uid = uid;
    }

    @Override
    public ContentStackContentType<OnboardingEntries> getContentType() {
        return TYPE;
    }

    @Override
    public String getUid() {
        return uid;
    }
}
