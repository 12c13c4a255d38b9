/*
 * Defines the display columns for capital requirement rows. Each constant pairs an optional
 * property key with a formatter that turns a CapitalRequirementsRow into cell text. Only
 * MARGIN_USAGE_PERCENT carries a key, so it is the only constant that UiBouleUtil.createMapping
 * puts into its table. Money columns go through currency2Decimal, and the boolean argument differs
 * between columns.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.NumberFormatUtil;

import tasty.ui.position.CapitalRequirementsRow;

public enum UiCapitalRequirementsRow implements UiBouleField<CapitalRequirementsRow>
{
    DESCRIPTION(null, CapitalRequirementsRow::getDescription),
    /**
     * This column's formatter returns null for every row, so it produces no text.
     */
    CHECKBOX(null, row -> null),
    /**
     * String.valueOf turns the flag into its literal text form.
     */
    ELEVATED_EARNINGS(null, row -> String.valueOf(row.getHasElevatedEarnings())),
    BUYING_POWER(null,
            row -> CostFormatUtil.currency2Decimal(row.getBuyingPower(), false)),
    /**
     * This is the only column bound to a row property, and its value is a percentage with a
     * fractional part.
     */
    MARGIN_USAGE_PERCENT(CapitalRequirementsRow.Property.marginUsagePercent, row ->
            NumberFormatUtil.percentWithFraction(row.getMarginUsagePercent())),
    /**
     * INITIAL_REQUIREMENT and MAINTENANCE pass true to currency2Decimal, while the other money
     * columns here pass false.
     */
    INITIAL_REQUIREMENT(null,
            row -> CostFormatUtil.currency2Decimal(
                    row.getInitialRequirement(), true)),
    MAINTENANCE(null,
            row -> CostFormatUtil.currency2Decimal(
                    row.getMaintenance(), true)),
    ALT_MIN(null,
            row -> CostFormatUtil.currency2Decimal(
                    row.getAlternativeMinimumCharge(), false)),
    FINRA_ALT_MIN(null,
            row -> CostFormatUtil.currency2Decimal(
                    row.getFinraAlternativeMinimumCharge(), false)),
    ALT_MIN_VEGA(null,
            row -> CostFormatUtil.currency2Decimal(
                    row.getAlternativeVegaMinimumCharge(), false)),
    ALT_MIN_EXTRINSIC(null,
            row -> CostFormatUtil.currency2Decimal(
                    row.getAlternativeExtrinsicMinimumCharge(), false)),
    /**
     * The expected-price-range and point-of-no-return values use whole percentages, not the
     * fractional form used for margin usage.
     */
    ERP_UP_PROFIT_LOSS(null,
            row -> NumberFormatUtil.percent(row.getExpectedPriceRangeUp())),
    ERP_DOWN_PROFIT_LOSS(null,
            row -> NumberFormatUtil.percent(row.getExpectedPriceRangeDown())),
    POINT_OF_NO_RETURN(null,
            row -> NumberFormatUtil.percent(
                            row.getPointOfNoReturn())),
    ;
    /**
     * The field is stored as CapitalRequirementsRow.Property but returned by getKey as Key, so
     * that Property type has to be a Key.
     */
    private final CapitalRequirementsRow.Property key;
    private final UiFormatter<CapitalRequirementsRow> formatter;
    
    UiCapitalRequirementsRow(
            CapitalRequirementsRow.Property key,
            UiFormatter<CapitalRequirementsRow> formatter) {
        this.key = key;
        this.formatter = formatter;
    }
    
    @Override
    public UiFormatter<CapitalRequirementsRow> getFormatter() {
        return formatter;
    }
    
    @Override
    public Key getKey() {
        return key;
    }
}
