/*
 * Holds the editable state of a liquidity-pool order ticket as observable properties and keeps
 * them consistent through listeners wired in the constructor. The security selected in
 * SelectedSecurityManager, together with the asset type, is looked up as a LiquidityPoolSecurity.
 * That pool security supplies the minimum allocation, minimum max-per-fill, minimum quantity and
 * tick size that every amount is checked against. Changing the pool security resets both amounts
 * to their minima. Changing the allocation recomputes the estimated quantity and caps
 * max-fill-per-round at the allocation, while raising max-fill pushes the allocation up to match.
 * Typed text goes through the update methods, which throw on bad input, while the plain setters
 * silently ignore values below the pool minima.
 */
package tasty.ui.liquidity;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.BouleIntegerReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.util.ImmutableList;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.List;

import javax.inject.Inject;

import tasty.ui.orderentry.OrderEntryVisualState;

public class LiquidityTradingState extends BouleObject {
    /**
     * The only time-in-force accepted; setTimeInForce rejects anything not in this list.
     */
    private static final List<TimeInForce> TIME_IN_FORCE_OPTIONS = ImmutableList.of(TimeInForce.GTC);

    private final SelectedSecurityManager selectedSecurityManager;

    /**
     * Total amount to allocate; NaN means no pool security is available, and the allocation
     * listener turns NaN into an estimated quantity of 1.
     */
    private final BouleDoubleProperty allocationAmount = new BouleDoubleProperty(this, Property.allocationAmount, Double.NaN);
    private final BouleReadOnlyWrapperProperty<String> allocationAmountText =
            new BouleReadOnlyWrapperProperty<>(this, Property.allocationAmountText, "--");
    private final BouleProperty<AssetType> assetType = new BouleProperty<>(this, Property.assetType, AssetType.FUTURES);
    /**
     * Written only by the allocation listener, as allocation divided by tick size; it starts at 1
     * to match the NaN starting allocation.
     */
    private final BouleIntegerProperty estimatedQuantity = new BouleIntegerProperty(this, Property.estimatedQuantity, 1);
    private final BouleReadOnlyWrapperProperty<String> estimatedQuantityText =
            new BouleReadOnlyWrapperProperty<>(this, Property.estimatedQuantityText, NumberFormatUtil.formatInteger(1L));
    /**
     * Per-round fill cap; the two amount listeners keep it no greater than allocationAmount
     * whenever the setters accept the adjusting value.
     */
    private final BouleDoubleProperty maxFillPerRound = new BouleDoubleProperty(this, Property.maxFillPerRound, Double.NaN);
    private final BouleReadOnlyWrapperProperty<String> maxFillPerRoundText =
            new BouleReadOnlyWrapperProperty<>(this, Property.maxFillPerRoundText, "--");
    private final BouleProperty<TimeInForce> timeInForce = new BouleProperty<>(this, Property.timeInForce, TimeInForce.GTC);
    private final BouleReadOnlyWrapperProperty<LiquidityPoolSecurity> liquidityPoolSecurity =
            new BouleReadOnlyWrapperProperty<>(this, Property.liquidityPoolSecurity, null);
    /**
     * Recomputed whenever liquidityPoolSecurity changes and null while none is set; the two
     * derived texts below follow the same pattern.
     */
    private final DerivedProperty<String, LiquidityTradingState> minAllocationAmountText =
            DerivedProperty.derived(this, Property.minAllocationAmountText, null,
                    lps -> lps == null ? null : QuotePriceFormatter.format(lps.getMinimumAllocationValue(), lps),
                    liquidityPoolSecurity);
    private final DerivedProperty<String, LiquidityTradingState> minEstimatedQuantityText =
            DerivedProperty.derived(this, Property.minEstimatedQuantityText, null,
                    lps -> lps == null ? null : NumberFormatUtil.formatInteger(lps.getMinimumEstimatedQuantity()),
                    liquidityPoolSecurity);
    private final DerivedProperty<String, LiquidityTradingState> minMaxFillPerRoundText =
            DerivedProperty.derived(this, Property.minMaxFillPerRoundText, null,
                    lps -> lps == null ? null : QuotePriceFormatter.format(lps.getMinimumMaxValuePerFill(), lps),
                    liquidityPoolSecurity);
    /**
     * Order entry and preflight state are written only through package-private setters; clear()
     * resets order entry and preflight result to null.
     */
    private final BouleReadOnlyWrapperProperty<OrderEntry> orderEntry = new BouleReadOnlyWrapperProperty<>(this, Property.orderEntry, null);
    private final BouleReadOnlyWrapperProperty<PreflightResult> preflightResult =
            new BouleReadOnlyWrapperProperty<>(this, Property.preflightResult);
    private final BouleBooleanProperty preflightRunning = new BouleBooleanProperty(this, Property.preflightRunning);
    private final BouleReadOnlyWrapperProperty<OrderEntryVisualState> visualState =
            new BouleReadOnlyWrapperProperty<>(this, Property.visualState, OrderEntryVisualState.NEW);

