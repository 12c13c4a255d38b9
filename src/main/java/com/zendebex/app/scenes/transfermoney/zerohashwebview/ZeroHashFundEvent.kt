/*
 * Maps the type strings found in messages from the funding web page to events. Some constants
 * differ from their strings, for example COMPLETED matches the type "FUND_COMPLETED".
 */
package com.zendebex.app.scenes.transfermoney.zerohashwebview

enum class ZeroHashFundEvent(val type: String) {
    SDK_MOBILE_READY("SDK_MOBILE_READY"),
    APP_LOADED("FUND_APP_LOADED"),
    TOKEN_EXPIRED("TOKEN_EXPIRED"),
    COMPLETED("FUND_COMPLETED"),
    FAILED("FUND_FAILED"),
    CLOSE_BUTTON_CLICKED("FUND_CLOSE_BUTTON_CLICKED");

    companion object {
        fun fromType(type: String): ZeroHashFundEvent? {
            // Returns null for an unknown or empty type. Callers must handle that case.
            return values().find { it.type == type }
        }
    }
}
