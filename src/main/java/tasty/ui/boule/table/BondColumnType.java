/*
 * Defines bond table columns, each with a text field, a comparator, a width and an alignment.
 * Helper factories build them in two kinds: details columns read BondDetails and pass a null key,
 * so nothing triggers a redraw, while price columns watch the settlement price key and treat a
 * missing price as null for both display and sorting. Every comparator uses nullsLastBy on a key
 * taken from the row.
 */
package tasty.ui.boule.table;

import com.cylania.boule.Key;
import com.cylania.model.BondDetails;
import com.cylania.model.SettlementPrice;
import com.cylania.util.NumberFormatUtil;

import java.util.Comparator;
import java.util.Date;
import java.util.function.Function;

import tasty.common.Percent;
import tasty.common.util.ComparatorUtil;
import tasty.ui.boule.UiBondDetails;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiFormatter;
import tasty.ui.boule.UiSettlementPrice;
import tasty.ui.boule.UiViewAdapter;
import tasty.ui.orderentry.bond.BondTableRowEntry;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

/**
 * The user-selectable bond table columns. Detail columns read the bond's fixed reference data;
 * close columns read the settlement price, which arrives after the row is made, so they redraw
 * when it is set and show nothing until then.
 */
public enum BondColumnType implements BouleColumnType<BondTableRowEntry> {
    /**
     * Text columns sort by the raw detail value, so ASSET_SUBTYPE and DESCRIPTION are ordered by
     * the same text they show.
     */
    ASSET_SUBTYPE(details(BondDetails::getAssetSubtype), byDetails(BondDetails::getAssetSubtype), WidthSize.MEDIUM, TextAlignment.LEFT),
    DESCRIPTION(details(BondDetails::getDescription), byDetails(BondDetails::getDescription), WidthSize.LARGE, TextAlignment.LEFT),
    /**
     * Shown through the UiBondDetails formatter but sorted by getMaturityDate's own value, so the
     * order follows the dates rather than the formatted text.
     */
    MATURITY_DATE(details(UiBondDetails.MATURITY_DATE::format), byDetails(BondDetails::getMaturityDate), WidthSize.MEDIUM, TextAlignment.RIGHT),
    ISSUER(details(UiBondDetails.ISSUER::format), byDetails(BondDetails::getIssuer), WidthSize.MEDIUM, TextAlignment.LEFT),
    /**
     * Change percent uses NumberFormatUtil.percent with its default precision, while
     * CLOSE_YIELD_TO_WORST below asks for 3 digits.
     */
    CLOSE_CHANGE_PERCENT(price(settlementPrice -> NumberFormatUtil.percent(settlementPrice.getChangePercent())), byPrice(SettlementPrice::getChangePercent)),
    CLOSE_PRICE(price(UiSettlementPrice.CLOSE_PRICE::format), byPrice(SettlementPrice::getPrice)),
    CLOSE_YIELD_TO_MATURITY_PERCENT(price(UiSettlementPrice.CLOSE_YIELD_TO_MATURITY::format), byPrice(SettlementPrice::getYieldToMaturity)),
    CLOSE_YIELD_TO_WORST(price(settlementPrice -> NumberFormatUtil.percent(settlementPrice.getYieldToWorst(), 3)), byPrice(SettlementPrice::getYieldToWorst)),
    /**
     * The close price as a share of the bond's face value.
     */
    CLOSE_PRICE_PERCENT(
            new Field(BondTableRowEntry.Property.settlementPrice, entry -> entry.getSettlementPrice() == null ? null
                    : NumberFormatUtil.percent(getClosePricePercent(entry), 3)),
            ComparatorUtil.nullsLastBy((Function<BondTableRowEntry, Percent>) BondColumnType::getClosePricePercent)),
    ;

