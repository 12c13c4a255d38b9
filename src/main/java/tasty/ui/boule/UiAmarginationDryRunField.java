/*
 * Formats the buying-power effect reported by the dry-run manager and refreshes it on that
 * property's changes.
 */
package tasty.ui.boule;

import com.cylania.trade.util.CostFormatUtil;
import com.cylania.tw.amargination.TwAmarginationDryRunManager;

public enum UiAmarginationDryRunField implements UiBouleField<TwAmarginationDryRunManager> {
    BUYING_POWER_EFFECT(TwAmarginationDryRunManager.Property.buyingPowerEffect, field -> CostFormatUtil.Field.buyingPower.formatTotal(field.getBuyingPowerEffect()));

    /**
     * The key is stored as the manager's Property type, and getKey returns it with that narrower
     * type.
     */
    private final TwAmarginationDryRunManager.Property key;
    private final UiFormatter<TwAmarginationDryRunManager> formatter;

    UiAmarginationDryRunField(TwAmarginationDryRunManager.Property key, UiFormatter<TwAmarginationDryRunManager> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public TwAmarginationDryRunManager.Property getKey() {
        return key;
    }

    @Override
    public UiFormatter<TwAmarginationDryRunManager> getFormatter() {
        return formatter;
    }
}