    /**
     * Last NEW or EDIT state seen by setVisualState, restored by cancelReviewState; visualState is
     * declared above, so it is already initialized here and this starts as NEW.
     */
    private OrderEntryVisualState previousVisualState = getVisualState();

    @Inject
    public LiquidityTradingState(SelectedSecurityManager selectedSecurityManager) {
        this.selectedSecurityManager = selectedSecurityManager;

        // The listener handles are combined into one and registered for tear down, so all five are
        // released together.
        registerForTearDown(BouleUtil.multiTearDown(
                selectedSecurityManager.selectedSecurityProperty().addSimpleListener(this::updateSecurity),
                assetType.addSimpleListener(assetType -> {
                    // Switching asset type re-resolves the pool security for the current
                    // selection; with no selection the pool security is cleared.
                    Security security = getSecurity();
                    if (security != null) {
                        setLiquidityPoolSecurity(LiquidityPoolSecurity.lookup(security, assetType));
                    } else {
                        setLiquidityPoolSecurity(null);
                    }
                }),
                liquidityPoolSecurity.addSimpleListener(lps -> {
                    // A null pool security leaves both amounts as they were.
                    if (lps == null) {
                        return; // bail early
                    }
                    // Max fill is set before allocation, so that when the allocation is then set,
                    // its listener can cap max fill at the new allocation.
                    setMaxFillPerRound(lps.getMinimumMaxValuePerFill());
                    setAllocationAmount(lps.getMinimumAllocationValue());
                }),
                allocationAmount.addDoubleListener(allocationAmount -> {
                    LiquidityPoolSecurity lps = getLiquidityPoolSecurity();
                    // Quantity is allocation over tick size, rounded: allocation 100 with tick
                    // size 25 gives 4. A NaN allocation or a missing pool security gives 1;
                    // toIntExact throws ArithmeticException if the rounded value exceeds int
                    // range.
                    int quantity = Double.isNaN(allocationAmount) || lps == null
                            ? 1
                            : Math.toIntExact(Math.round(allocationAmount / lps.getTickSize()));
                    setEstimatedQuantity(quantity);
                    setEstimatedQuantityText(NumberFormatUtil.formatInteger(quantity));
                    setAllocationAmountText(QuotePriceFormatter.format(allocationAmount, getSecurity()));

                    // Caps max fill at the allocation; with a NaN on either side the comparison is
                    // false and nothing changes. setMaxFillPerRound still drops the cap if the
                    // allocation is below the minimum max-per-fill.
                    if (getMaxFillPerRound() > allocationAmount) {
                        setMaxFillPerRound(allocationAmount);
                    }
                }),
                maxFillPerRound.addDoubleListener(maxFillPerRound -> {
                    setMaxFillPerRoundText(QuotePriceFormatter.format(maxFillPerRound, getSecurity()));

                    // Mirror rule: a max fill above the allocation raises the allocation to the
                    // same value, which re-enters the allocation listener; that listener then
                    // finds the two equal and stops.
                    if (getAllocationAmount() < maxFillPerRound) {
                        setAllocationAmount(maxFillPerRound);
                    }
                })
        ));

        // Runs once, after the listeners are registered, so the initial selection drives the same
        // lookups and resets as later changes.
        updateSecurity(selectedSecurityManager.getSelectedSecurity());
    }

    private Security getSecurity() {
        return selectedSecurityManager.getSelectedSecurity();
    }

    /**
     * Parses with the selected security's price format, where NaN means the text could not be
     * parsed; zero passes and negatives throw.
     */
    private double parseAndCheckAmount(String amountText) {
        double amount = QuotePriceFormatter.formatToDouble(amountText, getSecurity());
        if (Double.isNaN(amount))
            throw new IllegalArgumentException("Could not parse amount");
        if (amount < 0)
            throw new IllegalArgumentException("Negative amount not allowed");
        return amount;
    }

