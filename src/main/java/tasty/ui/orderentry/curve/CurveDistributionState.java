/*
 * Keeps the probability distribution for the curve view in step with the order being entered and
 * the positions held in its underlying. When the loading state's ready property changes, the state
 * is cleared and the underlying's position entries are loaded. After that, a throttled scheduler
 * re-runs update() whenever the selected option chain, the order structure, market data, the
 * hovered expiration or the position array changes. update() takes a date from the order legs or
 * the positions and resolves it to an expiration in the selected chain. A hovered expiration wins
 * over that one, and a new DistributionHelper is built from the underlying quote unless it is
 * similar to the current one. Each result is published through Boule change events that observers
 * read.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.math.util.DistributionHelper;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.pop.PopService;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.NumericFindingMode;

import dagger.Reusable;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.runloop.RunLoop;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

@Reusable
public class CurveDistributionState extends BouleObject {
    /**
     * Observers get only the read-only view from distributionHelperProperty(); the value is
     * written solely through setDistributionHelper, from update() or clear().
     */
    private final BouleReadOnlyWrapperProperty<DistributionHelper> distributionHelper =
                          new BouleReadOnlyWrapperProperty<>(this, Property.distributionHelper);
    private final OrderEntryOptionChainState optionChainState;
    private final OrderEntryLoadingState loadingState;
    private final RunLoopUpdater scheduler;
    private final StructureChangedTracker structureChangedTracker;
    /**
     * The scheduler is subscribed to whichever array this field holds, so edits to the held
     * positions reschedule update(); the observers at the end of the constructor move that
     * subscription when the field is replaced.
     */
    private BouleArray<PositionEntry> positionEntries;
    private OptionExpiration closestOptionExpiration;
    private OptionExpiration hoverOptionExpiration;
    /**
     * Holds the hovered expiration if one is set, otherwise the closest one, and is the expiration
     * the distribution helper is built for.
     */
    private OptionExpiration targetOptionExpiration;

    @Inject
    public CurveDistributionState(OrderEntryLoadingState loadingState,
                                  OrderEntryOptionChainState optionChainState,
                                  RunLoop loop,
                                  StructureChangedTracker structureChangedTracker,
                                  MarketChangedTracker marketChangedTracker,
                                  UnderlyingPositionEntriesMapManager positionEntriesMapManager) {
        this.loadingState = loadingState;
        this.optionChainState = optionChainState;
        this.structureChangedTracker = structureChangedTracker;
        // update() is never called directly by the listeners wired below; every change goes
        // through this throttled loop callback, created with argument 33.
        scheduler = RunLoopUpdater.wrap(loop.throttle(33, this::update));
        // Clearing first drops the previous closest expiration and helper before the new
        // underlying's data arrives. If the underlying is null, the position entries keep their
        // last value rather than being reset.
        loadingState.addObserver(OrderEntryLoadingState.Property.ready, (e) -> {
            clear();
            scheduler.schedule();

            Security security = loadingState.getUnderlyingSecurity();
            if (security == null) return;

            setPositionEntries(positionEntriesMapManager.get(security));
        });
        // Each of these sources reschedules update() on change, including this object's own
        // hoverOptionExpiration, so setting a hover recomputes the target expiration and the
        // helper.
        scheduler.on(optionChainState, OrderEntryOptionChainState.Property.selectedOptionChain)
                 .on(structureChangedTracker)
                 .on(marketChangedTracker)
                 .on(this, Property.hoverOptionExpiration);
        Property positionProp = Property.positionEntries;
        // Runs before the field changes, detaching the scheduler from the outgoing array; without
        // it the old array would keep triggering updates after being replaced.
        addBeforeObserver(positionProp, (e) -> scheduler.off(positionEntries));
        // Subscribes to the new array and forces one recompute. A null array is neither subscribed
        // nor scheduled here.
        addObserver(positionProp, (e) -> {
            if (positionEntries == null) return;
            scheduler.on(positionEntries);
            scheduler.schedule();
        });
    }

    public ReadOnlyProperty<DistributionHelper> distributionHelperProperty() {
        return distributionHelper.getReadOnlyProperty();
    }
    public OptionExpiration getClosestOptionExpiration() {
        return closestOptionExpiration;
    }
    public DistributionHelper getDistributionHelper() {
        return distributionHelper.get();
    }
    public OptionExpiration getHoverOptionExpiration() {
        return hoverOptionExpiration;
    }
    public BouleArray<PositionEntry> getPositionEntries() {
        return positionEntries;
    }
    public OptionExpiration getTargetOptionExpiration() {
        return targetOptionExpiration;
    }

    public void setClosestOptionExpiration(OptionExpiration closestOptionExpiration) {
        // Only this setter skips equal values, so update() re-running with the same closest
        // expiration fires no closestOptionExpiration event.
        if (Objects.equals(closestOptionExpiration, this.closestOptionExpiration)) return;

        ChangeEvent event = willTrigger(Property.closestOptionExpiration, this.closestOptionExpiration, closestOptionExpiration);
        this.closestOptionExpiration = closestOptionExpiration;
        trigger(event);
    }
    public void setHoverOptionExpiration(OptionExpiration hoverOptionExpiration) {
        ChangeEvent event = willTrigger(Property.hoverOptionExpiration, this.hoverOptionExpiration, hoverOptionExpiration);
        this.hoverOptionExpiration = hoverOptionExpiration;
        trigger(event);
    }
    public void setPositionEntries(BouleArray<PositionEntry> positionEntries) {
        ChangeEvent event = willTrigger(Property.positionEntries, this.positionEntries, positionEntries);
        this.positionEntries = positionEntries;
        trigger(event);
    }
    public void setTargetOptionExpiration(OptionExpiration targetOptionExpiration) {
        ChangeEvent event = willTrigger(Property.targetOptionExpiration, this.targetOptionExpiration, targetOptionExpiration);
        this.targetOptionExpiration = targetOptionExpiration;
        trigger(event);
    }

    /**
     * Without readiness or a selected chain, the closest expiration and the helper are cleared,
     * but targetOptionExpiration keeps whatever it last held.
     */
    public void update() {
        if (!loadingState.isReady() || optionChainState.getSelectedOptionChain() == null) {
            clear();
            return;
        }

        Date targetExpirationDate = determineExpirationDate();
        // Resolves the date against the selected chain using FLOOR finding mode; the result may be
        // null, which leaves the target null unless a hover is set.
        OptionExpiration closestOptionExpiration = optionChainState.getSelectedOptionChain().findNearestExpiration(targetExpirationDate, NumericFindingMode.FLOOR);
        setClosestOptionExpiration(closestOptionExpiration);

        // Example: with hover set to one expiration and closest resolved to another, the target is
        // the hovered one; clearing the hover on the next update falls back to closest.
        OptionExpiration targetOptionExpiration = hoverOptionExpiration != null ? hoverOptionExpiration : closestOptionExpiration;
        setTargetOptionExpiration(targetOptionExpiration);
        // A null target leaves the existing helper in place rather than clearing it.
        if (targetOptionExpiration == null) return;
        determineNextDistributionHelper();
    }

    private void clear() {
        setClosestOptionExpiration(null);
        setDistributionHelper(null);
    }

    /**
     * Order legs take precedence. The earliest expiration among opening option legs is tried
     * first, then among all legs, then the PopService default. Only an empty or stock-only order
     * falls through to the position entries. The current time is passed to each lookup alongside
     * the entries.
     */
    public Date determineExpirationDate() {
        long timestamp = System.currentTimeMillis();
        OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        if (!OrderEntryUtil.isEmpty(orderEntry) && !orderEntry.isStockOnly()) {
            BouleArray<OrderEntryLeg> legs = orderEntry.getLegs();
            List<OrderEntryLeg> openingOptionLegs = SecurityEntriesUtil.getOpeningOptionLegs(legs);
            if (!openingOptionLegs.isEmpty()) {
                OrderEntryLeg leg = SecurityEntriesUtil.getEntryLowestExpirationDate(openingOptionLegs, timestamp);
                if (leg != null) {
                    return leg.getExpirationDate();
                }
            }
            OrderEntryLeg entry = SecurityEntriesUtil.getEntryLowestExpirationDate(legs, timestamp);
            if (entry != null) {
                return entry.getExpirationDate();
            }
            return PopService.createDefaultExpirationDate();
        }

        return determineExpirationDateFromPositions(timestamp);
    }

    /**
     * A null or empty position array, or no entry found for the given time, yields the PopService
     * default date.
     */
    private Date determineExpirationDateFromPositions(long timestamp) {
        BouleArray<PositionEntry> entries = getPositionEntries();
        if (!CollectionUtil.isNotEmpty(entries)) return PopService.createDefaultExpirationDate();

        PositionEntry entry = SecurityEntriesUtil.getEntryLowestExpirationDate(entries, timestamp);
        if (entry == null) return PopService.createDefaultExpirationDate();

        return entry.getExpirationDate();
    }

    /**
     * Keeping a similar previous helper means no distributionHelper change event fires for a
     * helper that would be near-identical. When there is no previous helper, the new one is always
     * set.
     */
    private void determineNextDistributionHelper() {
        DistributionHelper previousHelper = getDistributionHelper();
        DistributionHelper helper = DistributionHelper.withStockQuoteAndOptionExpiration(loadingState.getUnderlyingQuote(), targetOptionExpiration);
        if (previousHelper != null && DistributionHelper.isSimilar(previousHelper, helper)) {
            return;
        }
        setDistributionHelper(helper);
    }

    private void setDistributionHelper(DistributionHelper distributionHelper) {
        this.distributionHelper.set(distributionHelper);
    }

    public enum Property implements Key {
        closestOptionExpiration,
        distributionHelper,
        hoverOptionExpiration,
        targetOptionExpiration,
        quoteExpiration,
        positionEntries
    }
}
