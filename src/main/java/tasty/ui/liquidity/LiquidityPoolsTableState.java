/*
 * Keeps two table lists, position entries and working order statuses, for the underlying of the
 * selected security, narrowed by the asset type of the selected liquidity pool. The constructor
 * funnels the pool's asset type, the selected security, the current account and that account's
 * position and order collections into one throttled rebuild, updatePositionEntries. Two listeners
 * keep the subscriptions in step: an account change moves them to the new account, and an asset
 * type change swaps which position collections are watched. The rebuild reads all inputs fresh
 * each time, so it needs no state beyond the two output arrays.
 */
package tasty.ui.liquidity;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.LiquidityPool;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

/**
 * State of the liquidity pools table. Container of display items.
 */
@Reusable
public class LiquidityPoolsTableState extends BouleObject {

    /**
     * Keys naming the two observable properties when they are created below.
     */
    public enum Property implements Key {
        selectedLiquidityPool,
        selectedLiquidityPoolAssetType
    }

    private final BouleProperty<LiquidityPool> selectedLiquidityPool = new BouleProperty<>(this, Property.selectedLiquidityPool, null);
    /**
     * Recomputed whenever selectedLiquidityPool changes; a null pool yields UNKNOWN, which the
     * rest of the class treats as showing both stocks and options.
     */
    private final DerivedProperty<AssetType, LiquidityPoolsTableState> selectedLiquidityPoolAssetType = DerivedProperty.derived(this, Property.selectedLiquidityPoolAssetType, AssetType.UNKNOWN, pool -> pool == null ? AssetType.UNKNOWN : pool.getAssetType(), selectedLiquidityPool);

    /**
     * Output lists read by the table; their contents are replaced as a whole on each rebuild,
     * never edited item by item.
     */
    private final BouleArray<PositionEntry> positionEntries = new ArrayProxy<>();
    private final BouleArray<OrderStatus> orderStatuses = new ArrayProxy<>();

    private final SelectedSecurityManager selectedSecurityManager;
    private final TradeSession tradeSession;

    @Inject
    public LiquidityPoolsTableState(
            SelectedSecurityManager selectedSecurityManager,
            TradeSession tradeSession,
            RunLoop runLoop
    ) {
        this.selectedSecurityManager = selectedSecurityManager;
        this.tradeSession = tradeSession;

        final LiquidityPoolsTableState self = this;
        // Every listened source funnels into one throttled call, so bursts of changes within 33 ms
        // cause one rebuild; the account and position sources are attached by the listeners below,
        // and for an account already current, right after them.
        final RunLoopUpdater updater = RunLoopUpdater
                .wrap(runLoop.throttle(33L, self::updatePositionEntries))
                .on(selectedLiquidityPoolAssetType)
                .on(selectedSecurityManager.selectedSecurityProperty())
                .on(tradeSession.currentAccountProperty());

        // Both listener registrations and the updater are bundled, so tearing down this state
        // detaches from every source at once.
        registerForTearDown(BouleUtil.multiTearDown(
                updater,
                tradeSession.currentAccountProperty().addListener((oldAccount, newAccount) -> {
                    // Reads the current asset type so the new account subscribes to the same
                    // position collections (options, stocks, or both) that the old one used.
                    AssetType assetType = self.getSelectedLiquidityPoolAssetType();

                    // stop listening to old account status, start listening to the new one

                    Account acct;
                    // The off calls repeat the on calls' choice for the same asset type, so only
                    // the collections attached for the old account are detached.
                    if ((acct = oldAccount) != null) {
                        if (assetType.isOptionLike()) updater.off(acct.getPosition().getOptions());
                        else if (assetType.isUnderlyingLike()) updater.off(acct.getPosition().getStocks());
                        else if (assetType == AssetType.UNKNOWN) {
                            updater.off(acct.getPosition().getOptions());
                            updater.off(acct.getPosition().getStocks());
                        }
                        // Order statuses are attached for every asset type, so only account
                        // changes move them and the asset type listener never touches them.
                        updater.off(acct.getOrderStatuses());
                    }
                    if ((acct = newAccount) != null) {
                        if (assetType.isOptionLike()) updater.on(acct.getPosition().getOptions());
                        else if (assetType.isUnderlyingLike()) updater.on(acct.getPosition().getStocks());
                        else if (assetType == AssetType.UNKNOWN) {
                            updater.on(acct.getPosition().getOptions());
                            updater.on(acct.getPosition().getStocks());
                        }
                        updater.on(acct.getOrderStatuses());
                    }
                }),
                selectedLiquidityPoolAssetType.addListener((oldAssetType, newAssetType) -> {
                    // stop listening to positions of the old asset type, start listening to the new one

                    Account acct = tradeSession.getCurrentAccount();
                    // With no account, nothing is attached yet; the account listener later
                    // attaches collections using whatever asset type is current then.
                    if (acct == null) {
                        // positions get registered once an account is set
                        return;
                    }
                    AssetType assetType;
                    // UNKNOWN shows both stocks and options, so leaving or entering an unknown
                    // selection touches both position collections.
                    if ((assetType = oldAssetType) != null) {
                        if (assetType.isOptionLike()) updater.off(acct.getPosition().getOptions());
                        else if (assetType.isUnderlyingLike()) updater.off(acct.getPosition().getStocks());
                        else if (assetType == AssetType.UNKNOWN) {
                            updater.off(acct.getPosition().getOptions());
                            updater.off(acct.getPosition().getStocks());
                        }
                    }
                    if ((assetType = newAssetType) != null) {
                        if (assetType.isOptionLike()) updater.on(acct.getPosition().getOptions());
                        else if (assetType.isUnderlyingLike()) updater.on(acct.getPosition().getStocks());
                        else if (assetType == AssetType.UNKNOWN) {
                            updater.on(acct.getPosition().getOptions());
                            updater.on(acct.getPosition().getStocks());
                        }
                    }
                })
        ));

        // An account already current at construction gets the subscriptions the account listener
        // would have attached.
        final Account initialAccount = tradeSession.getCurrentAccount();
        if (initialAccount != null) {
            AssetType assetType = getSelectedLiquidityPoolAssetType();
            if (assetType.isOptionLike()) updater.on(initialAccount.getPosition().getOptions());
            else if (assetType.isUnderlyingLike()) updater.on(initialAccount.getPosition().getStocks());
            else if (assetType == AssetType.UNKNOWN) {
                updater.on(initialAccount.getPosition().getOptions());
                updater.on(initialAccount.getPosition().getStocks());
            }
            updater.on(initialAccount.getOrderStatuses());
        }

        // Requests the first rebuild so the lists are filled even if no source changes after
        // construction.
        updater.schedule();
    }

