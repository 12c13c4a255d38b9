/*
 * Declares the fixed set of release-notes entries, each bound to its stored uid, plus the shared
 * content type that names release_notes_mobile and supplies the parser. Every constant returns the
 * same TYPE, so all five are read through one parse function. That function turns a source tree
 * into a ReleaseNotesMobileEntry whose notes are keyed by version number.
 */
package com.cylania.tw.contentstack;

import com.cylania.mapping.SourceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

public enum ReleaseNotesContentStackEntryIdentifier implements ContentStackEntryIdentifier<ReleaseNotesMobileEntry> {

    ANDROID("bltb7b3c8e071e6e2f1"),
    IPHONE("blt9d2ea68e984e65ea"),
    IPAD("blt6606aef0c8a4330b"),
    TASTYIG_ANDROID("bltab12a88127dcd9ae"),
    TASTYIG_IPHONE("blt5362c16a96754fe3");

    /**
     * getParser hands back parse as a method reference, so any change to parse affects every
     * constant.
     */
    public static final ContentStackContentType<ReleaseNotesMobileEntry>
            TYPE = new ContentStackContentType<ReleaseNotesMobileEntry>() {

        @Override
        public String getIdentifier() {
            return "release_notes_mobile";
        }

        @Override
        public Function<SourceHelper, ReleaseNotesMobileEntry> getParser() {
            return ReleaseNotesContentStackEntryIdentifier::parse;
        }
    };

    private final String uid;

    ReleaseNotesContentStackEntryIdentifier(String uid) {
        this.uid = uid;
    }

    /**
     * Returns null for a null helper, or when uid or title is missing. A release_note child with
     * no version_number is dropped. A repeated version replaces the earlier one, because
     * HashMap.put keeps the last value. A release with no single_feature children maps to an empty
     * list, not null.
     */
    static ReleaseNotesMobileEntry parse(SourceHelper helper) {
        if (helper == null) {
            return null;
        } else {
            HashMap<String, List<FeatureReleaseNote>> notes = new HashMap<>();
            if (helper.getChildren("release_note") != null) {
                helper.getChildren("release_note").forEach(releaseNotes -> {
                    String version = releaseNotes.get("version_number");
                    List<FeatureReleaseNote> feats = new ArrayList<>();
                    if (releaseNotes.getChildren("single_feature") != null) {
                        releaseNotes.getChildren("single_feature")
                                .forEach(feat -> feats.add(new FeatureReleaseNote(feat)));
                    }
                    if (version != null) {
                        notes.put(version, feats);
                    }
                });
            }

            String uid = helper.getString("uid");
            String title = helper.getString("title");

            return uid != null && title != null
                    ? new ReleaseNotesMobileEntry(uid, title, notes)
                    : null;
        }
    }

    @Override
    public ContentStackContentType<ReleaseNotesMobileEntry> getContentType() {
        return TYPE;
    }

    @Override
    public String getUid() {
        return this.uid;
    }
}
