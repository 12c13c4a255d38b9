/*
 * Lists the remote feature flags and reads them. Each constant holds a flag name and a value type,
 * and key appends _PROD, so only the production flag is read. isEnabled prefers an override from
 * TestFeatureFlags and falls back to Firebase Remote Config, while getString and toList read the
 * string straight from Remote Config with no override.
 */
package com.zendebex.app.util

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.zendebex.app.test.TestFeatureFlags
import kotlin.reflect.KClass

enum class FeatureToggle(val value: String, val type: KClass<*>) {

    CREATE_POSITION_ROW_ENTRY("CREATE_POSITION_ROW_ENTRY", Boolean::class),
    FIXED_INCOME_ENABLED_MOBILE("fixedIncomeEnabledMobile", Boolean::class),
    HIDDEN_SEARCH_FILTER("Hidden_Search_Filter", String::class),
    TRADE_CONFIRMATION_V2("TRADE_CONFIRMATION_V2", Boolean::class),
    TRADE_BRACKET_ORDER_V2("TRADE_BRACKET_ORDER_V2", Boolean::class),
    USE_TASTY_AT_IG_DEPRECATED_WEB_LOGIN("USE_TASTY_AT_IG_DEPRECATED_WEB_LOGIN", Boolean::class),
    FUTURES_TRADING_V2("FUTURES_TRADING_V2", Boolean::class),
    FUTURES_ROLLING_V2("FUTURES_ROLLING_V2", Boolean::class),
    CRYPTO_TAB_ENABLED("CRYPTO_TAB_ENABLED", Boolean::class),
    USDC_ENABLED("USDC_ENABLED", Boolean::class),
    CRYPTO_TAB_V2_ENABLED("CRYPTO_TAB_V2_ENABLED", Boolean::class),
    CRYPTO_TRADING_V2("CRYPTO_TRADING_V2", Boolean::class),
    COURSES("COURSES", Boolean::class),
    WHATS_NEW("WHATS_NEW_ENABLED", Boolean::class),
    NOTIFICATIONS_V2_ENABLED("NOTIFICATIONS_V2_ENABLED", Boolean::class),
    FUNDING_V2_ENABLED("FUNDING_V2_ENABLED", Boolean::class),
    FX_ENABLED("FX_ENABLED", Boolean::class),
    USDC_V2_ENABLED("USDC_V2_ENABLED", Boolean::class);

    /**
     * Assume production FF
     */
    val key: String
        get() = "${this.value}_PROD"

    /**
     * For example, FX_ENABLED checks FX_ENABLED_PROD in TestFeatureFlags, and only a null result
     * there falls through to Remote Config.
     */
    fun isEnabled(): Boolean {
        TestFeatureFlags.getBoolean(key)?.let {
            return it
        }

        return Firebase.remoteConfig.getBoolean(key)
    }

    val getString: String
        get() {
            return Firebase.remoteConfig.getString(key)
        }

    val toList: List<String>
        get() {
            // An empty value splits into a list holding one empty string, and items are not
            // trimmed.
            return getString.split(",")
        }
}
