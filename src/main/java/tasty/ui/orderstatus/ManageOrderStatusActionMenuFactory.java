/*
 * Builds the context menu of actions for one order status row. getMenu always adds Cancel first.
 * When OrderStatusActions.showComplexActions allows it, getMenu looks up the complex order through
 * ComplexOrderStatusManager and adds complex-order actions. It then adds Replace, Similar and
 * Opposite, and finally Replace Futures Roll when that action is allowed. Each item pairs an
 * OrderStatusActions value, a label and an icon with a lambda that runs only when the item is
 * chosen. The lambda hands the work to the cancel service, the complex order manager or the action
 * handler, which are shared by every menu built.
 */
package tasty.ui.orderstatus;

import com.cylania.text.TextBundle;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.RequestState;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.icon.TastyworksIcon;
import tasty.ui.orderentry.complex.ComplexOrderManager;
import tasty.ui.util.BouleMenuItem;
import tasty.ui.util.BouleMenuRoot;

@Reusable
public class ManageOrderStatusActionMenuFactory {

    private final WarningCancelOrderService warningCancelOrderService;
    private final ComplexOrderStatusManager complexOrderStatusManager;
    private final ComplexOrderManager complexOrderManager;
    private final ManageOrderStatusActionHandler manageOrderStatusActionHandler;

    @Inject
    public ManageOrderStatusActionMenuFactory(
        WarningCancelOrderService warningCancelOrderService,
        ComplexOrderStatusManager complexOrderStatusManager,
        ComplexOrderManager complexOrderManager,
        ManageOrderStatusActionHandler manageOrderStatusActionHandler) {

        this.warningCancelOrderService = warningCancelOrderService;
        this.complexOrderStatusManager = complexOrderStatusManager;
        this.complexOrderManager = complexOrderManager;
        this.manageOrderStatusActionHandler = manageOrderStatusActionHandler;
    }

    private ComplexOrderStatusMenuActionItem createCancelComplex(final ComplexOrderStatus complexOrderStatus,
        OrderStatus originalStatus) {
        return new ComplexOrderStatusMenuActionItem(complexOrderStatus, originalStatus,
            OrderStatusActions.CANCEL_COMPLEX, "Cancel Complex", TastyworksIcon.CANCELLED, () -> {
            // Asks the handler for confirmation first, using createDescription as the text. A
            // declined confirmation returns RequestState.success() without ever calling the cancel
            // service.
            if (!manageOrderStatusActionHandler.confirmCancelComplexOrder(complexOrderStatus, createDescription(complexOrderStatus))) {
                return RequestState.success();
            }
            return warningCancelOrderService.cancel(complexOrderStatus);
        });
    }

    private OrderStatusMenuActionItem createCancelItem(OrderStatus orderStatus) {
        return new OrderStatusMenuActionItem(orderStatus, OrderStatusActions.CANCEL, "Cancel",
            TastyworksIcon.CANCELLED, () -> warningCancelOrderService.cancel(orderStatus));
    }

    /**
     * Formats the complex order's label. For example, id 42 gives "Complex Order #42 - " followed
     * by the nested TextBundle.COMPLEX_ORDER text for the order's type.
     */
    public static String createDescription(ComplexOrderStatus complexOrderStatus) {
        return "Complex Order #" + complexOrderStatus.getId() + " - "
            + TextBundle.COMPLEX_ORDER.getNestedText(complexOrderStatus.getType());
    }

    private OrderStatusMenuActionItem createOppositeItem(OrderStatus orderStatus) {
        return new OrderStatusMenuActionItem(orderStatus, OrderStatusActions.OPPOSITE, "Opposite",
            TastyworksIcon.ORDERING_TYPE_OPPOSITE,
            () -> manageOrderStatusActionHandler.oppositeOrder(orderStatus));
    }

    private ComplexOrderStatusMenuActionItem createReplaceComplex(
        final ComplexOrderStatus complexOrderStatus, OrderStatus originalStatus) {
        return new ComplexOrderStatusMenuActionItem(complexOrderStatus, originalStatus,
            OrderStatusActions.REPLACE_COMPLEX, "Replace Complex",
            TastyworksIcon.ORDERING_TYPE_REPLACE,
            () -> complexOrderManager.edit(complexOrderStatus));
    }

