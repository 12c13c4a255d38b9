/*
 * Lists the states of the mobile order form, each paired with its icon. getTitle builds the form
 * heading from a security's translated symbol and the state.
 */
package tasty.mobile;

import androidx.annotation.NonNull;

import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import tasty.icon.FontIcon;
import tasty.icon.TastyworksIcon;

public enum OrderEntryOrderFormState {
    TRADE(TastyworksIcon.TRADING),
    CLOSE(TastyworksIcon.CANCELLED),
    REPLACE(TastyworksIcon.ORDERING_TYPE_REPLACE),
    ROLL_FUTURES(TastyworksIcon.ORDERING_TYPE_REPLACE),
    CONFIRMATION(TastyworksIcon.GO),
    PENDING(TastyworksIcon.PENDING);

    OrderEntryOrderFormState(TastyworksIcon icon) {
        this.icon = icon;
    }

    @NonNull
    public FontIcon getIcon() {
        return icon;
    }

    private final TastyworksIcon icon;

    /**
     * Returns null for a null security and for PENDING, which no case matches; for TRADE with
     * symbol "X" the result is "Trade X".
     */
    public String getTitle(Security security) {
        if (security == null) {
            return null;
        }
        String symbol = TwSymbolUtil.INSTANCE.translate(security);
        switch (this) {
            case TRADE:
                return "Trade " + symbol;
            case CLOSE:
                return "Close " + symbol + " Position";
            case ROLL_FUTURES:
                return "Roll " + symbol;
            case REPLACE:
                return "Replacing " + symbol + " Order";
            case CONFIRMATION:
                return "Confirm " + symbol + " Purchase";
            default:
                return null;
        }
    }
}
