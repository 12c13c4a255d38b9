/*
 * Holds the observable state of a curve analysis view as Boule properties: which lines, curves,
 * labels and overlays to draw, the theoretical spot price with its step, floor, text and validity,
 * the evaluation date, pricing inputs, cost and the theoretical profit/loss equation. Most entries
 * are plain stored properties, but two curve-visibility flags are computed from showAnalysis and
 * the per-curve switches, and theoSpotPriceValid is derived from theoSpotPrice. When a
 * CurveAnalysisPreferences object is set, nine of its properties are tied to the matching state
 * properties and the previous object's are unbound, so display choices follow whichever
 * preferences are current. Many values have package-private setters and only read-only public
 * views, while user-facing toggles hand out their writable property. Each property is registered
 * under a constant of the nested Property key enum.
 */
package tasty.ui.orderentry.curve.analysis;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.math.util.DistributionHelper;
import com.cylania.math.util.Equation;
import com.cylania.pricing.GreekEquationFactory;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.pricing.TheoPricingInputs;
import com.cylania.trade.model.Cost;

import dagger.Reusable;

import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;

/**
 * Dagger's Reusable scope lets the injector reuse an instance but does not promise a single one,
 * so code here must not rely on all injection sites sharing the same state.
 */
@Reusable
public class CurveAnalysisState extends BouleObject {
    /**
     * The body runs after every field initializer below, so showAnalysis, the show flags and
     * curveAnalysisPreferences already exist when the computed flags and the listener reference
     * them. analysisDistributionCurveVisible is true only when showAnalysis and
     * showAnalysisDistributionCurve are both true. defaultDistributionCurveVisible follows
     * showDefaultDistributionCurve while analysis is shown and is forced true otherwise: with
     * showAnalysis false and showDefaultDistributionCurve false, the analysis curve is hidden and
     * the default curve is visible. The trailing arguments pass each calculation its dependencies.
     */
    @Inject
    public CurveAnalysisState() {
        //noinspection ConstantConditions
        analysisDistributionCurveVisible = BouleUtil.calculatedBoolean(this, Property.analysisDistributionCurveVisible, () ->
                isShowAnalysis() && isShowAnalysisDistributionCurve(), showAnalysis, showAnalysisDistributionCurve);

        //noinspection ConstantConditions
        defaultDistributionCurveVisible = BouleUtil.calculatedBoolean(this, Property.defaultDistributionCurveVisible, () ->
                isShowAnalysis() ? isShowDefaultDistributionCurve() : true, showAnalysis, showDefaultDistributionCurve);

        // Overlay layers start hidden and maxOut starts null until setMaxout stores an input.
        showOverlayLayers = new BouleBooleanProperty(this, Property.showOverlayLayers, false);
        maxOut = new BouleProperty<>(this, Property.maxOut, null);

        // Runs when the preferences object is replaced; o is the previous value and n the new one,
        // and either may be null, so the first set only binds and clearing to null only unbinds.
        curveAnalysisPreferencesProperty().addListener((o, n) -> {
            if(n != null) {
                // Each preference property receives its matching state property through
                // initAndBind; this list must stay in step with the unbind list below, or a
                // replaced preferences object is left bound.
                n.zoneMode.initAndBind(zoneMode);
                n.usePerContractImpliedVolatilitySource.initAndBind(usePerContractImpliedVolatilitySource);
                n.theoGreekMode.initAndBind(theoGreekMode);
                n.showTheoProfitLossLine.initAndBind(showTheoProfitLossLine);
                n.showAtExpProfitLossLine.initAndBind(showAtExpProfitLossLine);
                n.showOptionStrikeQuotePrices.initAndBind(showOptionStrikeQuotePrices);
                n.showInfoFlag.initAndBind(showInfoFlag);
                n.showAnalysisDistributionCurve.initAndBind(showAnalysisDistributionCurve);
                n.showDefaultDistributionCurve.initAndBind(showDefaultDistributionCurve);
            }

            // The old object's nine properties are released after the new ones are bound, so only
            // the current preferences remain tied to this state.
            if(o != null) {
                o.zoneMode.unbind();
                o.usePerContractImpliedVolatilitySource.unbind();
                o.theoGreekMode.unbind();
                o.showTheoProfitLossLine.unbind();
                o.showAtExpProfitLossLine.unbind();
                o.showOptionStrikeQuotePrices.unbind();
                o.showInfoFlag.unbind();
                o.showAnalysisDistributionCurve.unbind();
                o.showDefaultDistributionCurve.unbind();
            }
        });
    }

