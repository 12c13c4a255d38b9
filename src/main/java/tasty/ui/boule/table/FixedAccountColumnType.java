/*
 * Defines the fixed columns of an account statistics table. Each constant binds a display field, a
 * sorting comparator, a width class and a text alignment, and the four getters hand these back
 * unchanged. The comparators differ by column. The name and last-digits columns use
 * ComparatorUtil.zeroComparator(). Net liquidation goes through AccountColumnType.forCost on the
 * account's current value. The two gain columns compare position statistics with
 * PositionComparators. The buying-power columns compare plain double values.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionComparators;
import com.cylania.trade.position.MutableAccountStatistics;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import java.util.Comparator;
import java.util.function.ToDoubleFunction;

import tasty.common.util.ComparatorUtil;
import tasty.ui.boule.UiAccount;
import tasty.ui.boule.UiAccountDirection;
import tasty.ui.boule.UiAccountPrivacyAware;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

public enum FixedAccountColumnType implements BouleColumnType<MutableBouleableAccountStatistics> {
    DISPLAY_NAME_ONLY(UiAccountPrivacyAware.DISPLAY_NAME_ONLY, ComparatorUtil.zeroComparator(), WidthSize.LARGE, TextAlignment.LEFT),
    LAST_DIGITS(UiAccountPrivacyAware.LAST_DIGITS_ONLY, ComparatorUtil.zeroComparator(), WidthSize.SMALL, TextAlignment.LEFT),
    /**
     * Only statistics objects that are an Account give forCost a value; any other statistics
     * object gives it null.
     */
    NET_LIQ(UiAccountPrivacyAware.NET_LIQ, AccountColumnType.forCost(it -> it instanceof Account ? ((Account) it).getCurrentValue() : null), WidthSize.LARGE, TextAlignment.RIGHT),
    /**
     * ComparatorUtil.comparingKeyWith is given PositionComparators.DAY_GAIN and
     * getPositionStatistics, so rows are ordered by their position statistics, not by the
     * statistics object itself.
     */
    DAY_GAIN(UiAccountDirection.DAY_GAIN, ComparatorUtil.comparingKeyWith(PositionComparators.DAY_GAIN, MutableAccountStatistics::getPositionStatistics), WidthSize.MEDIUM, TextAlignment.RIGHT),
    OPTION_BUYING_POWER(UiAccount.OPTION_BUYING_POWER, forDouble(it -> it.getOptionBuyingPower()), WidthSize.LARGE, TextAlignment.RIGHT),
    STOCK_BUYING_POWER(UiAccount.STOCK_BUYING_POWER, forDouble(it -> it.getStockBuyingPower()), WidthSize.LARGE, TextAlignment.RIGHT),
    YEAR_GAIN(UiAccountDirection.YEAR_GAIN, ComparatorUtil.comparingKeyWith(PositionComparators.YEAR_GAIN, MutableAccountStatistics::getPositionStatistics), WidthSize.LARGE, TextAlignment.RIGHT);

    /**
     * Comparator.comparingDouble uses Double.compare, so NaN sorts above every number and -0.0
     * before 0.0. The result is wrapped by ComparatorUtil.nullsLast. The generic T lets each
     * constant's lambda take its type from MutableBouleableAccountStatistics.
     */
    private static <T extends MutableBouleableAccountStatistics> Comparator<T> forDouble(ToDoubleFunction<T> accountStatisticsDoubleFunction) {
        return ComparatorUtil.nullsLast(Comparator.comparingDouble(accountStatisticsDoubleFunction));
    }

    private final UiBouleBaseField<?, MutableBouleableAccountStatistics> bouleField;
    private final Comparator<? super MutableBouleableAccountStatistics> comparator;
    private final WidthSize widthSize;
    private final TextAlignment textAlignment;

    /**
     * Every constant gives all four values itself. Unlike the ladder columns, width and alignment
     * are not shared defaults.
     */
    FixedAccountColumnType(
            UiBouleBaseField<?, MutableBouleableAccountStatistics> bouleField,
            Comparator<? super MutableBouleableAccountStatistics> comparator,
            WidthSize widthSize,
            TextAlignment textAlignment) {
        this.bouleField = bouleField;
        this.comparator = comparator;
        this.widthSize = widthSize;
        this.textAlignment = textAlignment;
    }

    @Override
    public UiBouleBaseField<?, MutableBouleableAccountStatistics> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<? super MutableBouleableAccountStatistics> getComparator() {
        return comparator;
    }

    @Override
    public TextAlignment getTextAlignment() {
        return textAlignment;
    }

    @Override
    public WidthSize getWidthSize() {
        return widthSize;
    }
}
