/*
 * Reports the default display's size in pixels as the analytics viewport, reading it from the
 * window manager on each call rather than caching it.
 */
package com.zendebex.app.boulangerie

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named
import tasty.analytics.ViewportProvider

@Reusable
class AndroidViewportProvider @Inject constructor(
    @Named("application") private val application: Context
) : ViewportProvider {
    override fun getViewport(): ViewportProvider.Viewport {
        val wm = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getSize(size)
        return ViewportProvider.Viewport(size.x, size.y)
    }
}