    /**
     * Master switch read by both computed curve-visibility flags.
     */
    private final BouleBooleanProperty showAnalysis = new BouleBooleanProperty(this, Property.showAnalysis);
    /**
     * Starts as NaN, a non-finite value, before any spot price is set.
     */
    private final BouleDoubleProperty theoSpotPrice = new BouleDoubleProperty(this, Property.theoSpotPrice, Double.NaN);
    private final BouleReadOnlyWrapperProperty<String> theoSpotPriceText
            = new BouleReadOnlyWrapperProperty<>(this, Property.theoSpotPriceText);
    /**
     * The step defaults to 1 and the floor below to 0.01; both change only through package-private
     * setters and are exposed publicly as read-only views.
     */
    private final BouleDoubleProperty theoSpotPriceStep = new BouleDoubleProperty(this, Property.theoSpotPriceStep, 1d);
    private final BouleDoubleProperty theoSpotPriceMinValue = new BouleDoubleProperty(this, Property.theoSpotPriceMinValue, 0.01);
    /**
     * Recomputed from theoSpotPrice through NumberUtil::isFiniteNonZero with false as the starting
     * value; there is no setter for it.
     */
    private final DerivedProperty<Boolean, CurveAnalysisState> theoSpotPriceValid =
            DerivedProperty.derived(this, Property.theoSpotPriceValid, false,
            NumberUtil::isFiniteNonZero, theoSpotPrice);
    /**
     * Defaults to the moment this state is constructed, not to when it is first read.
     */
    private final BouleProperty<Date> evaluateAtDate = new BouleProperty<>(this, Property.evaluateAtDate, new Date());
    private final BouleDoubleProperty underlyingPrice = new BouleDoubleProperty(this, Property.underlyingPrice);
    private final BouleReadOnlyWrapperProperty<Cost> totalCost = new BouleReadOnlyWrapperProperty<>(this, Property.totalCost);
    private final BouleReadOnlyWrapperProperty<DistributionHelper> distributionHelper
            = new BouleReadOnlyWrapperProperty<>(this, Property.distributionHelper);
    /**
     * The original and current pricing inputs are kept as two separate values; clearTheoInputs
     * resets them together.
     */
    private final BouleReadOnlyWrapperProperty<TheoPricingInputs> originalBlackScholesInputs
            = new BouleReadOnlyWrapperProperty<>(this, Property.originalBlackScholesInputs);
    private final BouleReadOnlyWrapperProperty<TheoPricingInputs> blackScholesInputs
            = new BouleReadOnlyWrapperProperty<>(this, Property.blackScholesInputs);
    /**
     * Starts in THEO mode and is one of the nine properties linked to the preferences object.
     */
    private final BouleReadOnlyWrapperProperty<CurveAnalysisZoneMode> zoneMode
            = new BouleReadOnlyWrapperProperty<>(this, Property.zoneMode, CurveAnalysisZoneMode.THEO);
    private final BouleBooleanProperty usePerContractImpliedVolatilitySource
            = new BouleBooleanProperty(this, Property.usePerContractImpliedVolatilitySource, true);
    private final BouleReadOnlyWrapperProperty<Equation> theoProfitLossEquation
            = new BouleReadOnlyWrapperProperty<>(this, Property.theoProfitLossEquation);
    private final BouleReadOnlyWrapperProperty<CurveAnalysisPreferences> curveAnalysisPreferences
                    = new BouleReadOnlyWrapperProperty<>(this, Property.curveAnalysisPreferences);
    /**
     * Anonymous subclass whose validate hook rejects null, which backs the NonNull marking on the
     * getter and setter; the value starts at Quantity.ONE.
     */
    private final BouleReadOnlyWrapperProperty<Quantity> notionalMultiplier =
            new BouleReadOnlyWrapperProperty<Quantity>(this, Property.notionalMultiplier, Quantity.ONE) {
                @Override
                protected Quantity validate(Quantity newValue) {

                    // Throws NullPointerException for a null Quantity; any other value passes
                    // through unchanged.
                    Objects.requireNonNull(newValue);

                    return newValue;
                }
            };

