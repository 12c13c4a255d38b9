/*
 * Supplies English display strings for account screens as four named groups, each an entries map
 * from key to text. "summary" holds compact balance labels plus three-letter asset-type codes such
 * as STOCK to STK. "UiAccount" holds full labels for 21 balance value keys. "short.UiAccount"
 * repeats those keys with shorter labels. "balanceTooltip" explains eight of them. All text is
 * fixed when the constructor runs.
 */
package com.cylania.text;

/**
 * Each group pairs a name string with its entries. For example, the "summary" group maps
 * "FUTURES_OPTION" to "FTO".
 */
public class BundleAccount extends TextBundle.Root {

  /**
   * Package-private constructor, so only classes in com.cylania.text can build it.
   */
  BundleAccount() {
    // Arguments alternate between a group name and its entries, so the order matters.
    // "short.UiAccount" has the same 21 keys as "UiAccount" and differs only for
    // DAY_TRADE_EXCESS_VALUE and EFFECTIVE_CRYPTO_BUYING_POWER, where "Buying Power" becomes "BP".
    // Keys are not shared between groups, so a key added to one group exists only there. In
    // "summary", cashBalance and totalCashBalance both read "Cash". Tooltips cover CASH_VALUE,
    // SETTLED_CASH_BALANCE, PENDING_CASH, PENDING_MARGIN_INTEREST, EFFECTIVE_CRYPTO_BUYING_POWER,
    // DAY_TRADE_EXCESS_VALUE, MAINTENANCE_EXCESS_VALUE and SMA; keys such as MARGIN_VALUE have no
    // tooltip here.
    super(
        "summary",
        TextBundleEntries.create(
            "cashTotalBalance", "Total cash",
            "cashBalance", "Cash",
            "totalCashBalance", "Cash",
            "moneyMarketBalance", "Money mkt",
            "longStockBalance", "Long stk",
            "shortStockBalance", "Short stk",
            "longOptionBalance", "Long opt",
            "shortOptionBalance", "Short opt",
            "mutualFundBalance", "Mutual fnds",
            "bondBalance", "Bonds",
            "pendingDepositsBalance", "Pending deposits",
            "marginBalance", "Margin",
            "shortBalance", "Short",
            "longMarginableValueBalance", "Long marginables",
            "shortMarginableValueBalance", "Short marginables",
            "marginEquityBalance", "Margin equities",
            "STOCK", "STK",
            "OPTION", "OPT",
            "FUTURES", "FTS",
            "FUTURES_OPTION", "FTO"
        ),
        "UiAccount",
        TextBundleEntries.create(
            "CASH_VALUE", "Cash",
            "DAY_TRADE_EXCESS_VALUE", "Starting Day Trade Buying Power",
            "MAINTENANCE_EXCESS_VALUE", "Maintenance Excess",
            "MARGIN_VALUE", "Margin",
            "MONEY_MARKET_VALUE", "Money Market",
            "MUTUAL_FUND_VALUE", "Mutual Funds",
            "BOND_VALUE", "Bonds",
            "SHORT_VALUE", "Short",
            "LONG_EQUITY_VALUE", "Long Equity",
            "SHORT_EQUITY_VALUE", "Short Equity",
            "LONG_EQUITY_DERIVATIVE_VALUE", "Long Equity Derivatives",
            "SHORT_EQUITY_DERIVATIVE_VALUE", "Short Equity Derivatives",
            "LONG_FUTURES_VALUE", "Long Futures",
            "SHORT_FUTURES_VALUE", "Short Futures",
            "LONG_FUTURES_DERIVATIVE_VALUE", "Long Futures Derivatives",
            "SHORT_FUTURES_DERIVATIVE_VALUE", "Short Futures Derivatives",
            "PENDING_CASH", "Pending Cash",
            "PENDING_MARGIN_INTEREST", "Pending Margin Interest",
            "EFFECTIVE_CRYPTO_BUYING_POWER", "Effective Crypto Buying Power",
            "SETTLED_CASH_BALANCE", "Settled Cash Balance",
            "SMA", "SMA"
        ),
        "short.UiAccount",
        TextBundleEntries.create(
            "CASH_VALUE", "Cash",
            "DAY_TRADE_EXCESS_VALUE", "Starting Day Trade BP",
            "MAINTENANCE_EXCESS_VALUE", "Maintenance Excess",
            "MARGIN_VALUE", "Margin",
            "MONEY_MARKET_VALUE", "Money Market",
            "MUTUAL_FUND_VALUE", "Mutual Funds",
            "BOND_VALUE", "Bonds",
            "SHORT_VALUE", "Short",
            "LONG_EQUITY_VALUE", "Long Equity",
            "SHORT_EQUITY_VALUE", "Short Equity",
            "LONG_EQUITY_DERIVATIVE_VALUE", "Long Equity Derivatives",
            "SHORT_EQUITY_DERIVATIVE_VALUE", "Short Equity Derivatives",
            "LONG_FUTURES_VALUE", "Long Futures",
            "SHORT_FUTURES_VALUE", "Short Futures",
            "LONG_FUTURES_DERIVATIVE_VALUE", "Long Futures Derivatives",
            "SHORT_FUTURES_DERIVATIVE_VALUE", "Short Futures Derivatives",
            "PENDING_CASH", "Pending Cash",
            "PENDING_MARGIN_INTEREST", "Pending Margin Interest",
            "EFFECTIVE_CRYPTO_BUYING_POWER", "Effective Crypto BP",
            "SETTLED_CASH_BALANCE", "Settled Cash Balance",
            "SMA", "SMA"
        ),
        "balanceTooltip",
        TextBundleEntries.create(
            "CASH_VALUE", "Your cash balance displays your account\u2019s cash balance from any deposits and any proceeds generated from short equity or ETF options. Your EOD cash balance will become your settled cash balance the next business day and can vary based on your trading activity.",
            "SETTLED_CASH_BALANCE", "Settled cash is a static figure representing the start of day settled cash balance from the previous trading day.",
            "PENDING_CASH", "Accounts for any pending future money movement(s) such as recent deposit, withdrawal, owed dividend, Hard-to-Borrow (HTB) Fee, Margin Interest.",
            "PENDING_MARGIN_INTEREST", "Margin Interest is charged when the settled cash balance in an account is negative, generally due to borrowing cash to hold marginable positions.",
            "EFFECTIVE_CRYPTO_BUYING_POWER", "Amount of buying power for cryptocurrency trading.",
            "DAY_TRADE_EXCESS_VALUE", "Your account's maintenance excess at the close of the previous day (static number).",
            "MAINTENANCE_EXCESS_VALUE", "Amount of excess cash and/or equity outside of your maintenance margin requirement.",
            "SMA", "Increases as the value of securities in the account appreciates but does not decrease when the value of those securities depreciates."
        )
    );
  }
}
