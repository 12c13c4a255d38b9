/*
 * Defines the "pro-table" preference subtree for the options table. Four selectable quote columns
 * each hold one quote field object, which is saved by its key name and resolved back through a
 * static name-to-field map. The other settings are the visible strike count, strike sort order,
 * the options side filter and a list of extra trading columns. Saved names are looked up only
 * among ProTableManager.QUOTE_FIELDS.
 */
package tasty.ui.orderentry.preferences;

import com.cylania.boule.Key;
import com.cylania.preference.deser.OptionalSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;
import com.cylania.preference.model.BaseField;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumArrayField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.NestedField;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Quote;
import com.cylania.ui.orderEntry.OptionsSideFilter;
import com.cylania.util.BiMap;

import java.util.Map;
import java.util.stream.Collectors;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiOptionQuote;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.table.ProTableTradingColumnType;
import tasty.ui.orderentry.table.ProTableManager;

public class ProTablePreferences extends BaseNestedPreference {

    /**
     * Built once when the class loads, keyed by each field's key name. Collectors.toMap throws
     * IllegalStateException if two fields in QUOTE_FIELDS share a name, which would make loading
     * this class fail.
     */
    private static final Map<String, UiBouleBaseField<?, ? extends Quote>> QUOTE_FIELD_MAPPING;

    static {
        QUOTE_FIELD_MAPPING = ProTableManager.QUOTE_FIELDS.stream()
                .collect(Collectors.toMap(f -> f.getKey().name(), f -> f));
    }

    public final IntegerField visibleStrikes;
    public final SelectableQuoteColumn customQuoteFieldOne;
    public final SelectableQuoteColumn customQuoteFieldTwo;
    public final SelectableQuoteColumn customQuoteFieldThree;
    public final SelectableQuoteColumn customQuoteFieldFour;
    public final BooleanField strikePricesAscending;
    public final EnumField<OptionsSideFilter> optionsSideFilter;
    public final EnumArrayField<ProTableTradingColumnType> customQuoteColumns;

    public ProTablePreferences(NestedField parentField) {
        super(parentField, "pro-table");
        this.visibleStrikes = new IntegerField(this, Property.visibleStrikes, -1);
        this.customQuoteFieldOne = new SelectableQuoteColumn(this, Property.customQuoteFieldOne, UiQuote.VOLUME);
        this.customQuoteFieldTwo = new SelectableQuoteColumn(this, Property.customQuoteFieldTwo, UiOptionQuote.PROB_ITM);
        this.customQuoteFieldThree = new SelectableQuoteColumn(this, Property.customQuoteFieldThree, UiOptionQuote.PROB_OTM);
        this.customQuoteFieldFour = new SelectableQuoteColumn(this, Property.customQuoteFieldFour, UiOptionQuote.PROB_TOUCH);
        // Without saved data the extra trading columns default to DELTA, then THETA.
        this.customQuoteColumns = new EnumArrayField<>(this, Property.customQuoteColumns,
                BiMap.toBiMap(ProTableTradingColumnType.values()),
                new ProTableTradingColumnType[] {
                        ProTableTradingColumnType.DELTA,
                        ProTableTradingColumnType.THETA,
                });
        this.strikePricesAscending = new BooleanField(this, Property.strikePricesAscending, true);
        // Defaults to OptionsSideFilter.ALL. The TextBundle.SETTINGS argument is handed to
        // EnumField along with the value mapping.
        this.optionsSideFilter = new EnumField<>(this, Property.optionsSideFilter,
                OptionsSideFilter.ALL, BiMap.toBiMap(OptionsSideFilter.values()),
                TextBundle.SETTINGS);
    }

    public enum Property implements Key {
        visibleStrikes, customQuoteFieldOne, customQuoteFieldTwo, customQuoteFieldThree, customQuoteFieldFour,
        strikePricesAscending, customQuoteColumns, optionsSideFilter
    }

    /**
     * A preference whose value is a quote field object rather than a primitive. It is stored as
     * the name of that field's key.
     */
    public static class SelectableQuoteColumn extends BaseField<UiBouleBaseField<?, ? extends Quote>> {

        public SelectableQuoteColumn(NestedField parentField, Key key, UiBouleBaseField<?, ? extends Quote> defaultValue) {
            super(parentField, key, defaultValue);
        }

        /**
         * Reads the stored name and resolves it through QUOTE_FIELD_MAPPING. A name that is not in
         * the map gives null from Map.get, and that null is what setValue receives.
         */
        @Override
        public void parseInitialState(OptionalSourceHelper helper) {
            setValue(QUOTE_FIELD_MAPPING.get(helper.getString(getPropertyKey())));
        }

        @Override
        public void serializeState(OptionalSourceBuilder builder) {
            builder.putString(path, getValue().getKey().name());
        }

    }

}
