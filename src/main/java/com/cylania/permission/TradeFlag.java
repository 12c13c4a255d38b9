/*
 * Trading categories whose TradePermission is looked up through
 * PlatformConfigurationManager.getTradePermission.
 */
package com.cylania.permission;

public enum TradeFlag {
    TRADE_CRYPTOCURRENCY_EQUITIES,
    TRADE_CRYPTOCURRENCY_EQUITIES_OPTION,
    TRADE_CRYPTOCURRENCY_FUTURES,
    TRADE_CRYPTOCURRENCY_UNDERLYING,
    TRADE_ETF,
    TRADE_ETF_OPTION,
    TRADE_FIXED_INCOME,
    TRADE_FX
}
