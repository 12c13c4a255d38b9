/*
 * Holds the observable settings of the portfolio risk analysis table: the selected account, the
 * price slice override mode and percent, the global implied volatility shift mode and value, and
 * the risk calculation basis, plus the list of rows shown after sorting and filtering. Listeners
 * set in the constructor keep the derived flags in step: the price slice mode drives three
 * input-disable flags, and the shift mode and value drive a highlight flag. Callers read and write
 * through getters, setters and property accessors, but the disable flags are exposed only as
 * read-only properties, so only the mode listener changes them. shiftImpliedVolatility and
 * unShiftImpliedVolatility apply the current shift settings to a given volatility.
 */
package tasty.ui.portfolioanalysis;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleNonNullProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.trade.model.Account;
import com.cylania.util.ArrayProxy;

import tasty.common.Percent;
import tasty.ui.util.PercentStepperHelper;

public class PortfolioAnalysisTableState extends BouleObject {
    /**
     * Keys identify each property to the BouleObject; sortedAndFilteredRows and the two percent
     * helpers have no key here.
     */
    public enum Property implements Key {
        selectedAccount, priceSliceOverrideMode, disablePriceSliceGroupPercentInput, disablePriceSliceOverridePercentInput,
        disablePriceSliceBetaWeightSymbolInput, globalImpliedVolatilityShiftMode, globalImpliedVolatilityShiftValue,
        highlightImpliedVolatilityShiftInput, riskCalcBasisMode
    }

    private final BouleProperty<Account> selectedAccount = new BouleProperty<>(this, Property.selectedAccount);
    /**
     * A plain array not bound to a key; the CSV export walks it in order to write the table rows.
     */
    private final BouleArray<BasePortfolioRiskAnalysisRowEntry> sortedAndFilteredRows = new ArrayProxy<>();

    private final BouleProperty<PriceSliceOverrideMode> priceSliceOverrideMode = new BouleNonNullProperty<>(this, Property.priceSliceOverrideMode, PriceSliceOverrideMode.None);
    /**
     * Percent stepper for the override slice percent; its input percent is what
     * getPriceSliceOverridePercent returns and what priceSliceOverridePercentProperty exposes.
     */
    private final PercentStepperHelper priceSliceOverridePercentHelper = PercentStepperHelper.create(Percent.fromPercentage(20.0), Percent.fromPercentage(5.0), Percent.ZERO, Percent.fromPercentage(1000.0));
    private final BouleBooleanProperty disablePriceSliceGroupPercentInput = new BouleBooleanProperty(this, Property.disablePriceSliceGroupPercentInput);
    /**
     * The true defaults here and on the next line agree with the None starting mode, because the
     * constructor does not run the mode listener's logic itself, as it does for the highlight
     * flag.
     */
    private final BouleBooleanProperty disablePriceSliceOverridePercentInput = new BouleBooleanProperty(this, Property.disablePriceSliceOverridePercentInput, true);
    private final BouleBooleanProperty disablePriceSliceBetaWeightSymbolInput = new BouleBooleanProperty(this, Property.disablePriceSliceBetaWeightSymbolInput, true);

    private final BouleProperty<GlobalImpliedVolatilityShiftMode> globalImpliedVolatilityShiftMode = new BouleNonNullProperty<>(this, Property.globalImpliedVolatilityShiftMode, GlobalImpliedVolatilityShiftMode.ByPercent);
    /**
     * TEN_PERCENT is static, so it is set before this instance initializer runs, even though it is
     * declared further down.
     */
    private final PercentStepperHelper globalImpliedVolatilityShiftValueHelper = PercentStepperHelper.create(TEN_PERCENT, Percent.fromPercentage(5.0), Percent.fromPercentage(-100.0), Percent.fromPercentage(100.0));
    /**
     * Starts false but is recomputed at the end of the constructor.
     */
    private final BouleBooleanProperty highlightImpliedVolatilityShiftInput = new BouleBooleanProperty(this, Property.highlightImpliedVolatilityShiftInput, false);
    private final BouleProperty<RiskCalcBasisMode> riskCalcBasisMode = new BouleNonNullProperty<>(this, Property.riskCalcBasisMode, RiskCalcBasisMode.Price);

