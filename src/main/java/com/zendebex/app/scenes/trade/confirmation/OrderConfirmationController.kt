/*
 * Contract for the confirmation screen's controller: it observes the lifecycle, exposes two
 * Compose-observable boolean flags, and takes the view as an argument for submit and crypto
 * checks.
 */
package com.zendebex.app.scenes.trade.confirmation

import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver

interface OrderConfirmationController : DefaultLifecycleObserver {
    val isOwnerAccount: MutableState<Boolean>

    val zhSubmitButtonEnabled: MutableState<Boolean>

    fun submit(view: OrderConfirmationView)

    fun handleOnBackPressed()

    fun isCrypto(view: OrderConfirmationView): Boolean

    val isUnderlyingTradeV2: Boolean

    fun isKeyInfoDocHidden(): Boolean
}
