/*
 * Holds one row of the portfolio risk analysis as observable boolean flags, plus the
 * PriceSliceGroup and Quote the row was built for; subclasses supply the BasePriceCell for each
 * price slice index. The includeInCalculations property is handed to the group's
 * theoNetLiqChangeUpdater at construction and taken back at teardown, so each toggle of that flag
 * reaches the updater. The separator and expired flags are written only through package-private
 * setters, while outside code reads them through read-only properties.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

public abstract class BasePortfolioRiskAnalysisRowEntry extends BouleObject implements BelongsToAccount
{
    /**
     * Keys naming the observable properties; each constant is passed to exactly one property
     * below.
     */
    public enum Property implements Key
    {
        isBelowSeparatorNeeded, includeInCalculations, expired
    }
    private final BouleBooleanProperty belowSeparatorNeeded = new BouleBooleanProperty(this, Property.isBelowSeparatorNeeded, false);// this is a UI hint, not a "real" value
    /**
     * Defaults to true, so a new row counts in calculations until it is switched off.
     */
    private final BouleBooleanProperty includeInCalculations = new BouleBooleanProperty(this, Property.includeInCalculations, true);
    private final BouleBooleanProperty expired = new BouleBooleanProperty(this, Property.expired, false);
    protected final PriceSliceGroup priceSliceGroup;
    protected final Quote quote;
    
    public BasePortfolioRiskAnalysisRowEntry(PriceSliceGroup priceSliceGroup, Quote quote)
    {
        this.priceSliceGroup = priceSliceGroup;
        this.quote = quote;
        
        // A null group is allowed here and simply skips the registration; the teardown below
        // checks for null the same way, so each on is paired with an off.
        if (priceSliceGroup != null) priceSliceGroup.theoNetLiqChangeUpdater.on(includeInCalculations);
        registerForTearDown(() -> {
            if (priceSliceGroup != null) priceSliceGroup.theoNetLiqChangeUpdater.off(includeInCalculations);
        });
    }
    public ReadOnlyProperty<Boolean> belowSeparatorNeededProperty() { return belowSeparatorNeeded.getReadOnlyProperty(); }
    
    
    public BouleBooleanReadOnlyProperty expiredProperty() { return expired.getReadOnlyProperty(); }
    
    @Override
    public Account getAccount() { return priceSliceGroup.getAccount(); }
    
    
    /**
     * The index selects one price slice within the group; each concrete row decides which cell it
     * returns for it.
     */
    public abstract BasePriceCell getPriceCell(int priceSliceIndex);
    
    public final PriceSliceGroup getPriceSliceGroup() { return priceSliceGroup; }
    
    public Quote getQuote() { return quote; }
    
    public Security getUnderlyingSecurity() { return priceSliceGroup.getUnderlyingSecurity(); }
    
    public BouleBooleanProperty includeInCalculationsProperty() { return includeInCalculations; }
    
    public boolean isBelowSeparatorNeeded() { return belowSeparatorNeeded.getValue(); }
    
    
    public boolean isExpired() { return expired.getValue(); }
    
    public boolean isIncludedInCalculations() { return includeInCalculations.getValue(); }
    
    /** As a hint to the UI, there will be a separator line below this row. */
    void setBelowSeparatorNeeded(boolean isBelowSeparatorNeeded) { belowSeparatorNeeded.setValue(isBelowSeparatorNeeded); }
    
    void setExpired(boolean isExpired) { expired.setValue(isExpired); }
    
    /** Whether to include this {@link BasePortfolioRiskAnalysisRowEntry} in the overall portfolio risk analysis calculations. */
    public void setIncludeInCalculations(boolean includeInCalculations) { this.includeInCalculations.setValue(includeInCalculations); }
    
    /**
     * Flips the current value through the public setter, so listeners of the property see the
     * change as with any other set.
     */
    public void toggleIncludedInCalculations() { setIncludeInCalculations(!isIncludedInCalculations()); }
    
}
