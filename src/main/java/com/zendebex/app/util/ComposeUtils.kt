package com.zendebex.app.util

import androidx.fragment.app.FragmentManager

/**
 * Helpers for Compose previews.
 */
object ComposeUtils {

    /**
     * A fragment manager attached to no host, for previews of composables that take one; nothing
     * shown through it ever appears.
     */
    val PreviewFragmentManager: FragmentManager = object : FragmentManager() {}
}
