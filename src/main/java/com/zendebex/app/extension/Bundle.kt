/*
 * Reads typed Serializable and Parcelable values from a Bundle, using the class-checked getters on
 * API 33 (TIRAMISU) and newer.
 */
package com.zendebex.app.extension

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T: Serializable> Bundle.customGetSerializable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getSerializable(key, T::class.java)
    } else {
        // Older getters return an untyped value, so a value of the wrong type yields null through
        // the safe cast instead of throwing.
        @Suppress("DEPRECATION")
        this.getSerializable(key) as? T
    }
}

inline fun <reified T: Parcelable> Bundle.getCustomParcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        this.getParcelable(key) as? T
    }
}
