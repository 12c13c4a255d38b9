/*
 * A private callback that takes a Boolean, ignores it and does nothing.
 */
package com.zendebex.app.scenes.search.views

private object SearchBarViewCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