    private static final Percent TEN_PERCENT = Percent.fromPercentage(10.0);
    private static final Percent NEGATIVE_TEN_PERCENT = TEN_PERCENT.negate();

    public PortfolioAnalysisTableState() {
        // Worked cases: None enables group percent and disables override percent and beta symbol;
        // BetaWeighted disables group percent and enables the other two; Uncorrelated disables
        // group percent and beta symbol and enables override percent.
        priceSliceOverrideMode.addSimpleListener(mode -> {
            setDisablePriceSliceGroupPercentInput(mode != PriceSliceOverrideMode.None);
            setDisablePriceSliceOverridePercentInput(mode == PriceSliceOverrideMode.None);
            setDisablePriceSliceBetaWeightSymbolInput(mode != PriceSliceOverrideMode.BetaWeighted);
        });
        // Both the mode and the helper's input percent feed the highlight, so a change to either
        // one recomputes it.
        globalImpliedVolatilityShiftMode.addSimpleListener(p -> updateHighlightImpliedVolatilityShiftInput());
        globalImpliedVolatilityShiftValueHelper.inputPercentProperty().addSimpleListener(p -> updateHighlightImpliedVolatilityShiftInput());
        // Sets the highlight for the starting mode and value before any change has fired a
        // listener.
        updateHighlightImpliedVolatilityShiftInput();
    }

    private void setDisablePriceSliceBetaWeightSymbolInput(boolean b) {
        disablePriceSliceBetaWeightSymbolInput.setValue(b);
    }

    private void setDisablePriceSliceGroupPercentInput(boolean b) {
        disablePriceSliceGroupPercentInput.setValue(b);
    }

    private void setDisablePriceSliceOverridePercentInput(boolean b) {
        disablePriceSliceOverridePercentInput.setValue(b);
    }

    /**
     * True only in ByPercent mode when the value equals exactly +10% or -10% by Percent.equals.
     * For example, ByPercent with 10% gives true, ByPercent with 15% gives false, and ByPoints
     * with 10% gives false.
     */
    private void updateHighlightImpliedVolatilityShiftInput() {
        Percent value = getGlobalImpliedVolatilityShiftValue();
        setHighlightImpliedVolatilityShiftInput(
                getGlobalImpliedVolatilityShiftMode() == GlobalImpliedVolatilityShiftMode.ByPercent
                && (TEN_PERCENT.equals(value) || NEGATIVE_TEN_PERCENT.equals(value)));
    }

    /**
     * Read-only view, so callers cannot override what the mode listener sets.
     */
    public BouleBooleanReadOnlyProperty disablePriceSliceBetaWeightSymbolInputProperty() {
        return disablePriceSliceBetaWeightSymbolInput.getReadOnlyProperty();
    }

    public BouleBooleanReadOnlyProperty disablePriceSliceGroupPercentInputProperty() {
        return disablePriceSliceGroupPercentInput.getReadOnlyProperty();
    }

    public BouleBooleanReadOnlyProperty disablePriceSliceOverridePercentInputProperty() {
        return disablePriceSliceOverridePercentInput.getReadOnlyProperty();
    }

    @NonNull
    public GlobalImpliedVolatilityShiftMode getGlobalImpliedVolatilityShiftMode() {return globalImpliedVolatilityShiftMode.get();}

    @NonNull
    public Percent getGlobalImpliedVolatilityShiftValue() {return globalImpliedVolatilityShiftValueHelper.getInputPercent();}

    public PercentStepperHelper getGlobalImpliedVolatilityShiftValueHelper() {return globalImpliedVolatilityShiftValueHelper;}

    public boolean getHighlightImpliedVolatilityShiftInput() {return highlightImpliedVolatilityShiftInput.getValue();}

    @NonNull
    public PriceSliceOverrideMode getPriceSliceOverrideMode() {return priceSliceOverrideMode.get();}

    @NonNull
    public Percent getPriceSliceOverridePercent() {return priceSliceOverridePercentHelper.getInputPercent();}

    public PercentStepperHelper getPriceSliceOverridePercentHelper() {
        return priceSliceOverridePercentHelper;
    }

