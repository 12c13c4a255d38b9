/*
 * Lists the dialog's steps and maps each one to an optional subtitle string resource: CONFIRMATION
 * and COST_DETAILS share one, and TRADING has none.
 */
package com.zendebex.app.scenes.trade.underlying.zeroHash

import com.zendebex.app.R

enum class ZeroHashTradeState {
    START,
    TRADING,
    CONFIRMATION,
    COST_DETAILS
}

val ZeroHashTradeState.subTitle: Int?
    get() = when (this) {
        ZeroHashTradeState.START -> R.string.zero_hash_start_subtitle
        ZeroHashTradeState.TRADING -> null
        ZeroHashTradeState.CONFIRMATION,
        ZeroHashTradeState.COST_DETAILS -> R.string.zero_hash_confirmation_subtitle
    }
