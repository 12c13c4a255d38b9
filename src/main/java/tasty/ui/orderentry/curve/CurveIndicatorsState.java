/*
 * Works out where the dividend and earnings date markers sit on the curve. For each kind it finds
 * the visible expiration closest to the event and marks that kind visible when one is found. It
 * then derives a buy-side vertical offset at that expiration and a sell-side offset one index
 * earlier. One debounced run-loop updater recomputes all six properties when the visible
 * expirations, the view height or either adapter's formatted event date changes. Consumers read
 * the results through read-only properties, and both adapters are exposed as well.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleDoubleReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.PositionType;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;

@Reusable
public class CurveIndicatorsState extends BouleObject{
    /**
     * Keys that name the six properties created in the constructor.
     */
    public enum Property implements Key {
        buyDividendsOffset, sellDividendsOffset, dividendsVisible, buyEarningsOffset, sellEarningsOffset, earningsVisible;
    }

    /**
     * Offsets start as NaN and visibility as false. An offset goes back to NaN whenever its kind
     * is hidden, so a NaN offset goes with a hidden marker.
     */
    private final BouleDoubleProperty buyDividendsOffset;
    private final BouleDoubleProperty sellDividendsOffset;
    private final BouleBooleanProperty dividendsVisible;
    private final BouleDoubleProperty buyEarningsOffset;
    private final BouleDoubleProperty sellEarningsOffset;
    private final BouleBooleanProperty earningsVisible;
    private final CurveVisibleState visibleState;
    private final DateIndicatorModelAdapter.Dividends dividendsDateIndicatorAdapter;
    private final DateIndicatorModelAdapter.Earnings earningsDateIndicatorAdapter;
    private final RunLoopUpdater dateIndicatorsUpdater;

    @Inject
    public CurveIndicatorsState(
        final RunLoop loop,
        final CurveVisibleState visibleState,
        final DateIndicatorModelAdapter.Dividends dividendsDateIndicatorAdapter,
        final DateIndicatorModelAdapter.Earnings earningsDateIndicatorAdapter) {
        this.buyDividendsOffset = new BouleDoubleProperty(
            this, Property.buyDividendsOffset, Double.NaN);
        this.sellDividendsOffset = new BouleDoubleProperty(
            this, Property.sellDividendsOffset, Double.NaN);
        this.dividendsVisible = new BouleBooleanProperty(
            this, Property.dividendsVisible, false);
        this.buyEarningsOffset = new BouleDoubleProperty(
            this, Property.buyEarningsOffset, Double.NaN);
        this.sellEarningsOffset = new BouleDoubleProperty(
            this, Property.sellEarningsOffset, Double.NaN);
        this.earningsVisible = new BouleBooleanProperty(
            this, Property.earningsVisible, false);

        this.visibleState = visibleState;
        this.dividendsDateIndicatorAdapter = dividendsDateIndicatorAdapter;
        this.earningsDateIndicatorAdapter = earningsDateIndicatorAdapter;
        // Debounced rather than throttled, so a burst of changes collapses into one recomputation
        // after the burst settles.
        this.dateIndicatorsUpdater = RunLoopUpdater.<CurveIndicatorsState>wrap(
            loop.debounce(33, this::updateDateIndicators))
            .on(visibleState.visibleExpirationsProperty())
            .on(visibleState.viewHeightProperty())
            .on(dividendsDateIndicatorAdapter.indicatorHappensAtFormattedProperty())
            .on(earningsDateIndicatorAdapter.indicatorHappensAtFormattedProperty());
        registerForTearDown(dateIndicatorsUpdater);
    }

    private void setBuyDividendsOffset(final double value){
        buyDividendsOffset.setValue(value);
    }
    private void setBuyEarningsOffset(final double value){
        buyEarningsOffset.setValue(value);
    }
    private void setDividendsVisible(final boolean value){
        dividendsVisible.setValue(value);
    }
    private void setEarningsVisible(final boolean value){
        earningsVisible.setValue(value);
    }
    private void setSellDividendsOffset(final double value){
        sellDividendsOffset.setValue(value);
    }
    private void setSellEarningsOffset(final double value){
        sellEarningsOffset.setValue(value);
    }

    private void updateDateIndicators(){
        visibleState.getRowHeight();
        // The same expiration list, together with a date extractor, goes to both adapters.
        final List<OptionExpirationTuple> sortedExpirations =
                visibleState.getVisibleExpirations();

        // Dividends
        final int dividendsIndicatorExpiration = this.dividendsDateIndicatorAdapter
            .findClosestExpiration(sortedExpirations, Integer.MIN_VALUE, OptionExpirationTuple::getExpirationDate);
        setDividendsVisible(Integer.MIN_VALUE != dividendsIndicatorExpiration);
        // getDividendsVisible() reads the flag just set, so the offsets follow this pass's
        // visibility. Example: a closest expiration of 3 gives a buy offset for index 3 with LONG
        // and a sell offset for index 2 with SHORT, both computed from row height and view height.
        setBuyDividendsOffset(getDividendsVisible() ?
            CurveLegSlider.calcExpirationVerticalOffset(dividendsIndicatorExpiration, PositionType.LONG, visibleState.getRowHeight(), visibleState.getViewHeight()) : Double.NaN);
        setSellDividendsOffset(getDividendsVisible() ?
            CurveLegSlider.calcExpirationVerticalOffset(dividendsIndicatorExpiration - 1, PositionType.SHORT, visibleState.getRowHeight(), visibleState.getViewHeight()) : Double.NaN);

        // Earnings
        final int earningsIndicatorExpiration = this.earningsDateIndicatorAdapter
            .findClosestExpiration(sortedExpirations, Integer.MIN_VALUE, OptionExpirationTuple::getExpirationDate);
        // Same steps as for dividends, using the earnings adapter. The two kinds are computed
        // independently, so either can show without the other.
        setEarningsVisible(Integer.MIN_VALUE != earningsIndicatorExpiration);
        setBuyEarningsOffset(getEarningsVisible() ?
            CurveLegSlider.calcExpirationVerticalOffset(earningsIndicatorExpiration, PositionType.LONG, visibleState.getRowHeight(), visibleState.getViewHeight()) : Double.NaN);
        setSellEarningsOffset(getEarningsVisible() ?
            CurveLegSlider.calcExpirationVerticalOffset(earningsIndicatorExpiration - 1, PositionType.SHORT, visibleState.getRowHeight(), visibleState.getViewHeight()) : Double.NaN);
    }

    /**
     * Only updateDateIndicators writes these values, through the private setters; outside code
     * reads them through these read-only views and getters.
     */
    public BouleDoubleReadOnlyProperty buyDividendsOffsetProperty(){
        return buyDividendsOffset.getReadOnlyProperty();
    }
    public BouleDoubleReadOnlyProperty buyEarningsOffsetProperty(){
        return buyEarningsOffset.getReadOnlyProperty();
    }
    public BouleBooleanReadOnlyProperty dividendsVisibleProperty() {
        return dividendsVisible.getReadOnlyProperty();
    }

    public BouleBooleanReadOnlyProperty earningsVisibleProperty() {
        return earningsVisible.getReadOnlyProperty();
    }
    public double getBuyDividendsOffset(){
        return buyDividendsOffset.getValue();
    }
    public double getBuyEarningsOffset(){
        return buyEarningsOffset.getValue();
    }
    /**
     * Returns the same adapter instances whose formatted date the updater listens to.
     */
    public DateIndicatorModelAdapter.Dividends getDividendsAdapter(){
        return dividendsDateIndicatorAdapter;
    }
    public boolean getDividendsVisible(){
        return dividendsVisible.getValue();
    }
    public DateIndicatorModelAdapter.Earnings getEarningsAdapter(){
        return earningsDateIndicatorAdapter;
    }
    public boolean getEarningsVisible(){
        return earningsVisible.getValue();
    }
    public double getSellDividendsOffset(){
        return sellDividendsOffset.getValue();
    }
    public double getSellEarningsOffset(){
        return sellEarningsOffset.getValue();
    }
    public BouleDoubleReadOnlyProperty sellDividendsOffsetProperty(){
        return sellDividendsOffset.getReadOnlyProperty();
    }
    public BouleDoubleReadOnlyProperty sellEarningsOffsetProperty(){
        return sellEarningsOffset.getReadOnlyProperty();
    }
}
