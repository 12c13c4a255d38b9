/*
 * Keeps two live views of which order-form controls to show: a flat ordered list and a map from
 * form page to that page's controls. Both are derived from the current order entry's order type,
 * time in force and price-effect override flag, and from whether the bracket manager shows its
 * bracket button. setOrderEntry points a run-loop updater at those properties on the current entry
 * and schedules it, and the updater runs updateVisibleMutators to rebuild the list and then the
 * map. The getters return the fields themselves, which are cleared and refilled in place. tearDown
 * detaches the updater from the entry before tearing it down.
 */
package tasty.mobile.trade.mutators;

import static com.cylania.boule.util.BouleUtil.multiTearDown;
import static com.cylania.runloop.RunLoopUpdater.wrap;
import static com.cylania.trade.model.OrderType.isStopLike;
import static tasty.mobile.trade.mutators.ProTableOrderFormMutatorItem.*;

import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownRegistry;
import com.cylania.boule.TearDownable;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.TimeInForce;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ImmutableList;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

@Reusable
public class ProTableOrderFormMutatorHelper implements TearDownable {
    /**
     * Base order for the flat list, into which optional items are inserted next to TIF and
     * LIMIT_PRICE. Both must stay here: without TIF, GTD would land at index 0 and COST_TYPE's
     * insert would get index -1 and throw, and without LIMIT_PRICE the STOP_PRICE insert would
     * throw the same way.
     */
    private static final List<ProTableOrderFormMutatorItem> DEFAULT_MUTATORS = ImmutableList.of(
            MID_NAT,
            STATISTICS,
            STRIKE_WIDTH_QUANTITY,
            ORDER_TYPE,
            TIF,
            EXPIRATION,
            LIMIT_PRICE
    );
    private final TearDownRegistry tearDownRegistry = new TearDownRegistry();
    private final BouleArray<ProTableOrderFormMutatorItem> visibleMutators = new ArrayProxy<>();
    /**
     * A LinkedHashMap keeps pages in the declaration order of ProTableOrderFormPageableItem,
     * because updatePageableMutatorsMap inserts them in values() order.
     */
    private final Map<ProTableOrderFormPageableItem, List<ProTableOrderFormMutatorItem>> pageableMutatorsMap = new LinkedHashMap<>();
    private final RunLoopUpdater visibleMutatorsUpdater;
    private final BracketOrderEntryManager bracketOrderEntryManager;
    /**
     * The recompute methods dereference this without a null check, so they assume an entry is set
     * when they run.
     */
    private OrderEntry orderEntry;

    @Inject
    public ProTableOrderFormMutatorHelper(RunLoop runLoop, OrderEntryManager orderEntryManager, BracketOrderEntryManager bracketOrderEntryManager) {
        this.bracketOrderEntryManager = bracketOrderEntryManager;

        // The wrapped task does nothing until on() names the properties that should trigger it;
        // schedule() queues a run directly.
        visibleMutatorsUpdater = wrap(runLoop.scheduleOnce(this::updateVisibleMutators));
        tearDownRegistry.register(orderEntryManager.orderEntryProperty().addSimpleListener(this::setOrderEntry));
        // Applies the entry present at construction; the listener registered above handles later
        // replacements.
        setOrderEntry(orderEntryManager.getOrderEntry());
    }

    /**
     * A stop-like GTD entry gives PRICE [STOP_PRICE, LIMIT_PRICE] and EXPIRATION_AND_GTD
     * [EXPIRATION, GTD]. For a non-stop entry EXPIRATION moves to the PRICE page as [EXPIRATION,
     * LIMIT_PRICE].
     */
    private List<ProTableOrderFormMutatorItem> getVisibleMutatorsForPage(ProTableOrderFormPageableItem pageableItem) {
        boolean isStopLikeOrder = isStopLike(orderEntry.getOrderType());
        boolean shouldUsePriceEffectOverride = orderEntry.shouldUsePriceEffectOverride();
        boolean isInBracketMode = bracketOrderEntryManager.isShowBracketButton();
        List<ProTableOrderFormMutatorItem> ret = new ArrayList<>();
        // There is no default branch, so a page constant not handled here yields an empty list and
        // is left out of the map.
        switch (pageableItem) {
            case PRICE:
                if (isStopLikeOrder) {
                    ret.addAll(Arrays.asList(STOP_PRICE, LIMIT_PRICE));
                } else {
                    ret.addAll(Arrays.asList(EXPIRATION, LIMIT_PRICE));
                }
                break;
            case EXPIRATION_AND_GTD:
                if (isStopLikeOrder) {
                    ret.add(EXPIRATION);
                }
                if (orderEntry.getTimeInForce() == TimeInForce.GTD) {
                    ret.add(GTD);
                }
                break;
            case ORDER_TYPE_AND_TIF:
                if (shouldUsePriceEffectOverride) {
                    ret.addAll(Arrays.asList(ORDER_TYPE, COST_TYPE, TIF));
                } else {
                    ret.addAll(Arrays.asList(ORDER_TYPE, TIF));
                }
                break;
            case STRIKE_WIDTH_QUANTITY:
                ret.add(STRIKE_WIDTH_QUANTITY);
                break;
            case BRACKET:
                if (isInBracketMode) {
                    ret.add(BRACKET);
                }
                break;
        }
        return ret;
    }

