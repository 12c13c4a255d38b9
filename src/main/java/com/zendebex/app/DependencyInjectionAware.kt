/*
 * Lets a component run its own injection, then fire an optional completion callback.
 */
package com.zendebex.app

import android.content.Context

interface DependencyInjectionAware {

    var onInjectionComplete: (() -> Unit)?

    fun injectDependencies()

    fun onAttachInjection(context: Context) {
        injectDependencies()
        onInjectionComplete?.invoke()
    }
}