    private void setAllocationAmountText(String allocationAmountText) {
        this.allocationAmountText.set(allocationAmountText);
    }

    private void setEstimatedQuantity(int estimatedQuantity) {
        this.estimatedQuantity.setValue(estimatedQuantity);
    }

    private void setEstimatedQuantityText(String estimatedQuantityText) {
        this.estimatedQuantityText.set(estimatedQuantityText);
    }

    private void setMaxFillPerRoundText(String maxFillPerRoundText) {
        this.maxFillPerRoundText.set(maxFillPerRoundText);
    }

    /**
     * The lookup reads the security from the manager through getSecurity(). clear() then resets
     * the asset type to FUTURES, which can trigger the asset-type listener to look the pool
     * security up again.
     */
    private void updateSecurity(Security security) {
        if (security != null) {
            setLiquidityPoolSecurity(LiquidityPoolSecurity.lookup(getSecurity(), getAssetType()));
        } else {
            setLiquidityPoolSecurity(null);
        }
        clear();
    }

    public BouleDoubleProperty allocationAmountProperty() {
        return allocationAmount;
    }

    public ReadOnlyProperty<String> allocationAmountTextProperty() {
        return allocationAmountText.getReadOnlyProperty();
    }

    public BouleProperty<AssetType> assetTypeProperty() {
        return assetType;
    }

    /**
     * Returns to the last NEW or EDIT state recorded by setVisualState.
     */
    public void cancelReviewState() {
        setVisualState(previousVisualState);
    }

    /**
     * Resets the ticket; amounts go to the pool minima, or to NaN with no pool security, which the
     * allocation listener turns into quantity 1.
     */
    public void clear() {
        setAssetType(AssetType.FUTURES);
        setTimeInForce(TimeInForce.GTC);

        LiquidityPoolSecurity lps = getLiquidityPoolSecurity();
        if (lps != null) {
            setAllocationAmount(lps.getMinimumAllocationValue());
            setMaxFillPerRound(lps.getMinimumMaxValuePerFill());
        } else {
            setAllocationAmount(Double.NaN);
            setMaxFillPerRound(Double.NaN);
        }

        setOrderEntry(null);
        setPreflightResult(null);
        setVisualState(OrderEntryVisualState.NEW);
    }

    /**
     * Steps down by one minimum allocation, never below it: with minimum 100, an amount of 250
     * becomes 150, and 150 becomes max(50, 100) = 100.
     */
    public void decrementAllocationAmount() {
        LiquidityPoolSecurity lps = getLiquidityPoolSecurity();
        if (lps == null)
            return;

        double amount = getAllocationAmount();
        double minAllocation = lps.getMinimumAllocationValue();
        setAllocationAmount(Math.max(amount - minAllocation, minAllocation));
    }

    public void decrementMaxFillPerRound() {
        LiquidityPoolSecurity lps = getLiquidityPoolSecurity();
        if (lps == null)
            return;

        // Already at or below the minimum, so there is nothing to subtract.
        if (getMaxFillPerRound() <= lps.getMinimumMaxValuePerFill())
            return;

        // A result below the minimum is dropped by setMaxFillPerRound: with minimum 50 and current
        // 80, the result 30 is ignored and the value stays 80.
        setMaxFillPerRound(getMaxFillPerRound() - lps.getMinimumMaxValuePerFill());
    }

    public BouleIntegerReadOnlyProperty estimatedQuantityProperty() {
        return estimatedQuantity.getReadOnlyProperty();
    }

    public ReadOnlyProperty<String> estimatedQuantityTextProperty() {
        return estimatedQuantityText.getReadOnlyProperty();
    }

    public double getAllocationAmount() {
        return allocationAmount.getValue();
    }

    public String getAllocationAmountText() {
        return allocationAmountText.get();
    }

    public AssetType getAssetType() {
        return assetType.get();
    }
    public int getEstimatedQuantity() {
        return estimatedQuantity.getValue();
    }
    public String getEstimatedQuantityText() {
        return estimatedQuantityText.get();
    }
    public LiquidityPoolSecurity getLiquidityPoolSecurity() {
        return liquidityPoolSecurity.get();
    }
    public double getMaxFillPerRound() {
        return maxFillPerRound.getValue();
    }
    public String getMaxFillPerRoundText() {
        return maxFillPerRoundText.get();
    }

    public String getMinAllocationAmountText() {
        return minAllocationAmountText.get();
    }

    public String getMinEstimatedQuantityText() {
        return minEstimatedQuantityText.get();
    }

