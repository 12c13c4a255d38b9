/*
 * Builds the "order-entry" preference subtree. It holds the strategy builder and pro table
 * preference groups, each attached beneath this node, plus a configurable list of order-entry
 * statistics. Only the statistics list is a direct field of this node, so Property has a single
 * key.
 */
package tasty.ui.orderentry.preferences;

import androidx.annotation.NonNull;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.EnumArrayField;
import com.cylania.preference.model.NestedField;
import com.cylania.util.BiMap;

import java.util.Arrays;
import java.util.List;

import tasty.ui.orderentry.OrderEntryStatisticConfigurableOption;

public class OrderEntryPreferences extends BaseNestedPreference {

    public final StrategyBuilderPreferences strategyBuilder;
    public final ProTablePreferences proTable;
    public final EnumArrayField<OrderEntryStatisticConfigurableOption> statisticFields;

    public OrderEntryPreferences(NestedField parentField) {
        super(parentField, "order-entry");
        this.strategyBuilder = new StrategyBuilderPreferences(this);
        this.proTable = new ProTablePreferences(this);
        // The BiMap built from all option values maps each constant to its stored string. Without
        // saved data the list defaults to these five statistics in this order.
        this.statisticFields = new EnumArrayField<>(this, Property.statisticFields,
                BiMap.toBiMap(OrderEntryStatisticConfigurableOption.values()),
                new OrderEntryStatisticConfigurableOption[] {
                        OrderEntryStatisticConfigurableOption.POP,
                        OrderEntryStatisticConfigurableOption.EXT,
                        OrderEntryStatisticConfigurableOption.P50,
                        OrderEntryStatisticConfigurableOption.Delta,
                        OrderEntryStatisticConfigurableOption.Theta,
                });
    }

    @NonNull
    public ProTablePreferences getProTable() {
        return this.proTable;
    }

    @NonNull
    public EnumArrayField<OrderEntryStatisticConfigurableOption> getStatisticFields() {
        return statisticFields;
    }

    /**
     * Returns every statistic option, not the selected ones, which live in statisticFields.
     * Arrays.asList gives a fixed-size list, so adding or removing throws
     * UnsupportedOperationException.
     */
    @NonNull
    public List<OrderEntryStatisticConfigurableOption> getStatisticOptions() {
        return Arrays.asList(OrderEntryStatisticConfigurableOption.values());
    }

    @NonNull
    public StrategyBuilderPreferences getStrategyBuilder() {
        return this.strategyBuilder;
    }

    public enum Property implements Key {
        statisticFields
    }

}
