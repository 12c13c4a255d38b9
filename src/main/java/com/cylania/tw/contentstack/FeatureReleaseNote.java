/*
 * Holds one feature release note: a title, a summary, an optional demo file and an action url,
 * either given directly or read from a source object. Unlike the entry classes, it has no uid and
 * is not a ContentStackEntry.
 */
package com.cylania.tw.contentstack;

import androidx.annotation.NonNull;

import com.cylania.mapping.SourceHelper;

public final class FeatureReleaseNote {
    private final String featureTitle;
    private final String featureSummary;
    private final ContentStackFile featureDemo;
    private final String actionUrl;

    public FeatureReleaseNote(String featureTitle, String featureSummary, ContentStackFile featureDemo, String actionUrl) {
        this.featureTitle = featureTitle;
        this.featureSummary = featureSummary;
        this.featureDemo = featureDemo;
        this.actionUrl = actionUrl;
    }

    /**
     * The video child is looked up twice; when it is absent the demo is null, so callers of
     * getFeatureDemo must handle null.
     */
    public FeatureReleaseNote(@NonNull SourceHelper helper) {
        this(
                helper.getString("feature_title"),
                helper.getString("feature_summary"),
                helper.getChild("video") == null ? null : new ContentStackFile(helper.getChild("video")),
                helper.getString("action_url")
        );
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public ContentStackFile getFeatureDemo() {
        return featureDemo;
    }

    public String getFeatureSummary() {
        return featureSummary;
    }

    public String getFeatureTitle() {
        return featureTitle;
    }

    /**
     * The demo is printed through ContentStackFile.toString, or as null when it is absent.
     */
    @Override
    public String toString() {
        return "FeatureReleaseNote{" +
                "featureTitle='" + featureTitle + '\'' +
                ", featureSummary='" + featureSummary + '\'' +
                ", featureDemo=" + featureDemo +
                ", actionUrl='" + actionUrl + '\'' +
                '}';
    }
}