    public String getMinMaxFillPerRoundText() {
        return minMaxFillPerRoundText.get();
    }

    public OrderEntry getOrderEntry() {
        return orderEntry.get();
    }
    public PreflightResult getPreflightResult() {
        return preflightResult.get();
    }

    public TimeInForce getTimeInForce() {
        return timeInForce.get();
    }

    public List<TimeInForce> getTimeInForceOptions() {
        return TIME_IN_FORCE_OPTIONS;
    }

    public OrderEntryVisualState getVisualState() {
        return visualState.get();
    }

    /**
     * Steps up by one minimum allocation; the allocation listener then refreshes the quantity and
     * text.
     */
    public void incrementAllocationAmount() {
        LiquidityPoolSecurity lps = getLiquidityPoolSecurity();
        if (lps == null)
            return;

        setAllocationAmount(getAllocationAmount() + lps.getMinimumAllocationValue());
    }

    /**
     * Steps up by the minimum max-per-fill; if this exceeds the allocation, the max-fill listener
     * raises the allocation to match.
     */
    public void incrementMaxFillPerRound() {
        LiquidityPoolSecurity lps = getLiquidityPoolSecurity();
        if (lps == null)
            return;

        setMaxFillPerRound(getMaxFillPerRound() + lps.getMinimumMaxValuePerFill());
    }

    public boolean isPreflightRunning() {
        return preflightRunning.getValue();
    }

    public ReadOnlyProperty<LiquidityPoolSecurity> liquidityPoolSecurityProperty() {
        return liquidityPoolSecurity.getReadOnlyProperty();
    }

    public BouleDoubleProperty maxFillPerRoundProperty() {
        return maxFillPerRound;
    }

    public ReadOnlyProperty<String> maxFillPerRoundTextProperty() {
        return maxFillPerRoundText.getReadOnlyProperty();
    }

    public ReadOnlyProperty<String> minAllocationAmountTextProperty() {
        return minAllocationAmountText;
    }

    public ReadOnlyProperty<String> minEstimatedQuantityTextProperty() {
        return minEstimatedQuantityText;
    }

    public ReadOnlyProperty<String> minMaxFillPerRoundTextProperty() {
        return minMaxFillPerRoundText;
    }

    public ReadOnlyProperty<OrderEntry> orderEntryProperty() {
        return orderEntry.getReadOnlyProperty();
    }

    public ReadOnlyProperty<PreflightResult> preflightResultProperty() {
        return preflightResult.getReadOnlyProperty();
    }

    public BouleBooleanReadOnlyProperty preflightRunningProperty() {
        return preflightRunning.getReadOnlyProperty();
    }

    /**
     * Values below the pool's minimum are ignored without an error; with no pool security any
     * value, including NaN, is stored.
     */
    public void setAllocationAmount(double allocationAmount) {
        LiquidityPoolSecurity lps = getLiquidityPoolSecurity();
        if (lps != null && allocationAmount < lps.getMinimumAllocationValue())
            return;

        this.allocationAmount.setValue(allocationAmount);
    }

    /**
     * Converts a quantity to an amount: quantity 4 with tick size 25 gives 100. Quantities below 1
     * and a missing pool security are ignored, and the result still passes setAllocationAmount's
     * minimum check.
     */
    public void setAllocationAmountByEstimatedQuantity(int estimatedQuantity) {
        LiquidityPoolSecurity lps = getLiquidityPoolSecurity();
        if (lps == null || estimatedQuantity < 1)
            return;

        setAllocationAmount(estimatedQuantity * lps.getTickSize());
    }

    public void setAssetType(AssetType assetType) {
        this.assetType.set(assetType);
    }

    /**
     * Package-private; outside the package the pool security is read-only, and it is otherwise set
     * by the selection and asset-type listeners.
     */
    void setLiquidityPoolSecurity(LiquidityPoolSecurity liquidityPoolSecurity) {
        this.liquidityPoolSecurity.set(liquidityPoolSecurity);
    }

    public void setMaxFillPerRound(double maxFillPerRound) {
        LiquidityPoolSecurity lps = getLiquidityPoolSecurity();
        if (lps != null && maxFillPerRound < lps.getMinimumMaxValuePerFill())
            return;

        this.maxFillPerRound.setValue(maxFillPerRound);
    }