    /**
     * This field, the next six flags, zoneMode and usePerContractImpliedVolatilitySource are the
     * nine properties linked to CurveAnalysisPreferences in the constructor listener;
     * theoGreekMode starts null, which greekToString renders as NO GREEK.
     */
    private final BouleProperty<GreekEquationFactory> theoGreekMode = new BouleProperty<>(this, Property.theoGreekMode, null);
    private final BouleBooleanProperty showTheoProfitLossLine = new BouleBooleanProperty(this, Property.showTheoProfitLossLine, true);
    private final BouleBooleanProperty showAtExpProfitLossLine = new BouleBooleanProperty(this, Property.showAtExpProfitLossLine, true);
    private final BouleBooleanProperty showOptionStrikeQuotePrices = new BouleBooleanProperty(this, Property.showOptionStrikeQuotePrices, true);
    private final BouleBooleanProperty showInfoFlag = new BouleBooleanProperty(this, Property.showInfoFlag, true);
    private final BouleBooleanProperty showAnalysisDistributionCurve = new BouleBooleanProperty(this, Property.showAnalysisDistributionCurve, true);
    /**
     * The only show flag here that defaults to false, so while analysis is shown the default curve
     * stays hidden until it is switched on.
     */
    private final BouleBooleanProperty showDefaultDistributionCurve = new BouleBooleanProperty(this, Property.showDefaultDistributionCurve, false);
    /**
     * Both computed flags are assigned in the constructor and have no setters.
     */
    private final BouleBooleanReadOnlyProperty analysisDistributionCurveVisible;
    private final BouleBooleanReadOnlyProperty defaultDistributionCurveVisible;
    /**
     * Writable inside this class but handed out only as a read-only view.
     */
    private final BouleBooleanProperty showOverlayLayers;
    private final BouleProperty<TheoPricingInput> maxOut;

    public BouleBooleanReadOnlyProperty analysisDistributionCurveVisibleProperty() {

        return analysisDistributionCurveVisible;
    }

    /**
     * Public callers get a read-only view; writes go through the package-private
     * setBlackScholesInputs.
     */
    public ReadOnlyProperty<TheoPricingInputs> blackScholesInputsProperty() {

        return blackScholesInputs.getReadOnlyProperty();
    }

    /**
     * Resets the original inputs first and then the current ones, both to the same EMPTY_INPUTS
     * constant.
     */
    void clearTheoInputs() {

        TheoPricingInputs emptyInputs = TheoPricingInputs.EMPTY_INPUTS;
        setOriginalBlackScholesInputs(emptyInputs);
        setBlackScholesInputs(emptyInputs);
    }

    public ReadOnlyProperty<CurveAnalysisPreferences> curveAnalysisPreferencesProperty() {

        return curveAnalysisPreferences.getReadOnlyProperty();
    }

    public BouleBooleanReadOnlyProperty defaultDistributionCurveVisibleProperty() {

        return defaultDistributionCurveVisible;
    }

    public ReadOnlyProperty<DistributionHelper> distributionHelperProperty() {

        return distributionHelper.getReadOnlyProperty();
    }

    public BouleProperty<Date> evaluateAtDateProperty() {

        return evaluateAtDate;
    }

    public TheoPricingInputs getBlackScholesInputs() {

        return blackScholesInputs.get();
    }

    CurveAnalysisPreferences getCurveAnalysisPreferences() {

        return curveAnalysisPreferences.get();
    }

