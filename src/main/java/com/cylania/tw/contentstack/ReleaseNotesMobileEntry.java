/*
 * Holds a parsed release-notes entry: the uid and title kept by ContentStackEntry, plus a map from
 * version string to that version's feature notes, with lookup by version and a readable dump.
 */
package com.cylania.tw.contentstack;

import java.util.List;
import java.util.Map;

public final class ReleaseNotesMobileEntry extends ContentStackEntry {

    private final Map<String, List<FeatureReleaseNote>> notes;

    public ReleaseNotesMobileEntry(String uid, String title, Map<String, List<FeatureReleaseNote>> notes) {
        super(uid, title);

        this.notes = notes;
    }

    /**
     * Returns null when the version has no key in the map; the parser stores only versions that
     * carried a version_number.
     */
    public List<FeatureReleaseNote> getNotesForRelease(String release) {
        return this.notes.get(release);
    }

    /**
     * Walks the map in its own iteration order, e.g. ReleaseNotesMobileEntry{uid='u', title='t',
     * notes={2.1=[a, b]}}, where a and b are each note's own toString. A null map prints
     * notes={null}, and a null list prints as 2.1=[].
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ReleaseNotesMobileEntry{");
        builder.append("uid='");
        builder.append(getUid());
        builder.append('\'');
        builder.append(", title='");
        builder.append(getTitle());
        builder.append('\'');
        builder.append(", notes={");
        if (notes != null) {
            boolean first = true;
            for (Map.Entry<String, List<FeatureReleaseNote>> entry : notes.entrySet()) {
                if (!first) {
                    builder.append(", ");
                }
                builder.append(entry.getKey());
                builder.append("=[");
                List<FeatureReleaseNote> value = entry.getValue();
                if (value != null) {
                    boolean firstNote = true;
                    for (FeatureReleaseNote note : value) {
                        if (!firstNote) {
                            builder.append(", ");
                        }
                        builder.append(note);

                        firstNote = false;
                    }
                }
                builder.append("]");

                first = false;
            }
        } else {
            builder.append("null");
        }
        builder.append("}");
        builder.append('}');
        return builder.toString();
    }
}
