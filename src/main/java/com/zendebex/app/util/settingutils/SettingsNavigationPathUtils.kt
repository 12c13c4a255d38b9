/*
 * Gives each settings destination a single object that carries its route string, so code refers to
 * a screen by type instead of typing raw text. Because the class is sealed, a `when` over it can
 * be exhaustive. The strings mix hyphens, underscores and camel case, so copy them exactly.
 */
package com.zendebex.app.util.settingutils

sealed class SettingsNavigationPathUtils(val path: String) {

    object GeneralSettingsNavigationPath : SettingsNavigationPathUtils("general")

    object AboutSettingsNavigationPath : SettingsNavigationPathUtils("about")

    object TradeSettingsNavigationPath : SettingsNavigationPathUtils("trade")

    object GeneralOrderDefaultSettings : SettingsNavigationPathUtils("general_order_defaults")

    object OptionsOrderDefaultSettings : SettingsNavigationPathUtils("options_order_default_settings")

    object StockOrderDefaultSettings : SettingsNavigationPathUtils("stock_order_default_settings")

    object FuturesOrderDefaultSettings : SettingsNavigationPathUtils("futures_order_default_settings")

    object TradeScreenSettingsNavigationPath : SettingsNavigationPathUtils("trade-screen")

    object AccountsSettingsNavigationPath : SettingsNavigationPathUtils("accounts")

    object NotificationSettingsNavigationPath : SettingsNavigationPathUtils("notifications")

    /**
     * This route is separate from "notifications", and both objects exist side by side.
     */
    object NotificationSettingsV2NavigationPath : SettingsNavigationPathUtils("notificationsV2")

    object ChartsSettingsNavigationPath : SettingsNavigationPathUtils("charts")

    /**
     * This entry is also a route string, even though its name does not end in NavigationPath.
     */
    object HeaderRootView : SettingsNavigationPathUtils("root-header")

    object PrivacyPolicyNavigationPath : SettingsNavigationPathUtils("privacy_policy")
}
