/*
 * Builds the two-section mobile position menu. It asks the shared position menu factory for its
 * actions and keeps the supported ones as the trade section. It then adds info actions chosen by
 * the management state, the selected order chain and the underlying security, and stores the
 * result for getUnifiedGroupMenu. The result arrives asynchronously, so the menu can be read only
 * after the returned RequestState reports loaded. The state is read when that completion listener
 * runs, not when fetchMenu is called.
 */
package tasty.mobile.position;

import static tasty.mobile.position.ManagePositionActionMenuFactoryUtil.UNSUPPORTED_TRADE_GROUP_ACTIONS;
import static tasty.ui.position.ManagePositionAction.CREATE_CUSTOM_GROUP;
import static tasty.ui.position.ManagePositionAction.DELETE_CUSTOM_GROUP;
import static tasty.ui.position.ManagePositionAction.DETAILS;
import static tasty.ui.position.ManagePositionAction.MARKET_STATE_SNAPSHOTS;
import static tasty.ui.position.ManagePositionAction.MOBILE_ACTIONS;
import static tasty.ui.position.ManagePositionAction.NEW_TRADE;
import static tasty.ui.position.ManagePositionAction.ORDER_CHAINS;
import static tasty.ui.position.ManagePositionAction.RENAME_CUSTOM_GROUP;
import static tasty.ui.position.ManagePositionAction.WORKING_ORDERS;

import androidx.annotation.NonNull;

import com.cylania.service.QuoteService;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.position.ManagePositionAction;
import tasty.ui.position.ManagePositionActionMenuFactory;
import tasty.ui.util.BouleMenuActionItem;
import tasty.ui.util.BouleMenuItem;
import tasty.ui.util.BouleMenuRoot;

@Reusable
public class MobileManagePositionsViewActionMenuFactory implements MobileManagePositionActionMenuFactory {

    private final ManagePositionActionMenuFactory managePositionActionMenuFactory;
    private final MobileManagePositionActionHandler mobileManagePositionActionHandler;
    private final UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager;
    private final QuoteService quoteService;
    /**
     * Null until a caller selects a chain; passed to the shared factory and checked for market
     * snapshots.
     */
    private OrderChain selectedOrderChain;
    /**
     * Null until the first successful fetch; a failed or empty fetch leaves the previous menu in
     * place.
     */
    private BouleMenuRoot unifiedGroupRoot;
    private State currentPositionsManagementState;
    private static final List<ManagePositionAction> SUPPORTED_TRADE_GROUP_ACTIONS;

    static {
        // MOBILE_ACTIONS minus the unsupported list; for example DETAILS is dropped here and
        // rebuilt in the info section with a quote-based handler.
        SUPPORTED_TRADE_GROUP_ACTIONS = MOBILE_ACTIONS.stream()
                .filter(action -> !UNSUPPORTED_TRADE_GROUP_ACTIONS.contains(action))
                .collect(Collectors.toList());
    }

    @Inject
    public MobileManagePositionsViewActionMenuFactory(ManagePositionActionMenuFactory managePositionActionMenuFactory,
                                                      MobileManagePositionActionHandler mobileManagePositionActionHandler,
                                                      UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager,
                                                      QuoteService quoteService) {
        this.managePositionActionMenuFactory = managePositionActionMenuFactory;
        this.mobileManagePositionActionHandler = mobileManagePositionActionHandler;
        this.underlyingWorkingOrderStatusesManager = underlyingWorkingOrderStatusesManager;
        this.quoteService = quoteService;
        this.currentPositionsManagementState = State.DEFAULT;
    }

    /**
     * The item uses the action's own title and icon and carries the action as its context.
     */
    private BouleMenuActionItem create(ManagePositionAction action, BouleMenuActionItem.Action handler) {
        return BouleMenuActionItem.create(action.getTitle(), action.getIcon(), action, handler);
    }