    /**
     * The item is built as an OrderStatusMenuActionItem but returned as the wider BouleMenuItem
     * type. Choosing it runs the handler's showReplaceFuturesRoll.
     */
    private BouleMenuItem createReplaceFuturesSpread(OrderStatus orderStatus) {
        return new OrderStatusMenuActionItem(orderStatus, OrderStatusActions.REPLACE_FUTURES_SPREAD,
            "Replace Futures Roll", TastyworksIcon.ORDERING_TYPE_REPLACE,
            () -> manageOrderStatusActionHandler.showReplaceFuturesRoll(orderStatus));
    }

    private OrderStatusMenuActionItem createReplaceItem(OrderStatus orderStatus) {
        return new OrderStatusMenuActionItem(orderStatus, OrderStatusActions.REPLACE, "Replace",
            TastyworksIcon.ORDERING_TYPE_REPLACE,
            () -> manageOrderStatusActionHandler.replaceOrder(orderStatus));
    }

    private ComplexOrderStatusMenuActionItem createSimilarComplex(final ComplexOrderStatus complexOrderStatus,
        OrderStatus originalStatus) {
        return new ComplexOrderStatusMenuActionItem(complexOrderStatus, originalStatus,
            OrderStatusActions.SIMILAR_COMPLEX, "Similar Complex",
            TastyworksIcon.ORDERING_TYPE_SIMILAR,
            () -> complexOrderManager.duplicate(complexOrderStatus));
    }

    private OrderStatusMenuActionItem createSimilarItem(OrderStatus orderStatus) {
        return new OrderStatusMenuActionItem(orderStatus, OrderStatusActions.SIMILAR, "Similar",
            TastyworksIcon.ORDERING_TYPE_SIMILAR,
            () -> manageOrderStatusActionHandler.similarOrder(orderStatus));
    }

    private ComplexOrderStatusMenuActionItem createViewComplex(final ComplexOrderStatus complexOrderStatus,
        OrderStatus originalStatus) {
        return new ComplexOrderStatusMenuActionItem(complexOrderStatus, originalStatus,
            OrderStatusActions.VIEW_COMPLEX, "View Complex", TastyworksIcon.INFO,
            () -> manageOrderStatusActionHandler.viewComplexOrder(complexOrderStatus));
    }

    /**
     * Items appear in the order they are added, so moving a block below changes where it shows in
     * the menu.
     */
    public BouleMenuRoot getMenu(OrderStatus orderStatus) {
        BouleMenuRoot menuRoot = BouleMenuRoot.empty();
        
        menuRoot.add(createCancelItem(orderStatus));

        if (OrderStatusActions.showComplexActions(orderStatus)) {
            // The fetched complex status is stored on the order only when the order has none yet,
            // so an existing value is never overwritten. The freshly fetched value is still the
            // one used for the menu items below.
            ComplexOrderStatus complexStatus = complexOrderStatusManager.fetchFrom(orderStatus);
            if (orderStatus.getComplexOrderStatus() == null)
                orderStatus.setComplexOrderStatus(complexStatus);

            // A null result from fetchFrom leaves out every complex action.
            if (complexStatus != null) {
                // Without permission to view complex orders, only Cancel Complex is offered.
                if (manageOrderStatusActionHandler.canViewComplexOrder()) {
                    menuRoot.addAll(createCancelComplex(complexStatus, orderStatus),
                            createViewComplex(complexStatus, orderStatus),
                            createSimilarComplex(complexStatus, orderStatus),
                            createReplaceComplex(complexStatus, orderStatus));
                } else {
                    menuRoot.add(createCancelComplex(complexStatus, orderStatus));
                }
            }
        }

        // These three items are added for every order, after any complex items.
        menuRoot.addAll(createReplaceItem(orderStatus),
                createSimilarItem(orderStatus),
                createOppositeItem(orderStatus));

        // Replace Futures Roll is added last, and only when REPLACE_FUTURES_SPREAD.isAllowed
        // accepts the order.
        if (OrderStatusActions.REPLACE_FUTURES_SPREAD.isAllowed(orderStatus))
            menuRoot.add(createReplaceFuturesSpread(orderStatus));

        return menuRoot;
    }
}
