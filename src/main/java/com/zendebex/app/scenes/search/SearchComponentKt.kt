/*
 * Resolves the SearchComponent through a file-private builder run on an App, which defaults to
 * App.instance and currently returns twComponent.
 */
@file:JvmName("SearchComponentKt")

package com.zendebex.app.scenes.search

import com.zendebex.app.App

private var searchComponentBuilder: App.() -> SearchComponent = {
    twComponent
}

fun searchComponent(
    application: App = App.instance
): SearchComponent {
    return searchComponentBuilder(application)
}