    @Override
    public @NonNull RequestState fetchMenu(List<PositionEntry> positionEntries) {
        // With no entries the request succeeds at once and no menu is built.
        if (CollectionUtil.isEmpty(positionEntries)) {
            return RequestState.success();
        }
        // Copied so that the handlers invoked later, such as openNewTrade, see the entries as they
        // were at fetch time.
        final List<PositionEntry> entries = new ArrayList<>(positionEntries);

        // Returned right away and completed from the listener below.
        final RequestState requestState = new RequestState();

        WrappedRequestState<BouleMenuRoot> wrappedRequestState
                = managePositionActionMenuFactory.fetchMenu(entries, this.selectedOrderChain);
        wrappedRequestState.addCompleteListener(completedRequestState -> {
            // Errors are forwarded unchanged and unifiedGroupRoot is not replaced.
            if (completedRequestState.isError()) {
                requestState.syncWithAnotherRequest(completedRequestState);
                return;
            }
            BouleMenuRoot menu = wrappedRequestState.getValue();
            List<BouleMenuItem> tradeGroupActions = menu.getItems().stream().filter(menuItem -> {
                // Every top-level item's context must be a ManagePositionAction, or this cast
                // throws.
                ManagePositionAction action = (ManagePositionAction) menuItem.getContext();
                return SUPPORTED_TRADE_GROUP_ACTIONS.contains(action);
            }).collect(Collectors.toList());
            List<BouleMenuItem> infoGroupActions = new ArrayList<>();

            // Only the first entry's underlying security decides the quote, the crypto title and
            // the working-order check.
            Security security = entries.get(0).getUnderlyingSecurity();
            Quote quote = this.quoteService.getQuote(security);
            // Crypto underlyings get a distinct new-trade title; all others use the action's
            // standard title.
            final String newTradeText = security.getAssetType().isCrypto() ? "New Trade at Zero Hash" : NEW_TRADE.getTitle();
            infoGroupActions.add(BouleMenuActionItem.create(newTradeText, NEW_TRADE.getIcon(), NEW_TRADE, () -> mobileManagePositionActionHandler.openNewTrade(entries)));
            // The quote fetched here is captured by the handlers, so tapping an item later uses
            // this quote.
            if (currentPositionsManagementState.isDefaultState()) {
                infoGroupActions.add(create(DETAILS, () -> mobileManagePositionActionHandler.quoteDetails(quote)));
            }
            // Snapshots appear only when a chain is selected, has snapshots, and the state is
            // ORDER_CHAINS.
            if (this.selectedOrderChain != null
                    && this.selectedOrderChain.hasMarketSnapshots()
                    && currentPositionsManagementState == State.ORDER_CHAINS) {
                infoGroupActions.add(create(MARKET_STATE_SNAPSHOTS, () -> mobileManagePositionActionHandler.marketSnapshot(quote)));
            }
            // Working orders are offered only if the manager lists at least one for this security.
            final boolean hasActiveWorkingOrders = !underlyingWorkingOrderStatusesManager.get(security).isEmpty();
            if (currentPositionsManagementState.isDefaultState() && hasActiveWorkingOrders) {
                infoGroupActions.add(create(WORKING_ORDERS, () -> mobileManagePositionActionHandler.workingOrders(quote)));
            }
            // Order chains are offered in the default state, and only when the entries are not
            // crypto.
            if (currentPositionsManagementState.isDefaultState() && !SecurityEntriesUtil.isCrypto(entries)) {
                final var orderChainsAction = create(ORDER_CHAINS, () -> mobileManagePositionActionHandler.orderChains(quote));
                infoGroupActions.add(orderChainsAction);
            }
            // The custom-group items are excluded by the supported filter, so they are re-added
            // here by matching their title text, and only in the DEFAULT state.
            boolean defaultState = currentPositionsManagementState == State.DEFAULT;
            for (BouleMenuItem infoItem : menu.getItems()) {
                 if (infoItem.getText().equals(CREATE_CUSTOM_GROUP.getTitle()) && defaultState) {
                     tradeGroupActions.add(infoItem);
                 }
                if (infoItem.getText().equals(DELETE_CUSTOM_GROUP.getTitle()) && defaultState) {
                    tradeGroupActions.add(infoItem);
                }
                if (infoItem.getText().equals(RENAME_CUSTOM_GROUP.getTitle()) && defaultState) {
                    tradeGroupActions.add(infoItem);
                }
            }

            // The list order must match groups below: trade items become the TRADE section and
            // info items the INFO section.
            List<List<BouleMenuItem>> listMenuItems = Arrays.asList(
                    tradeGroupActions, infoGroupActions
            );
            List<String> groups = new ArrayList<>();
            groups.add(MobileManagePositionMenuGroupType.TRADE.getValue());
            groups.add(MobileManagePositionMenuGroupType.INFO.getValue());
            unifiedGroupRoot = ManagePositionActionMenuFactoryUtil.createUnifiedGroupRoot(listMenuItems, groups);
            // The root is assigned before setLoaded, so listeners that read getUnifiedGroupMenu on
            // load see the new menu.
            requestState.setLoaded();

        });
        return requestState;
    }

    @Override
    public OrderChain getSelectedOrderChain() {
        return selectedOrderChain;
    }

    @Override
    public BouleMenuRoot getUnifiedGroupMenu() {
        return unifiedGroupRoot;
    }

    @Override
    public void setCurrentPositionsManagementState(State currentPositionsManagementState) {
        this.currentPositionsManagementState = currentPositionsManagementState;
    }

    @Override
    public void setSelectedOrderChain(OrderChain selectedOrderChain) {
        this.selectedOrderChain = selectedOrderChain;
    }
}
