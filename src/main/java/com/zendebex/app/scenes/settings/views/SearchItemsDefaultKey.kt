/*
 * A key function that returns null for any item, leaving lazy list items without an explicit key.
 */
package com.zendebex.app.scenes.settings.views

internal object SearchItemsDefaultKey : (Any?) -> Nothing? {
    public override fun invoke(item: Any?): Nothing? {
        return null
    }
}