    /**
     * Grouping key for matching items to one underlying: the underlying's root symbol, falling
     * back to its symbol when the root is null, so an option and a stock on the same underlying
     * produce the same key.
     */
    private static String underlyingRootSymbolOrSymbol(Security security) {
        final Security underlyingSecurity = security.getUnderlyingSecurity();
        final String rootSymbol = underlyingSecurity.getRootSymbol();

        return rootSymbol != null ? rootSymbol : underlyingSecurity.getSymbol();
    }

    /**
     * Throttled rebuild target; recomputes both lists from the current account, asset type and
     * selected security.
     */
    private void updatePositionEntries() {
        final Account currentAccount = tradeSession.getCurrentAccount();
        final AssetType selectedLiquidityPoolAssetType = getSelectedLiquidityPoolAssetType();
        final Security currentlySelectedSecurity = selectedSecurityManager.getSelectedSecurity();

        // Clearing both lists here makes isEmptyState return true while no account or security is
        // selected.
        if (currentAccount == null || currentlySelectedSecurity == null) {
            // early exit
            positionEntries.clear();
            orderStatuses.clear();
            return;
        }

        // Every order and position below is kept only if its own underlying key equals this one.
        final String currentRootSymbol = underlyingRootSymbolOrSymbol(currentlySelectedSecurity);

        final Collection<PositionEntry> stocks = currentAccount.getPosition().getStocks();
        final Collection<PositionEntry> options = currentAccount.getPosition().getOptions();

        // filter for current underlying
        final Stream<OrderStatus> allOrderStatuses = currentAccount
                .getOrderStatuses()
                .stream()
                // filter by underlying
                .filter((OrderStatus orderStatus) -> underlyingRootSymbolOrSymbol(orderStatus.getUnderlyingSecurity()).equals(currentRootSymbol))
                // filter orders for working orders
                .filter(OrderStatus::isWorking)
                // filter all liquidity pool orders out
                .filter((OrderStatus orderStatus) -> !orderStatus.getSecurity().getAssetType().isLiquidityPool());

        // Streams are lazy, so the order filters built above run only when one branch's stream is
        // collected, once.
        final Stream<PositionEntry> entries;
        final Stream<OrderStatus> orders;

        // UNKNOWN takes all stocks and options and every filtered order; any other type takes
        // options when option-like and stocks otherwise.
        if (AssetType.UNKNOWN == selectedLiquidityPoolAssetType) {
            // do not filter by asset type
            entries = Stream.concat(stocks.stream(), options.stream());
            orders = allOrderStatuses;
        } else {
            // filter by asset type
            entries = selectedLiquidityPoolAssetType.isOptionLike() ? options.stream() : stocks.stream();
            // Orders must match the selected asset type exactly, a stricter test than the
            // option-like or stock choice made for positions.
            orders = allOrderStatuses
                .filter((OrderStatus orderStatus) -> orderStatus.getSecurity().getAssetType() == selectedLiquidityPoolAssetType);
        }

        final List<PositionEntry> filteredPositionList = entries
                // filter by underlying
                .filter((PositionEntry positionEntry) -> underlyingRootSymbolOrSymbol(positionEntry.getUnderlyingSecurity()).equals(currentRootSymbol))
                .collect(Collectors.toList());

        // setAll swaps in the new contents in one call rather than clearing and adding item by
        // item.
        positionEntries.setAll(filteredPositionList);

        orderStatuses.setAll(orders.collect(Collectors.toList()));
    }

    public BouleArray<OrderStatus> getOrderStatuses() {
        return orderStatuses;
    }

    public BouleArray<PositionEntry> getPositionEntries() {
        return positionEntries;
    }

    public LiquidityPool getSelectedLiquidityPool() {
        return selectedLiquidityPool.get();
    }

    public AssetType getSelectedLiquidityPoolAssetType() {
        return selectedLiquidityPoolAssetType.get();
    }

    /**
     * True after the early exit in updatePositionEntries, or when no position or working order
     * matches the selected underlying.
     */
    public boolean isEmptyState() {
        return positionEntries.isEmpty() && orderStatuses.isEmpty();
    }

    /**
     * Read-only because the value is derived; change it by setting the selected pool.
     */
    public ReadOnlyProperty<AssetType> selectedLiquidityPoolAssetTypeProperty() {
        return selectedLiquidityPoolAssetType;
    }

    public BouleProperty<LiquidityPool> selectedLiquidityPoolProperty() {
        return selectedLiquidityPool;
    }

    /**
     * A new pool can change the derived asset type, which both swaps the position subscriptions
     * and triggers a throttled rebuild.
     */
    public void setSelectedLiquidityPool(LiquidityPool selectedLiquidityPool) {
        this.selectedLiquidityPool.set(selectedLiquidityPool);
    }
}
