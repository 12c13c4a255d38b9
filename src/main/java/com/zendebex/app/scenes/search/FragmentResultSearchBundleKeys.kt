/*
 * Argument key names; the name of FilteredMode is the key for the search mode.
 */
package com.zendebex.app.scenes.search

enum class FragmentResultSearchBundleKeys {
    FilteredMode
}
