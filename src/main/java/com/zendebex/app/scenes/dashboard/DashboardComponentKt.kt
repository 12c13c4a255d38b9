/*
 * Builds the dashboard subcomponent from the app's TwComponent, and falls back to the App.instance
 * singleton when no application is passed in.
 */
package com.zendebex.app.scenes.dashboard

import com.zendebex.app.App
import com.zendebex.app.config.TwComponent

private var dashboardComponentBuilder: (TwComponent) -> DashboardComponent = {
    it.dashboardComponent()
}

fun dashboardComponent(application: App = App.instance): DashboardComponent {
    return dashboardComponentBuilder(application.twComponent)
}
