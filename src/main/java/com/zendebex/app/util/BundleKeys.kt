/*
 * Enumerates bundle key names; DialogType is its only key.
 */
package com.zendebex.app.util

enum class BundleKeys {
    DialogType
}
