/*
 * Holds nullable, mutable flag values in a process-wide singleton and looks them up by string key.
 */
package com.zendebex.app.test

object TestFeatureFlags {
    var isConfirmationV2Enabled: Boolean? = null
    var isFuturesV2Enabled: Boolean? = null
    var isCryptoTabEnabled: Boolean? = null
    var isCryptoTabV2Enabled: Boolean? = null
    var isCryptoTradeV2Enabled: Boolean? = null

    /**
     * An unknown key returns null, just like a flag that was never set, so callers can't tell the
     * two cases apart.
     */
    fun getBoolean(key: String): Boolean? = when (key) {
        "TRADE_CONFIRMATION_V2_STAGING" -> isConfirmationV2Enabled
        "FUTURES_TRADING_V2_STAGING" -> isFuturesV2Enabled
        "CRYPTO_TAB_ENABLED_STAGING" -> isCryptoTabEnabled
        "CRYPTO_TAB_V2_ENABLED_STAGING" -> isCryptoTabV2Enabled
        "CRYPTO_TRADING_V2_STAGING" -> isCryptoTradeV2Enabled
        else -> null
    }
}