    void setOrderEntry(OrderEntry orderEntry) {
        this.orderEntry.set(orderEntry);
    }
    void setPreflightResult(PreflightResult preflightResult) {
        this.preflightResult.set(preflightResult);
    }
    void setPreflightRunning(boolean preflightRunning) {
        this.preflightRunning.setValue(preflightRunning);
    }

    /**
     * GTC is the only listed option, so any other value throws before the property changes.
     */
    public void setTimeInForce(TimeInForce timeInForce) {
        if (!getTimeInForceOptions().contains(timeInForce))
            throw new IllegalArgumentException("Invalid time-in-force");
        this.timeInForce.set(timeInForce);
    }

    /**
     * Only NEW and EDIT are recorded as the previous state. Moving NEW to another state and then
     * on to a third keeps NEW, and cancelReviewState returns there.
     */
    public void setVisualState(OrderEntryVisualState visualState) {
        OrderEntryVisualState oldState = getVisualState();
        if (oldState.isEdit() || oldState.isNew()) {
            this.previousVisualState = oldState;
        }
        this.visualState.set(visualState);
    }

    public BouleProperty<TimeInForce> timeInForceProperty() {
        return timeInForce;
    }

    /**
     * Validating entry point for typed allocation text. It throws IllegalStateException without a
     * pool security, and IllegalArgumentException for unparseable, negative, below-minimum or
     * off-tick amounts, so setAllocationAmount's silent minimum check does not drop input that
     * gets this far.
     */
    public void updateAllocationAmount(String allocationAmountText) {
        LiquidityPoolSecurity lps = getLiquidityPoolSecurity();
        if (lps == null)
            throw new IllegalStateException("Cannot set allocation amount without a LiquidityPoolSecurity");

        double amount = parseAndCheckAmount(allocationAmountText);
        if (amount < lps.getMinimumAllocationValue())
            throw new IllegalArgumentException("Minimum allocation is " + getMinAllocationAmountText());

        // Tick check in hundredths, rounded first to avoid floating-point remainders: 12.50 with
        // tick 0.25 gives 1250 % 25 = 0 and passes, while 12.30 gives 1230 % 25 = 5 and throws.
        if (Math.round(amount * 100) % Math.round(lps.getTickSize() * 100) > 0) {
            String tickSize = QuotePriceFormatter.format(lps.getTickSize(), lps);
            throw new IllegalArgumentException("Must be a multiple of tick-size: " + tickSize);
        }

        setAllocationAmount(amount);
    }

    public void updateAllocationAmountByEstimatedQuantity(String estimatedQuantityText) {
        LiquidityPoolSecurity lps = getLiquidityPoolSecurity();
        if (lps == null)
            throw new IllegalStateException("Cannot set estimated quantity without a LiquidityPoolSecurity");

        // Unparseable text becomes 0 and is then judged by the minimum-quantity check; toIntExact
        // throws ArithmeticException for values beyond int range.
        int quantity = Math.toIntExact(NumberFormatUtil.parseInteger(estimatedQuantityText).orElse(0L));
        if (quantity < lps.getMinimumEstimatedQuantity())
            throw new IllegalArgumentException("Minimum quantity is " + getMinEstimatedQuantityText());

        setAllocationAmountByEstimatedQuantity(quantity);
    }

    /**
     * Validates like updateAllocationAmount but without the tick check; an accepted value above
     * the allocation raises the allocation through the max-fill listener.
     */
    public void updateMaxFillPerRound(String maxFillPerRoundText) {
        LiquidityPoolSecurity lps = getLiquidityPoolSecurity();
        if (lps == null)
            throw new IllegalStateException("Cannot set allocation amount without a LiquidityPoolSecurity");

        double amount = parseAndCheckAmount(maxFillPerRoundText);
        if (amount < lps.getMinimumMaxValuePerFill())
            throw new IllegalArgumentException("Minimum max-per-fill is " + getMinMaxFillPerRoundText());

        setMaxFillPerRound(amount);
    }

    public ReadOnlyProperty<OrderEntryVisualState> visualStateProperty() {
        return visualState.getReadOnlyProperty();
    }

    /**
     * Keys passed to the property constructors above, one per property.
     */
    public enum Property implements Key {
        allocationAmount, allocationAmountText, assetType,
        estimatedQuantity, estimatedQuantityText, liquidityPoolSecurity,
        maxFillPerRound, maxFillPerRoundText,
        minAllocationAmountText, minEstimatedQuantityText, minMaxFillPerRoundText,
        timeInForce,
        orderEntry, preflightResult, preflightRunning, visualState;
    }
}
