/*
 * Feature switches answered by PlatformConfigurationManager.isEnabled: ALLOW_ constants gate
 * actions, while DISPLAY_ and HIDE_ constants control what is shown.
 */
package com.cylania.permission;

public enum PlatformConfigurationFlag {
    ALLOW_AUTOTRADE,
    ALLOW_DIVIDEND_REINVESTING,
    ALLOW_FULLY_PAID_SECURITIES_LENDING,
    ALLOW_OPEN_API_ACCESS,
    ALLOW_SKIP_TRADE_CONFIRMATION,
    DISPLAY_COURSES,
    DISPLAY_DOCUMENTS_AND_AGREEMENTS,
    DISPLAY_FOLLOW_FEED,
    DISPLAY_TASTYLIVE,
    HIDE_KID_IN_TRADE_CONFIRMATION
}
