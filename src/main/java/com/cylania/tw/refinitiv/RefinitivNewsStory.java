/*
 * Holds one full news story. Equality and hashing use only the id, so two copies of one story with
 * different text count as equal.
 */
package com.cylania.tw.refinitiv;

import java.util.Objects;

public final class RefinitivNewsStory {
    private final String id;
    private final String headline;
    private final String story;

    public RefinitivNewsStory(String id, String headline, String story) {
        this.id = id;
        this.headline = headline;
        this.story = story;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass never equals this class.
        if (o == null || RefinitivNewsStory.class != o.getClass()) return false;

        RefinitivNewsStory story = (RefinitivNewsStory) o;

        // Headline and story text are left out on purpose to match hashCode, which also hashes
        // only the id.
        return id.equals(story.id);
    }

    public String getHeadline() {
        return headline;
    }

    public String getId() {
        return id;
    }

    public String getStory() {
        return story;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
