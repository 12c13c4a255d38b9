/*
 * Wraps a single no-argument callback for the bracket order button.
 */
package com.zendebex.app.scenes.trade.options.table

data class BracketOrderModel(val onBracketOrderButtonClicked: () -> Unit)
