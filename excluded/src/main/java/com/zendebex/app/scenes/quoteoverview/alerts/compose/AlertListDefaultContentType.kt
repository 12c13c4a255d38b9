/*
 * Supplies a content-type function that returns null for every item, whatever it is given.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.compose

private object AlertListDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(unused: Any?) = null
}
