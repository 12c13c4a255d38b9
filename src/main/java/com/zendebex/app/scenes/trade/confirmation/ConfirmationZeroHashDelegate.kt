/*
 * Supplies a confirmation screen's trade notice text and its clear, edit, submit and notice-tap
 * callbacks; clear alone receives a FragmentManager.
 */
package com.zendebex.app.scenes.trade.confirmation

import androidx.fragment.app.FragmentManager

interface ConfirmationZeroHashDelegate {
    val tradeNotice: String
    val onClearTapped: (FragmentManager) -> Unit
    val onEditTapped: () -> Unit
    val onSubmitTapped: () -> Unit
    val onTradingNoticeTapped: () -> Unit
}
