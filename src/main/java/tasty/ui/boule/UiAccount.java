/*
 * Maps each displayed account figure to the Boule key it depends on and to a formatter that turns
 * account statistics into text. Consumers read the pair through getKey and getFormatter.
 * Statistics that are not a single Account, such as a totals row, are handled per constant: some
 * show "--", some null, and SHORT_DISPLAY_NAME shows "TOTALS". The static helpers build the shared
 * formatters: toAccountFormatter for Account-only doubles or Cost values, and toBalanceFormatter
 * for values that any statistics object has.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.position.MutableAccountStatistics;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.AccountFormatUtil;
import com.cylania.util.NumberFormatUtil;

import java.math.BigDecimal;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

import tasty.common.util.NumberUtil;

public enum UiAccount implements UiBouleField<MutableBouleableAccountStatistics> {
    /**
     * toUpperCase without an argument uses the default locale.
     */
    DESCRIPTION_UPPER_CASE(
            MutableAccountStatistics.Property.displayName, axe -> axe.getDisplayName().toUpperCase()),

    PENDING_CASH(
            MutableAccountStatistics.Property.pendingCash,
            axe -> CostFormatUtil.Field.mark.formatCurrency2Decimal(axe.getPendingCash())),

    /**
     * Zero, near-zero or non-finite cash shows "--" instead of an amount, through
     * toBalanceFormatter.
     */
    CASH_VALUE(MutableAccountStatistics.Property.cashValue, toBalanceFormatter(MutableAccountStatistics::getCashValue)),

    MAINTENANCE_EXCESS_VALUE(
            Account.Property.maintenanceExcessValue,
            UiAccount.toAccountFormatter(Account::getMaintenanceExcessValue)
    ),

    DAY_TRADE_EXCESS_VALUE(
            MutableAccountStatistics.Property.dayTradeExcessValue, toBalanceFormatter(MutableAccountStatistics::getDayTradeExcessValue)),

    MARGIN_VALUE(Account.Property.marginValue, UiAccount.toAccountFormatter(Account::getMarginValue)),

    MONEY_MARKET_VALUE(Account.Property.moneyMarketValue, UiAccount.toAccountFormatter(Account::getMoneyMarketValue)),

    MUTUAL_FUND_VALUE(Account.Property.mutualFundValue, UiAccount.toAccountFormatter(Account::getMutualFundValue)),

    BOND_VALUE(Account.Property.bondValue, UiAccount.toAccountFormatter(Account::getBondValue)),

    SHORT_VALUE(Account.Property.shortValue, UiAccount.toAccountFormatter(Account::getShortValue)),

    LONG_EQUITY_VALUE(
            Account.Property.longEquityValue, UiAccount.toAccountFormatter(Account::getLongEquityValue)),

    SHORT_EQUITY_VALUE(
            Account.Property.shortEquityValue, UiAccount.toAccountFormatter(Account::getShortEquityValue)),

    LONG_EQUITY_DERIVATIVE_VALUE(
            Account.Property.longEquityDerivativeValue,
            UiAccount.toAccountFormatter(Account::getLongEquityDerivativeValue)),

    SHORT_EQUITY_DERIVATIVE_VALUE(
            Account.Property.shortEquityDerivativeValue,
            UiAccount.toAccountFormatter(Account::getShortEquityDerivativeValue)),

    LONG_FUTURES_VALUE(
            Account.Property.longFuturesValue, UiAccount.toAccountFormatter(Account::getLongFuturesValue)),

    SHORT_FUTURES_VALUE(
            Account.Property.shortFuturesValue, UiAccount.toAccountFormatter(Account::getShortFuturesValue)),

    LONG_FUTURES_DERIVATIVE_VALUE(
            Account.Property.longFuturesDerivativeValue,
            UiAccount.toAccountFormatter(Account::getLongFuturesDerivativeValue)),

    SHORT_FUTURES_DERIVATIVE_VALUE(
            Account.Property.shortFuturesDerivativeValue,
            UiAccount.toAccountFormatter(Account::getShortFuturesDerivativeValue)),

    /**
     * A single account shows "..." followed by the last digits from AccountFormatUtil; anything
     * else, such as a totals row, shows "TOTALS".
     */
    SHORT_DISPLAY_NAME(
            MutableAccountStatistics.Property.displayName,
            axe -> {
                if (!(axe instanceof Account)) {
                    return "TOTALS";
                }

                return "..." + AccountFormatUtil.getLastDigits(axe);
            }),

    /**
     * Differs from STOCK_BUYING_POWER only for negative values, which go through the BigDecimal
     * overload with arguments 2, 2 and true; zero and positive values use the default currency
     * format.
     */
    SIGNED_STOCK_BUYING_POWER(
            MutableAccountStatistics.Property.stockBuyingPower,
            axe -> {
                double value = axe.getStockBuyingPower();
                // Zero counts as non-negative, so it takes the default formatting path.
                if (value >= 0) {
                    return NumberFormatUtil.currency(value);
                }

                return NumberFormatUtil.currency(BigDecimal.valueOf(value), 2, 2, true);
            }),

    STOCK_BUYING_POWER(
            MutableAccountStatistics.Property.stockBuyingPower,
            axe -> NumberFormatUtil.currency(axe.getStockBuyingPower())),

    OPTION_BUYING_POWER(
            MutableAccountStatistics.Property.optionBuyingPower,
            axe -> NumberFormatUtil.currency(axe.getOptionBuyingPower())),

    /**
     * Returns null for non-Account statistics, unlike the "--" from toAccountFormatter, so a
     * totals row gets no text here.
     */
    BUYING_POWER_USAGE(
            Account.Property.buyingPowerUsage,
            axe -> {
                if (!(axe instanceof Account)) {
                    return null;
                }

                return CostFormatUtil.Field.buyingPower.formatCurrency2Decimal(
                        ((Account) axe).getBuyingPowerUsage());
            }),

    /**
     * Same null rule for non-Account statistics; percentWithFraction formats the percent stored on
     * the account.
     */
    BUYING_POWER_USAGE_PERCENT(
            Account.Property.buyingPowerUsagePercent,
            axe -> {
                if (!(axe instanceof Account)) {
                    return null;
                }

                return NumberFormatUtil.percentWithFraction(((Account) axe).getBuyingPowerUsagePercent());
            }),

    /**
     * The four greek constants read net totals from the nested PositionStatistics, so their keys
     * come from PositionStatistics rather than from the account.
     */
    NET_DELTA(
            PositionStatistics.Property.deltaNet,
            axe -> DataFormatUtil.greekTotal(axe.getPositionStatistics().getDeltaNet())
    ),
    NET_THETA(
            PositionStatistics.Property.thetaNet,
            axe -> DataFormatUtil.greekTotal(axe.getPositionStatistics().getThetaNet())
    ),
    NET_VEGA(
            PositionStatistics.Property.vegaNet,
            axe -> DataFormatUtil.greekTotal(axe.getPositionStatistics().getVegaNet())
    ),
    NET_GAMMA(
            PositionStatistics.Property.gammaNet,
            axe -> DataFormatUtil.greekTotal(axe.getPositionStatistics().getGammaNet())
    ),

    EXTRINSIC_VALUE(
            PositionStatistics.Property.extrinsicValue,
            axe -> DataFormatUtil.extTotal(axe.getPositionStatistics().getExtrinsicValue())
    ),

    /**
     * Round trips exist only on Account, so other statistics get null; for example, a count of 3
     * becomes "3".
     */
    ROUND_TRIPS(
            Account.Property.roundTrips,
            axe -> {
                if (!(axe instanceof Account)) {
                    return null;
                }

                return Integer.toString(((Account) axe).getRoundTrips());
            }),

    /**
     * Every statistics object has a completed trades count, so no type check is needed.
     */
    COMPLETED_TRADES(
            MutableAccountStatistics.Property.completedTradesCount,
            axe -> Integer.toString(axe.getCompletedTradesCount())),

    POP(
            PositionStatistics.Property.pop,
            axe -> DataFormatUtil.pop(axe.getPositionStatistics().getPop())),

    PENDING_MARGIN_INTEREST(
            Account.Property.pendingMarginInterest,
            toAccountFormatter(Account::getPendingMarginInterest)
    ),

    EFFECTIVE_CRYPTO_BUYING_POWER(
            Account.Property.effectiveCryptocurrencyBuyingPower,
            toAccountFormatter(Account::getEffectiveCryptocurrencyBuyingPower)),
    SETTLED_CASH_BALANCE(
            Account.Property.settledCashBalance,
            toAccountFormatter(Account::getSettledCashBalance)),
    SMA(
            Account.Property.sma,
            toAccountFormatter(Account::getSma)),
    LIQUIDITY_POOL_REBATE(
            Account.Property.liquidityPoolRebate,
            toAccountFormatter(Account::getLiquidityPoolRebate))
    ;

    // Values that exist only on a single account; aggregated statistics show "--".
    public static UiFormatter<MutableBouleableAccountStatistics> toAccountFormatter(ToDoubleFunction<Account> function) {
        // Produces "--" in three cases: statistics that are not an Account, a near-zero value, and
        // NaN or infinite values. For example, 0.0 or NaN shows "--", while 1234.5 goes to
        // NumberFormatUtil.currency.
        return axe -> {
            if (!(axe instanceof Account)) {
                return "--";
            }

            double value = function.applyAsDouble((Account) axe);
            // NumberUtil decides how close to zero counts as zero.
            if (NumberUtil.isNearZero(value) || !NumberUtil.isFinite(value)) {
                return "--";
            }

            return NumberFormatUtil.currency(value);
        };
    }

    public static UiFormatter<MutableBouleableAccountStatistics> toAccountFormatter(Function<Account, Cost> function) {
        // The Cost overload applies the same Account-only rule but does not hide zero; the cost
        // goes to currency2Decimal with false as its flag.
        return axe -> {
            if (!(axe instanceof Account)) {
                return "--";
            }

            return CostFormatUtil.currency2Decimal(function.apply((Account) axe), false);
        };
    }

    /**
     * Set once per constant, so the enum holds no mutable state.
     */
    private final UiFormatter<MutableBouleableAccountStatistics> formatter;
    private final Key key;

    UiAccount(Key key, UiFormatter<MutableBouleableAccountStatistics> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    public static UiFormatter<MutableBouleableAccountStatistics> toBalanceFormatter(ToDoubleFunction<MutableBouleableAccountStatistics> function) {
        // Unlike toAccountFormatter, this applies to any statistics object, including totals, and
        // hides only zero, near-zero or non-finite values.
        return axe -> {
            double value = function.applyAsDouble(axe);
            if (NumberUtil.isNearZero(value) || !NumberUtil.isFinite(value)) {
                return "--";
            }
            return NumberFormatUtil.currency(value);
        };
    }

    @Override
    public UiFormatter<MutableBouleableAccountStatistics> getFormatter() {
        return formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }
}
