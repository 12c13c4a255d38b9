/*
 * Holds a screen title and start address, set together through setup, plus a user agent built from
 * the app's version name.
 */
package com.zendebex.app.scenes.fullscreenwebview

import androidx.lifecycle.ViewModel
import com.zendebex.app.BuildConfig
import javax.inject.Inject
import tasty.mobile.util.AppInfoUtil

class FullScreenWebViewViewModel @Inject constructor() : ViewModel() {
    /**
     * Reading title or initialUrl before setup throws, since both are lateinit.
     */
    lateinit var title: String
        private set

    lateinit var initialUrl: String
        private set

    fun setup(title: String, initialUrl: String) {
        this.title = title
        this.initialUrl = initialUrl
    }

    val userAgent: String = AppInfoUtil.buildUserAgent(BuildConfig.VERSION_NAME)
}
