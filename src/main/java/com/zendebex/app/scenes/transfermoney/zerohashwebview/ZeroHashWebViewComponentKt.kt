/*
 * Returns the web view subcomponent through the app's main component, using the shared App
 * instance unless another App is passed in.
 */
package com.zendebex.app.scenes.transfermoney.zerohashwebview

import com.zendebex.app.App

private var zeroHashWebViewComponentViewBuilder: (App) -> ZeroHashWebViewComponent =
    { application ->
        application.twComponent.zeroHashWebViewComponent()
    }

fun zeroHashWebViewComponent(
    application: App = App.instance
): ZeroHashWebViewComponent {
    return zeroHashWebViewComponentViewBuilder(application)
}
