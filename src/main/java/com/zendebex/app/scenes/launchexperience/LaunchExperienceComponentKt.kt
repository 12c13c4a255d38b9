/*
 * Resolves the launch experience component from the application's authComponent, by default using
 * the App singleton instance.
 */
package com.zendebex.app.scenes.launchexperience

import com.zendebex.app.App

private var launchExperienceComponentBuilder: (App) -> LaunchExperienceComponent = { app ->
    app.authComponent
}

fun launchExperienceComponent(application: App = App.instance): LaunchExperienceComponent =
        launchExperienceComponentBuilder(application)
