/*
 * Groups the order statuses of the currently selected accounts by underlying security and also
 * keeps one merged list of all of them. The constructor subscribes to SelectedAccountsManager and
 * registers every account already selected. Registering an account attaches a before-observer and
 * an after-observer to its order-status map, buckets the statuses already in it, and adds the map
 * as a source of the merge adapter that fills allStatuses. From then on, before-events take
 * removed statuses out of their buckets and after-events put added ones in, so the buckets follow
 * the maps. tearDown detaches these observers and shuts down the adapter.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.UnderlyingUtil;
import com.cylania.ui.manager.SelectedAccountsEvent;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.BouleArrayMultiMergeAdapter;
import com.cylania.util.UniqueArrayProxy;

import dagger.Reusable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@Reusable
public class UnderlyingOrderStatusesManager implements TearDownable {

    /**
     * Buckets keyed by translated underlying. Entries are only ever added here: a bucket that
     * empties stays in the map, so a later get for that underlying returns the same list instance.
     */
    private final Map<Security, ArrayProxy<OrderStatus>> underlyingMap = new HashMap<>();
    /**
     * Underlyings exposed to callers. findOrCreate adds to it on every call, and removeEntries
     * drops an underlying once its bucket becomes empty.
     */
    private final UniqueArrayProxy<Security> underlyingSecurities = new UniqueArrayProxy<>();

    private final ArrayProxy<OrderStatus> allStatuses = new ArrayProxy<>();
    /**
     * Feeds allStatuses with the merged contents of every map passed to addSource, independently
     * of the per-underlying buckets.
     */
    private final BouleArrayMultiMergeAdapter<OrderStatus> bouleArrayMergeAdapter = new BouleArrayMultiMergeAdapter<>(allStatuses);

    /**
     * Registered as the before-observer, so it handles only the removed side of a change.
     */
    private final Observer<ArrayEvent<OrderStatus>> handleBeforeArrayEvent = (ArrayEvent<OrderStatus> event) -> removeEntries(event.toRemovedIterable());
    /**
     * Registered as the after-observer, so it handles only the added side of a change.
     */
    private final Observer<ArrayEvent<OrderStatus>> handleAfterArrayEvent = (ArrayEvent<OrderStatus> event) -> addEntries(event.toAddedIterable());

    private final Observer<SelectedAccountsEvent> selectedAccountsObserver = this::updateSelectedAccounts;
    private final SelectedAccountsManager selectedAccountsManager;

    @Inject
    public UnderlyingOrderStatusesManager(SelectedAccountsManager selectedAccountsManager) {

        this.selectedAccountsManager = selectedAccountsManager;
        // Subscribing before walking the current selection.
        selectedAccountsManager.addObserver(selectedAccountsObserver);
        add(selectedAccountsManager.getObservableSelectedAccounts());
    }

    /**
     * Each status is filed under UnderlyingUtil's translation of its underlying security. A status
     * whose translation is null makes findOrCreate throw IllegalArgumentException and stops the
     * loop.
     */
    private void addEntries(Iterable<OrderStatus> addSet) {
        for (OrderStatus orderStatus : addSet) {
            // Add the order status to the list of its underlying
            findOrCreate(UnderlyingUtil.translateToUnderlying(orderStatus.getUnderlyingSecurity())).add(orderStatus);
        }
    }

    private ArrayProxy<OrderStatus> findOrCreate(Security underlying) {

        if (underlying == null) {
            throw new IllegalArgumentException();
        }

        ArrayProxy<OrderStatus> orderStatusContainer = underlyingMap.get(underlying);
        if (orderStatusContainer == null) {
            orderStatusContainer = new ArrayProxy<>();
            underlyingMap.put(underlying, orderStatusContainer);
        }

        // Runs on every call, not only when a bucket is created, so an underlying whose bucket had
        // emptied reappears as soon as it is looked up again.
        underlyingSecurities.add(underlying);

        return orderStatusContainer;
    }

    /**
     * Statuses whose translated underlying has no bucket are skipped. When a removal leaves a
     * bucket empty, only underlyingSecurities loses the key.
     */
    private void removeEntries(Iterable<OrderStatus> orderStatuses) {
        for (OrderStatus orderStatus : orderStatuses) {
            Security underlying = UnderlyingUtil.translateToUnderlying(orderStatus.getUnderlyingSecurity());

            ArrayProxy<OrderStatus> container = underlyingMap.get(underlying);
            if (container != null) {
                container.remove(orderStatus);

                if (container.isEmpty()) {
                    underlyingSecurities.remove(underlying);
                }
            }
        }
    }

    /**
     * The security is used as given, without translation, so callers pass an underlying. Looking
     * one up lists it in getUnderlyingSecurities even if it has no statuses, and null throws
     * IllegalArgumentException.
     */
    public ArrayProxy<OrderStatus> get(Security security) {
        return findOrCreate(security);
    }

    public ArrayProxy<OrderStatus> getAllStatuses() {
        return allStatuses;
    }

    public BouleArray<Security> getUnderlyingSecurities() {
        return underlyingSecurities;
    }

    /**
     * Any event that is not an addition is treated as a removal of the accounts it carries.
     */
    protected void updateSelectedAccounts(SelectedAccountsEvent event) {
        if (event.isAdded()) {
            add(event.getAccounts());
        } else {
            remove(event.getAccounts());
        }
    }

    protected void add(Iterable<Account> accounts) {
        for (Account account : accounts) {
            add(account);
        }
    }

    protected void remove(Collection<Account> accounts) {
        for (Account account : accounts) {
            remove(account);
        }
    }

    /**
     * Observers are attached before the existing entries are bucketed, and the map becomes a merge
     * source last.
     */
    protected void add(Account account) {
        ArrayProxyMap<String, OrderStatus> orderStatuses = account.getOrderStatuses();
        orderStatuses.addArrayBeforeObserver(handleBeforeArrayEvent);
        orderStatuses.addArrayObserver(handleAfterArrayEvent);

        addEntries(orderStatuses);

        bouleArrayMergeAdapter.addSource(orderStatuses);
    }

    /**
     * Mirrors add: the observers are detached first so no further events arrive, then the current
     * entries are unbucketed and the merge source is dropped.
     */
    protected void remove(Account account) {
        ArrayProxyMap<String, OrderStatus> orderStatuses = account.getOrderStatuses();
        orderStatuses.removeArrayBeforeObserver(handleBeforeArrayEvent);
        orderStatuses.removeArrayObserver(handleAfterArrayEvent);

        removeEntries(orderStatuses);

        bouleArrayMergeAdapter.removeSource(orderStatuses);
    }

    /**
     * Detaches from the accounts that are selected at this moment. The buckets and
     * underlyingSecurities are left as they are.
     */
    @Override
    public void tearDown() {
        selectedAccountsManager.removeObserver(selectedAccountsObserver);
        for (Account account : selectedAccountsManager.getObservableSelectedAccounts()) {
            ArrayProxyMap<String, OrderStatus> orderStatuses = account.getOrderStatuses();
            orderStatuses.removeArrayBeforeObserver(handleBeforeArrayEvent);
            orderStatuses.removeArrayObserver(handleAfterArrayEvent);
        }
        bouleArrayMergeAdapter.tearDown();
    }
}