    public RiskCalcBasisMode getRiskCalcBasisMode() {return riskCalcBasisMode.get();}

    public Account getSelectedAccount() {
        return selectedAccount.get();
    }

    public BouleArray<BasePortfolioRiskAnalysisRowEntry> getSortedAndFilteredRows() {
        return sortedAndFilteredRows;
    }

    @NonNull
    public BouleProperty<GlobalImpliedVolatilityShiftMode> globalImpliedVolatilityShiftModeProperty() {
        return globalImpliedVolatilityShiftMode;
    }

    @NonNull
    public ReadOnlyProperty<Percent> globalImpliedVolatilityShiftValueProperty() {
        return globalImpliedVolatilityShiftValueHelper.inputPercentProperty();
    }

    public BouleBooleanProperty highlightImpliedVolatilityShiftInputProperty() {
        return highlightImpliedVolatilityShiftInput;
    }

    public boolean isDisablePriceSliceBetaWeightSymbolInput() {
        return disablePriceSliceBetaWeightSymbolInput.getValue();
    }

    public boolean isDisablePriceSliceGroupPercentInput() {
        return disablePriceSliceGroupPercentInput.getValue();
    }

    public boolean isDisablePriceSliceOverridePercentInput() {
        return disablePriceSliceOverridePercentInput.getValue();
    }

    @NonNull
    public BouleProperty<PriceSliceOverrideMode> priceSliceOverrideModeProperty() {
        return priceSliceOverrideMode;
    }

    @NonNull
    public ReadOnlyProperty<Percent> priceSliceOverridePercentProperty() {
        return priceSliceOverridePercentHelper.inputPercentProperty();
    }

    public BouleProperty<RiskCalcBasisMode> riskCalcBasisModeProperty() {
        return riskCalcBasisMode;
    }

    public BouleProperty<Account> selectedAccountProperty() {
        return selectedAccount;
    }

    public void setGlobalImpliedVolatilityShiftMode(@NonNull GlobalImpliedVolatilityShiftMode globalImpliedVolatilityShiftMode) {
        this.globalImpliedVolatilityShiftMode.set(globalImpliedVolatilityShiftMode);
    }

    /**
     * Goes through the stepper helper, so the highlight listener attached to the helper's input
     * percent sees the new value.
     */
    public void setGlobalImpliedVolatilityShiftValue(@NonNull Percent globalImpliedVolatilityShiftValue) {
        this.globalImpliedVolatilityShiftValueHelper.setInputPercent(globalImpliedVolatilityShiftValue);
    }

    /**
     * A value set here or through the writable property is replaced by the next mode or shift
     * value change.
     */
    public void setHighlightImpliedVolatilityShiftInput(boolean highlightImpliedVolatilityShiftInput) {
        this.highlightImpliedVolatilityShiftInput.setValue(highlightImpliedVolatilityShiftInput);
    }

    /**
     * Setting the mode triggers the constructor's listener, which updates the three disable flags.
     */
    public void setPriceSliceOverrideMode(@NonNull PriceSliceOverrideMode priceSliceOverrideMode) {
        this.priceSliceOverrideMode.set(priceSliceOverrideMode);
    }

    public void setPriceSliceOverridePercent(Percent priceSliceOverridePercent) {
        this.priceSliceOverridePercentHelper.setInputPercent(priceSliceOverridePercent);
    }

    public void setRiskCalcBasisMode(RiskCalcBasisMode riskCalcBasisMode) {
        this.riskCalcBasisMode.set(riskCalcBasisMode);
    }

    public void setSelectedAccount(Account account) {
        selectedAccount.set(account);
    }

    /**
     * Delegates to the current shift mode and passes it the current shift value, so the result
     * changes whenever either setting changes.
     */
    public Percent shiftImpliedVolatility(Percent percent) {
        return getGlobalImpliedVolatilityShiftMode().shift(percent, getGlobalImpliedVolatilityShiftValue());
    }

    /**
     * Uses the same mode and value as shiftImpliedVolatility, through the mode's unShift.
     */
    public Percent unShiftImpliedVolatility(Percent percent) {
        return getGlobalImpliedVolatilityShiftMode().unShift(percent, getGlobalImpliedVolatilityShiftValue());
    }
}
