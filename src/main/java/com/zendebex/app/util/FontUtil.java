/*
 * Enum with one constant, used as a holder for a static loader that creates the icon typeface from
 * the app's assets on every call.
 */
package com.zendebex.app.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public enum FontUtil {

    $;

    public static Typeface getDoughIconSet(AssetManager assets) {
        return Typeface.createFromAsset(assets, "fonts/dough-icon-set.ttf");
    }
}