    private void setOrderEntry(OrderEntry orderEntry) {
        OrderEntry previousOrderEntry = this.orderEntry;
        if (previousOrderEntry != null) {
            // Listeners are removed from the old entry before the field is replaced, so changes on
            // the old entry stop triggering a recompute; this.orderEntry still equals
            // previousOrderEntry here.
            visibleMutatorsUpdater.off(previousOrderEntry, OrderEntry.Property.orderType)
                    .off(this.orderEntry, OrderEntry.Property.timeInForce)
                    .off(bracketOrderEntryManager, BracketOrderEntryManager.Property.showBracketButton);
        }
        this.orderEntry = orderEntry;
        // A null entry (as in tearDown) only detaches and schedules nothing.
        if (orderEntry != null) {
            visibleMutatorsUpdater.on(orderEntry, OrderEntry.Property.orderType)
                    .on(this.orderEntry, OrderEntry.Property.timeInForce)
                    .on(bracketOrderEntryManager, BracketOrderEntryManager.Property.showBracketButton)
                    .schedule();
        }
    }


    /**
     * Pages whose list is empty are omitted. For example, BRACKET is absent unless the bracket
     * button is shown, and EXPIRATION_AND_GTD is absent for a non-stop entry that is not GTD.
     */
    private void updatePageableMutatorsMap() {
        pageableMutatorsMap.clear();
        for (ProTableOrderFormPageableItem item : ProTableOrderFormPageableItem.values()) {
            List<ProTableOrderFormMutatorItem> mutatorsForPage = getVisibleMutatorsForPage(item);
            if (!mutatorsForPage.isEmpty()) {
                pageableMutatorsMap.put(item, mutatorsForPage);
            }
        }
    }

    /**
     * With every condition true, the defaults become [MID_NAT, STATISTICS, STRIKE_WIDTH_QUANTITY,
     * ORDER_TYPE, COST_TYPE, TIF, GTD, EXPIRATION, STOP_PRICE, LIMIT_PRICE, BRACKET]. Each insert
     * looks up its anchor's index at that moment, so earlier inserts do not misplace later ones.
     */
    private void updateVisibleMutators() {
        visibleMutators.clear();
        List<ProTableOrderFormMutatorItem> mutatorItems = new ArrayList<>(DEFAULT_MUTATORS);
        if (orderEntry.getTimeInForce() == TimeInForce.GTD) {
            mutatorItems.add(mutatorItems.indexOf(ProTableOrderFormMutatorItem.TIF) + 1, ProTableOrderFormMutatorItem.GTD);
        }
        if (isStopLike(orderEntry.getOrderType())) {
            mutatorItems.add(mutatorItems.indexOf(LIMIT_PRICE), ProTableOrderFormMutatorItem.STOP_PRICE);
        }
        if (orderEntry.shouldUsePriceEffectOverride()) {
            mutatorItems.add(mutatorItems.indexOf(TIF), COST_TYPE);
        }
        if (bracketOrderEntryManager.isShowBracketButton()) {
            mutatorItems.add(ProTableOrderFormMutatorItem.BRACKET);
        }
        visibleMutators.addAll(mutatorItems);
        // Rebuilt right after the list from the same entry state, so both views agree.
        updatePageableMutatorsMap();
    }

    public Map<ProTableOrderFormPageableItem, List<ProTableOrderFormMutatorItem>> getPageableMutatorsMap() {
        return pageableMutatorsMap;
    }

    public BouleArray<ProTableOrderFormMutatorItem> getVisibleMutators() {
        return visibleMutators;
    }

    @Override
    public void tearDown() {
        // Detaches from the entry first, while the updater is still usable, and only then tears
        // the updater down.
        setOrderEntry(null);
        multiTearDown(visibleMutatorsUpdater, tearDownRegistry);
    }
}
