/*
 * Defines account table columns, each pairing a display field with a comparator and a width. Most
 * comparators reach into the row's position statistics through byPositionStatistics, so they order
 * rows exactly as position tables order positions. Columns that only an Account has use an
 * instanceof check and yield null for other rows, and every column is right aligned.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostComparators;
import com.cylania.trade.model.PositionComparators;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.MutableAccountStatistics;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import java.util.Comparator;
import java.util.function.Function;

import tasty.common.Percent;
import tasty.common.util.ComparatorUtil;
import tasty.ui.boule.UiAccount;
import tasty.ui.boule.UiAccountDirection;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

/**
 * The user-selectable account table columns. Statistics columns sort through the shared position
 * comparators applied to the account's position statistics; the per-account figures (round trips,
 * buying power usage) give no value for rows that are not an Account.
 */
public enum AccountColumnType implements BouleColumnType<MutableBouleableAccountStatistics> {
    GAIN(UiAccountDirection.GAIN, byPositionStatistics(PositionComparators.GAIN), WidthSize.MEDIUM),
    NET_DELTA(UiAccount.NET_DELTA, byPositionStatistics(PositionComparators.DELTA_NET), WidthSize.SMALL),
    NET_THETA(UiAccount.NET_THETA, byPositionStatistics(PositionComparators.THETA_NET), WidthSize.SMALL),
    NET_VEGA(UiAccount.NET_VEGA, byPositionStatistics(PositionComparators.VEGA_NET), WidthSize.SMALL),
    NET_GAMMA(UiAccount.NET_GAMMA, byPositionStatistics(PositionComparators.GAMMA_NET), WidthSize.SMALL),
    EXTRINSIC_VALUE(UiAccount.EXTRINSIC_VALUE, byPositionStatistics(PositionComparators.EXTRINSIC), WidthSize.SMALL),
    /**
     * Rows that are not an Account give a null count, which nullsLastBy places after all real
     * counts.
     */
    ROUND_TRIP_COUNT(UiAccount.ROUND_TRIPS, ComparatorUtil.nullsLastBy((Function<MutableBouleableAccountStatistics, Integer>) it -> it instanceof Account ? ((Account) it).getRoundTrips() : null), WidthSize.SMALL),
    /**
     * getCompletedTradesCount exists on every row, so no instanceof check is needed; nullsLast
     * only covers null rows.
     */
    COMPLETED_TRADES_COUNT(UiAccount.COMPLETED_TRADES, ComparatorUtil.nullsLast(Comparator.comparingInt(MutableAccountStatistics::getCompletedTradesCount)), WidthSize.SMALL),
    E_POP(UiAccount.POP, byPositionStatistics(PositionComparators.POP), WidthSize.SMALL),
    BUYING_POWER_USAGE(UiAccount.BUYING_POWER_USAGE, forCost(it -> it instanceof Account ? ((Account) it).getBuyingPowerUsage() : null), WidthSize.MEDIUM),
    /**
     * Rows that are not an Account give a null percent, which goes to
     * Percent.NULL_SAFE_COMPARATOR; unlike the other columns the rows are not wrapped in nullsLast
     * here.
     */
    BUYING_POWER_USAGE_PERCENT(UiAccount.BUYING_POWER_USAGE_PERCENT, Comparator.comparing((Function<MutableBouleableAccountStatistics, Percent>) it -> it instanceof Account ? ((Account) it).getBuyingPowerUsagePercent() : null, Percent.NULL_SAFE_COMPARATOR), WidthSize.MEDIUM),
    YEAR_GAIN_WITH_FEES(UiAccountDirection.YEAR_GAIN_WITH_FEES, byPositionStatistics(PositionComparators.YEAR_GAIN_WITH_FEES), WidthSize.MEDIUM),
    DAY_GAIN_CHANGE(UiAccountDirection.DAY_GAIN_CHANGE, byPositionStatistics(PositionComparators.DAY_GAIN_CHANGE), WidthSize.SMALL),
    ;

    /**
     * Orders rows by a cost taken from each row, debits before credits. Null rows sort last.
     */
    public static <T extends MutableBouleableAccountStatistics> Comparator<T> forCost(Function<T, Cost> costFunction) {
        // The cast gives the lambda a target type for nullsLast; the cost function runs on both
        // rows at every comparison and its results, null included, go straight to
        // DEBIT_BEFORE_CREDIT.
        return ComparatorUtil.nullsLast((Comparator<T>) (o1, o2) -> CostComparators.DEBIT_BEFORE_CREDIT.compare(costFunction.apply(o1), costFunction.apply(o2)));
    }

    /**
     * Compares rows by the statistics getPositionStatistics returns, using the given position
     * comparator on those keys.
     */
    private static Comparator<MutableBouleableAccountStatistics> byPositionStatistics(Comparator<BouleablePositionStatistics> comparator) {
        return ComparatorUtil.comparingKeyWith(comparator, MutableAccountStatistics::getPositionStatistics);
    }

    private final UiBouleBaseField<?, MutableBouleableAccountStatistics> bouleField;
    /**
     * Typed as a comparator of a supertype so comparators built on MutableAccountStatistics, such
     * as the completed trades one, fit too.
     */
    private final Comparator<? super MutableBouleableAccountStatistics> comparator;
    /**
     * Chosen per column: MEDIUM for gain and buying power figures, SMALL for the rest.
     */
    private final WidthSize widthSize;

    AccountColumnType(
            UiBouleBaseField<?, MutableBouleableAccountStatistics> bouleField,
            Comparator<? super MutableBouleableAccountStatistics> comparator,
            WidthSize widthSize) {
        this.bouleField = bouleField;
        this.comparator = comparator;
        this.widthSize = widthSize;
    }

    @Override
    public UiBouleBaseField<?, MutableBouleableAccountStatistics> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<? super MutableBouleableAccountStatistics> getComparator() {
        return comparator;
    }

    /**
     * All account columns hold numbers and are right aligned.
     */
    @Override
    public TextAlignment getTextAlignment() {
        return TextAlignment.RIGHT;
    }

    @Override
    public WidthSize getWidthSize() {
        return widthSize;
    }
}
