/*
 * Wires a header delegate to its expiration entry. onReady runs first, then an expected-move
 * request bound to the controller is attached. A null entry leaves the expiration, detail data and
 * entry fields null.
 */
package com.zendebex.app.scenes.trade.options.table

import tasty.ui.orderentry.table.ProTableExpirationEntry

internal class OptionChainHeaderSetup(
    private val headerDelegate: OptionsTableExpirationHeaderDelegate,
    private val headerEntry: ProTableExpirationEntry?,
    private val controller: OptionsTableControllerImpl,
) : () -> Unit {

    override fun invoke() {
        headerDelegate.onReady()
        headerDelegate.expectedMoveFor = ExpectedMoveRequest(headerDelegate, controller)
        headerDelegate.optionExpiration = headerEntry?.expiration
        headerDelegate.expirationDetailData = headerEntry?.expirationDetailData
        headerDelegate.expirationEntry = headerEntry
    }
}
