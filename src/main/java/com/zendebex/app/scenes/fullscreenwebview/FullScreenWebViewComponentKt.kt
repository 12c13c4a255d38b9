/*
 * Supplies the fragment's subcomponent through a replaceable builder, so tests can substitute
 * another component; normal callers pass nothing.
 */
package com.zendebex.app.scenes.fullscreenwebview

import androidx.annotation.VisibleForTesting
import com.zendebex.app.App

@VisibleForTesting
var fullScreenWebViewBuilder: (App) -> FullScreenWebViewComponent = { it.twComponent.fullScreenWebViewComponent() }

fun fullScreenWebViewComponent(application: App = App.instance): FullScreenWebViewComponent = fullScreenWebViewBuilder(application)
