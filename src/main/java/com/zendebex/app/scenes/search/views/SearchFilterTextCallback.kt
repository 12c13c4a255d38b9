/*
 * A private callback that takes no argument and does nothing when invoked.
 */
package com.zendebex.app.scenes.search.views

private object SearchFilterTextCallback : () -> Unit {
    override fun invoke() {}
}
