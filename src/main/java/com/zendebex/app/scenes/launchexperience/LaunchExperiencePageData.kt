/*
 * Holds one launch page's texts and optional link, and picks its illustration by page.
 */
package com.zendebex.app.scenes.launchexperience

import com.zendebex.app.R

class LaunchExperiencePageData(
    var page: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val caption: String? = null,
    val linkedText: String? = null,
    val link: String? = null
) {
    fun getImageRes(): Int {
        // Only pages 1 to 3 have their own drawable; any other value, including the default 0,
        // gets cherry.
        return when(page) {
            1 -> R.drawable.chart
            2 -> R.drawable.zero
            3 -> R.drawable.support
            else -> R.drawable.cherry
        }
    }
}
