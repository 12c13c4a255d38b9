/*
 * Holds a file entry's uid, title, url and type, and can read these values from a source object.
 */
package com.cylania.tw.contentstack;

import androidx.annotation.NonNull;

import com.cylania.mapping.SourceHelper;

public final class ContentStackFile extends ContentStackEntry {
    private final String type;
    private final String url;

    /**
     * The parameters put url before type, but the fields are declared type first; callers must
     * pass url third and type fourth.
     */
    public ContentStackFile(String uid, String title, String url, String type) {
        super(uid, title);
        this.type = type;
        this.url = url;
    }

    /**
     * Takes the type from the content_type key; FeatureReleaseNote uses this constructor for its
     * video child.
     */
    public ContentStackFile(@NonNull SourceHelper helper) {
        this(
                helper.getString("uid"),
                helper.getString("title"),
                helper.getString("url"),
                helper.getString("content_type")
        );
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Prints every field, including the inherited uid and title.
     */
    @Override
    public String toString() {
        return "ContentStackFile{" +
                "uid='" + getUid() + '\'' +
                ", title='" + getTitle() + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