    public DistributionHelper getDistributionHelper() {

        return distributionHelper.get();
    }

    public Date getEvaluateAtDate() {

        return evaluateAtDate.get();
    }

    @NonNull public Quantity getNotionalMultiplier() {

        return notionalMultiplier.get();
    }

    public TheoPricingInputs getOriginalBlackScholesInputs() {

        return originalBlackScholesInputs.get();
    }

    public GreekEquationFactory getTheoGreekMode() {

        return theoGreekMode.get();
    }

    public Equation getTheoProfitLossEquation() {

        return theoProfitLossEquation.get();
    }

    /**
     * Returns NaN until a price is set, because of the field's default.
     */
    public double getTheoSpotPrice() {

        return theoSpotPrice.getValue();
    }

    public double getTheoSpotPriceMinValue() {

        return theoSpotPriceMinValue.getValue();
    }

    public double getTheoSpotPriceStep() {

        return theoSpotPriceStep.getValue();
    }

    public String getTheoSpotPriceText() {

        return theoSpotPriceText.get();
    }

    public Cost getTotalCost() {

        return totalCost.get();
    }

    public double getUnderlyingPrice() {

        return underlyingPrice.getValue();
    }

    public CurveAnalysisZoneMode getZoneMode() {

        return zoneMode.get();
    }

    /**
     * Maps null to the label NO GREEK and any factory to its constant name; stringToGreek reverses
     * this, and because a Java constant name cannot contain a space, NO GREEK always maps back to
     * null.
     */
    @NonNull public String greekToString(GreekEquationFactory gek) {

        return gek == null ? "NO GREEK" : gek.name();
    }

    /**
     * Reads the flag computed in the constructor from showAnalysis and
     * showAnalysisDistributionCurve.
     */
    public boolean isAnalysisDistributionCurveVisible() {

        //noinspection ConstantConditions
        return analysisDistributionCurveVisible.getValue();
    }

    /**
     * True whenever analysis is hidden, otherwise the value of showDefaultDistributionCurve.
     */
    public boolean isDefaultDistributionCurveVisible() {

        //noinspection ConstantConditions
        return defaultDistributionCurveVisible.getValue();
    }

    public boolean isShowAnalysis() {

        return showAnalysis.getValue();
    }

    public boolean isShowAnalysisDistributionCurve() {

        return showAnalysisDistributionCurve.getValue();
    }

    public boolean isShowAtExpProfitLossLine() {

        return showAtExpProfitLossLine.getValue();
    }

    public boolean isShowDefaultDistributionCurve() {

        return showDefaultDistributionCurve.getValue();
    }

    public boolean isShowInfoFlag() {

        return showInfoFlag.getValue();
    }

    public boolean isShowOptionStrikeQuotePrices() {

        return showOptionStrikeQuotePrices.getValue();
    }

    public boolean isShowOverlayLayers() {

        return showOverlayLayers.getValue();
    }

    public boolean isShowTheoProfitLossLine() {

        return showTheoProfitLossLine.getValue();
    }

    public boolean isTheoSpotPriceValid() {

        // Boolean.TRUE.equals treats a null derived value as false, so this never unboxes null.
        return Boolean.TRUE.equals(theoSpotPriceValid.get());
    }

    public boolean isUsePerContractImpliedVolatilitySource() {

        return usePerContractImpliedVolatilitySource.getValue();
    }

    public BouleProperty<TheoPricingInput> maxOutProperty() {

        return maxOut;
    }

    public ReadOnlyProperty<Quantity> notionalMultiplierProperty() {

        return notionalMultiplier.getReadOnlyProperty();
    }

    public ReadOnlyProperty<TheoPricingInputs> originalBlackScholesInputsProperty() {

        return originalBlackScholesInputs.getReadOnlyProperty();
    }

    void setBlackScholesInputs(TheoPricingInputs newInputs) {

        blackScholesInputs.set(newInputs);
    }

