/*
 * Wraps the key-info click handler in a new no-argument lambda.
 */
package com.zendebex.app.scenes.trade.confirmationV2

internal fun orderConfirmationViewV2KeyInfoLink(onKeyInfoLinkClicked: () -> Unit): () -> Unit {
    return { onKeyInfoLinkClicked() }
}
