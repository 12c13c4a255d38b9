/*
 * Lists the ways positions can be grouped, each paired with a display label, and MAPPING, which is
 * built from every constant, lets fromDisplayName turn a label back into its constant.
 */
package tasty.ui.position;

import com.cylania.boule.Key;
import com.cylania.tw.model.TwEnum;
import com.cylania.tw.model.TwEnumUtil;

public enum PositionGroupMode implements Key, TwEnum {
    NONE("None"),
    UNDERLYING("Symbol"),
    ORDER_CHAINS("Order Chains"),
    CUSTOM("Custom"),
    SECTOR("Sector");

    public static final TwEnumUtil.Mapping<PositionGroupMode> MAPPING = TwEnumUtil.createMapping(PositionGroupMode.values());

    private final String displayName;

    PositionGroupMode(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Looks up by the label held in displayName, such as "Symbol" for UNDERLYING, not by the
     * constant's name.
     */
    public static PositionGroupMode fromDisplayName(String displayName) {
        return MAPPING.parse(displayName, null);
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }
}