    /**
     * Setting a new object triggers the listener registered in the constructor, which binds the
     * new preferences and unbinds the old ones.
     */
    void setCurveAnalysisPreferences(CurveAnalysisPreferences preferences) {

        curveAnalysisPreferences.set(preferences);
    }

    void setDistributionHelper(DistributionHelper newHelper) {

        distributionHelper.set(newHelper);
    }

    public void setEvaluateAtDate(Date date) {

        evaluateAtDate.set(date);
    }

    void setMaxout(TheoPricingInput maxout) {

        maxOut.set(maxout);
    }

    /**
     * The NonNull marking is enforced at run time by the wrapper's validate override.
     */
    void setNotionalMultiplier(@NonNull Quantity notionalMultiplier) {

        this.notionalMultiplier.set(notionalMultiplier);
    }

    void setOriginalBlackScholesInputs(TheoPricingInputs newInputs) {

        originalBlackScholesInputs.set(newInputs);
    }

    public void setShowAnalysis(boolean showAnalysis) {

        this.showAnalysis.setValue(showAnalysis);
    }

    public void setShowAnalysisDistributionCurve(boolean showAnalysisDistributionCurve) {

        this.showAnalysisDistributionCurve.setValue(showAnalysisDistributionCurve);
    }

    public void setShowAtExpProfitLossLine(boolean showAtExpProfitLossLine) {

        this.showAtExpProfitLossLine.setValue(showAtExpProfitLossLine);
    }

    public void setShowDefaultDistributionCurve(boolean showDefaultDistributionCurve) {

        this.showDefaultDistributionCurve.setValue(showDefaultDistributionCurve);
    }

    public void setShowInfoFlag(boolean showInfoFlag) {

        this.showInfoFlag.setValue(showInfoFlag);
    }

    public void setShowOptionStrikeQuotePrices(boolean showOptionStrikeQuotePrices) {

        this.showOptionStrikeQuotePrices.setValue(showOptionStrikeQuotePrices);
    }

    /**
     * This package-private setter is the only writer of showOverlayLayers.
     */
    void setShowOverlayLayers(boolean showOverlayLayers) {

        this.showOverlayLayers.setValue(showOverlayLayers);
    }

    public void setShowTheoProfitLossLine(boolean showTheoProfitLossLine) {

        this.showTheoProfitLossLine.setValue(showTheoProfitLossLine);
    }

    public void setTheoGreekMode(GreekEquationFactory newGreek) {

        theoGreekMode.set(newGreek);
    }

    void setTheoProfitLossEquation(Equation theoProfitLossEquation) {

        this.theoProfitLossEquation.set(theoProfitLossEquation);
    }

    /**
     * theoSpotPriceValid is derived from this value, so setting it also changes validity.
     */
    public void setTheoSpotPrice(double value) {

        theoSpotPrice.setValue(value);
    }

    void setTheoSpotPriceMinValue(double theoSpotPriceMinValue) {

        this.theoSpotPriceMinValue.setValue(theoSpotPriceMinValue);
    }

    void setTheoSpotPriceStep(double theoSpotPriceStep) {

        this.theoSpotPriceStep.setValue(theoSpotPriceStep);
    }

    void setTheoSpotPriceText(String theoSpotPriceText) {

        this.theoSpotPriceText.set(theoSpotPriceText);
    }

    void setTotalCost(Cost totalCost) {

        this.totalCost.set(totalCost);
    }

    void setUnderlyingPrice(double underlyingPrice) {

        this.underlyingPrice.setValue(underlyingPrice);
    }

    public void setUsePerContractImpliedVolatilitySource(boolean usePerContractImpliedVolatilitySource) {

        this.usePerContractImpliedVolatilitySource.setValue(usePerContractImpliedVolatilitySource);
    }

    public void setZoneMode(CurveAnalysisZoneMode zoneMode) {

        this.zoneMode.set(zoneMode);
    }

    public BouleBooleanProperty showAnalysisDistributionCurveProperty() {

        return showAnalysisDistributionCurve;
    }

    public BouleBooleanProperty showAnalysisProperty() {

        return showAnalysis;
    }