    /**
     * A text field over the row, redrawn when its key changes; a null key is never observed.
     */
    private static final class Field implements UiBouleBaseField<UiViewAdapter, BondTableRowEntry> {
        /**
         * Null for detail columns and BondTableRowEntry.Property.settlementPrice for price columns
         * and CLOSE_PRICE_PERCENT.
         */
        private final Key key;
        private final UiFormatter<BondTableRowEntry> formatter;

        Field(Key key, UiFormatter<BondTableRowEntry> formatter) {
            this.key = key;
            this.formatter = formatter;
        }

        @Override
        public UiFormatter<BondTableRowEntry> getFormatter() {
            return formatter;
        }

        @Override
        public Key getKey() {
            return key;
        }
    }

    /**
     * Passes a null key because bond details do not change after the row is made; the formatter
     * receives entry.getDetails() directly.
     */
    private static Field details(UiFormatter<BondDetails> formatter) {
        return new Field(null, entry -> formatter.format(entry.getDetails()));
    }

    /**
     * A missing settlement price shows nothing.
     */
    private static Field price(UiFormatter<SettlementPrice> formatter) {
        // Keyed on settlementPrice so the cell redraws once the price arrives; the formatter is
        // skipped while it is null.
        return new Field(BondTableRowEntry.Property.settlementPrice, entry -> {
            SettlementPrice settlementPrice = entry.getSettlementPrice();
            return settlementPrice == null ? null : formatter.format(settlementPrice);
        });
    }

    /**
     * Sorts by a value taken from each row's BondDetails, with the row-level ordering left to
     * nullsLastBy.
     */
    private static <K extends Comparable<? super K>> Comparator<BondTableRowEntry> byDetails(Function<BondDetails, K> getter) {
        return ComparatorUtil.nullsLastBy((Function<BondTableRowEntry, K>) entry -> getter.apply(entry.getDetails()));
    }

    /**
     * Rows without a settlement price sort first, as null keys do.
     */
    private static <K extends Comparable<? super K>> Comparator<BondTableRowEntry> byPrice(Function<SettlementPrice, K> getter) {
        return ComparatorUtil.nullsLastBy((Function<BondTableRowEntry, K>) entry -> {
            SettlementPrice settlementPrice = entry.getSettlementPrice();
            return settlementPrice == null ? null : getter.apply(settlementPrice);
        });
    }

    /**
     * Shared by the CLOSE_PRICE_PERCENT field and comparator so the shown and sorted values agree;
     * null while no settlement price has arrived.
     */
    private static Percent getClosePricePercent(BondTableRowEntry entry) {
        SettlementPrice settlementPrice = entry.getSettlementPrice();
        if (settlementPrice == null) {
            return null;
        }
        // For example a price of 98.5 on a face value of 100 gives the fraction 0.985, which
        // fromFraction turns into a percent of 98.5.
        return Percent.fromFraction(settlementPrice.getPrice() / entry.getDetails().getFaceValue());
    }

    private final UiBouleBaseField<?, BondTableRowEntry> bouleField;
    private final Comparator<BondTableRowEntry> comparator;
    private final WidthSize widthSize;
    private final TextAlignment textAlignment;

    /**
     * Close columns are small and right aligned.
     */
    BondColumnType(UiBouleBaseField<?, BondTableRowEntry> bouleField, Comparator<BondTableRowEntry> comparator) {
        this(bouleField, comparator, WidthSize.SMALL, TextAlignment.RIGHT);
    }

    /**
     * Detail columns pass their own width and alignment: LARGE for DESCRIPTION, RIGHT for
     * MATURITY_DATE, LEFT for the other text columns.
     */
    BondColumnType(UiBouleBaseField<?, BondTableRowEntry> bouleField, Comparator<BondTableRowEntry> comparator, WidthSize widthSize, TextAlignment textAlignment) {
        this.bouleField = bouleField;
        this.comparator = comparator;
        this.widthSize = widthSize;
        this.textAlignment = textAlignment;
    }

    @Override
    public UiBouleBaseField<?, BondTableRowEntry> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<BondTableRowEntry> getComparator() {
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
