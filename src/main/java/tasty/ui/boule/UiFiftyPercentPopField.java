/*
 * Defines two columns that show fifty-percent-pop statistics from a FiftyPercentPopManager. Both
 * are bound to manager properties, and both send their value through the manager's own static
 * format method.
 */
package tasty.ui.boule;

import com.cylania.fiftypercentpop.FiftyPercentPopManager;

public enum UiFiftyPercentPopField
        implements UiBouleField<FiftyPercentPopManager> {
    
    FIFTY_PERCENT_POP(
            FiftyPercentPopManager.Property.fiftyPercentPop, manager ->
            FiftyPercentPopManager.format(manager.getFiftyPercentPop())),
    
    CONDITIONAL_VALUE_AT_RISK(
            FiftyPercentPopManager.Property.conditionalValueAtRisk, manager ->
            FiftyPercentPopManager.format(manager.getConditionalValueAtRisk())),
    ;
    
    private final FiftyPercentPopManager.Property key;
    private final UiFormatter<FiftyPercentPopManager> formatter;
    
    UiFiftyPercentPopField(FiftyPercentPopManager.Property key, UiFormatter<FiftyPercentPopManager> formatter) {
        this.key = key;
        this.formatter = formatter;
    }
    
    @Override
    public UiFormatter<FiftyPercentPopManager> getFormatter() {
        return formatter;
    }
    
    /**
     * Narrows the return type to the manager's Property type while still meeting the Key contract.
     */
    @Override
    public FiftyPercentPopManager.Property getKey() {
        return key;
    }
}