    public BouleBooleanProperty showAtExpProfitLossLineProperty() {

        return showAtExpProfitLossLine;
    }

    public BouleBooleanProperty showDefaultDistributionCurveProperty() {

        return showDefaultDistributionCurve;
    }

    public BouleBooleanProperty showInfoFlagProperty() {

        return showInfoFlag;
    }

    public BouleBooleanProperty showOptionStrikeQuotePricesProperty() {

        return showOptionStrikeQuotePrices;
    }

    /**
     * Unlike the other show getters, this returns a read-only view, so overlays can be toggled
     * only from inside the package.
     */
    public BouleBooleanReadOnlyProperty showOverlayLayersProperty() {

        return showOverlayLayers.getReadOnlyProperty();
    }

    public BouleBooleanProperty showTheoProfitLossLineProperty() {

        return showTheoProfitLossLine;
    }

    /**
     * Linear scan over every GreekEquationFactory constant for an exact, case-sensitive name
     * match; null, unknown text and NO GREEK all yield null.
     */
    public GreekEquationFactory stringToGreek(String string) {

        return Arrays.stream(GreekEquationFactory.values())
                .filter(gek -> gek.name().equals(string))
                .findFirst().orElse(null);
    }

    public BouleProperty<GreekEquationFactory> theoGreekModeProperty() {

        return theoGreekMode;
    }

    public ReadOnlyProperty<Equation> theoProfitLossEquationProperty() {

        return theoProfitLossEquation.getReadOnlyProperty();
    }

    public BouleDoubleReadOnlyProperty theoSpotPriceMinValueProperty() {

        return theoSpotPriceMinValue.getReadOnlyProperty();
    }

    public BouleDoubleProperty theoSpotPriceProperty() {

        return theoSpotPrice;
    }

    public BouleDoubleReadOnlyProperty theoSpotPriceStepProperty() {

        return theoSpotPriceStep.getReadOnlyProperty();
    }

    public ReadOnlyProperty<String> theoSpotPriceTextProperty() {

        return theoSpotPriceText.getReadOnlyProperty();
    }

    /**
     * Returns the derived property itself, which offers no write access.
     */
    public ReadOnlyProperty<Boolean> theoSpotPriceValidProperty() {

        return theoSpotPriceValid;
    }

    public ReadOnlyProperty<Cost> totalCostProperty() {

        return totalCost.getReadOnlyProperty();
    }

    /**
     * Read-only view; only setUnderlyingPrice in this package changes the value.
     */
    public BouleDoubleReadOnlyProperty underlyingPriceProperty() {

        return underlyingPrice.getReadOnlyProperty();
    }

    public BouleBooleanProperty usePerContractImpliedVolatilitySourceProperty() {

        return usePerContractImpliedVolatilitySource;
    }

    /**
     * Returns the wrapper with write access, unlike the read-only views given for the other
     * wrapper properties.
     */
    public BouleProperty<CurveAnalysisZoneMode> zoneModeProperty() {

        return zoneMode;
    }

    /**
     * Each property passes one of these constants to its constructor as its key, so a new property
     * needs a new constant here.
     */
    enum Property implements Key {
        showAnalysis,
        theoSpotPrice,
        theoSpotPriceValid,
        theoSpotPriceStep,
        theoSpotPriceMinValue,
        theoSpotPriceText,
        evaluateAtDate,
        underlyingPrice,
        totalCost,
        distributionHelper,
        theoProfitLossEquation,
        originalBlackScholesInputs,
        blackScholesInputs,
        zoneMode,
        usePerContractImpliedVolatilitySource,
        orderEntryLimitPrice,
        curveAnalysisPreferences,
        notionalMultiplier,
        theoGreekMode,
        showAtExpProfitLossLine,
        showOptionStrikeQuotePrices,
        showInfoFlag,
        showAnalysisDistributionCurve,
        analysisDistributionCurveVisible,
        showDefaultDistributionCurve,
        defaultDistributionCurveVisible,
        showTheoProfitLossLine,
        showOverlayLayers,
        maxOut,

    }
}
