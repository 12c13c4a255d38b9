package com.zendebex.app.scenes.positions.manage

import com.zendebex.app.App

/**
 * Defaults to the shared App instance; the component comes from the builder below, so no separate
 * subcomponent is created here.
 */
fun managePositionsComponent(application: App = App.instance): ManagePositionsComponent = managePositionsBuilder(application)

// Resolves the component from the app-wide component; replaceable so another builder can be used
private var managePositionsBuilder: (App) -> ManagePositionsComponent = { app -> app.twComponent }
