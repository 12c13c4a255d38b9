/*
 * Builds the mobile order-actions menu for one order status and keeps a second, enabled-only copy
 * of it up to date. getMobileMenu asks the shared menu factory for the full menu, drops actions
 * the mobile app does not offer, and for liquidity-allocation orders appends a details item. It
 * then splits the items into a regular group and a complex group with disabled items kept, returns
 * that root, and watches each item's disabled flag. A throttled updater rebuilds the root from the
 * same items without the disabled ones, and publishes it through menuRoot and its emptiness
 * through isEmpty.
 */
package tasty.mobile;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ImmutableSet;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.mobile.order.LiquidityAllocationOrderStatusActionItem;
import tasty.mobile.order.MobileManageOrderStatusActionHandler;
import tasty.runloop.RunLoop;
import tasty.ui.orderstatus.ComplexOrderStatusMenuActionItem;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;
import tasty.ui.orderstatus.OrderStatusActions;
import tasty.ui.orderstatus.OrderStatusMenuActionItem;
import tasty.ui.util.BouleMenuGroup;
import tasty.ui.util.BouleMenuItem;
import tasty.ui.util.BouleMenuRoot;

public class MobileManageOrderStatusActionsMenuFactory extends BouleObject {

    /**
     * Index 0 titles the regular group and index 1 the complex group; the list also caps the
     * groups at two.
     */
    private static final List<String> GROUP_TITLES = Arrays.asList("Regular", "Complex");

    /**
     * Keys that identify the two observable properties of this object.
     */
    enum Property implements Key {
        menuRoot,
        isEmpty
    }

    /**
     * Enabled-only root, written only by the throttled rebuild; it is null until the first rebuild
     * runs after getMobileMenu.
     */
    private final BouleReadOnlyWrapperProperty<BouleMenuRoot> menuRoot =
            new BouleReadOnlyWrapperProperty<>(this, Property.menuRoot);

    /**
     * True when the last enabled-only rebuild found no enabled regular or complex item.
     */
    private final BouleBooleanProperty isEmpty =
            new BouleBooleanProperty(this, Property.isEmpty);

    /**
     * Actions removed from every mobile menu before grouping, whatever the order type.
     */
    private static final Set<OrderStatusActions> MOBILE_UNSUPPORTED_ACTIONS =
            ImmutableSet.of(OrderStatusActions.REPLACE_COMPLEX, OrderStatusActions.SIMILAR_COMPLEX);

    private final ManageOrderStatusActionMenuFactory menuFactory;
    private final MobileManageOrderStatusActionHandler mobileManageOrderStatusActionHandler;
    private final RunLoopUpdater menuRootUpdater;

    /**
     * Filtered items from the latest getMobileMenu call; each rebuild regroups this list, so it
     * must be set before the updater fires.
     */
    private List<BouleMenuItem> allMenuItems;

    /**
     * Root returned by the latest getMobileMenu call, disabled items included; its items are the
     * ones whose disabled flags are observed.
     */
    private BouleMenuRoot initialMenuRoot;

    @Inject
    public MobileManageOrderStatusActionsMenuFactory(
            RunLoop runLoop,
            ManageOrderStatusActionMenuFactory manageOrderStatusActionMenuFactory,
            MobileManageOrderStatusActionHandler mobileManageOrderStatusActionHandler) {
        this.menuFactory = manageOrderStatusActionMenuFactory;
        this.mobileManageOrderStatusActionHandler = mobileManageOrderStatusActionHandler;
        // Rapid disabled-flag changes are throttled into fewer rebuilds of the enabled-only root.
        this.menuRootUpdater = RunLoopUpdater.wrap(
                runLoop.throttle(33L, this::updateEnabledActionsItems));
        // Ties the updater's lifetime to this object so its listeners are released on tear-down.
        registerForTearDown(menuRootUpdater);
    }

    /**
     * Returns at most two lists, regular first and then complex, leaving out any list that would
     * be empty. The complex type is tested first, so an item matching both types counts as
     * complex. Items of neither type are dropped. With includeDisabledItem false and every item
     * disabled, the result is empty and isEmpty becomes true.
     */
    private List<List<BouleMenuItem>> classifyMenuItems(
            List<BouleMenuItem> items,
            boolean includeDisabledItem) {
        List<BouleMenuItem> regularOrders = new ArrayList<>();
        List<BouleMenuItem> complexOrders = new ArrayList<>();
        List<List<BouleMenuItem>> listOfLists = new ArrayList<>();

        for (BouleMenuItem item : items) {
            if (item instanceof ComplexOrderStatusMenuActionItem) {
                if (includeDisabledItem) {
                    complexOrders.add(item);
                } else if (!((ComplexOrderStatusMenuActionItem)item).isDisabled()) {
                    complexOrders.add(item);
                }
            } else if (item instanceof OrderStatusMenuActionItem) {
                if (includeDisabledItem) {
                    regularOrders.add(item);
                } else if (!((OrderStatusMenuActionItem)item).isDisabled()) {
                    regularOrders.add(item);
                }
            }
        }

        // Only the enabled-only pass updates isEmpty, so the full menu built by getMobileMenu
        // never changes it.
        if (!includeDisabledItem) {
            setIsEmpty(regularOrders.isEmpty() && complexOrders.isEmpty());
        }

        if (!regularOrders.isEmpty()) {
            listOfLists.add(regularOrders);
        }

        if (!complexOrders.isEmpty()) {
            listOfLists.add(complexOrders);
        }

        return listOfLists;
    }

    private void createGroup(BouleMenuRoot bouleMenuRoot,
                             List<BouleMenuItem> items, String groupName) {
        BouleMenuGroup group = BouleMenuGroup.create(groupName);
        group.getItems().addAll(items);
        bouleMenuRoot.getItems().add(group);
    }

    /**
     * Titles each non-empty list by the type of its first item; see GROUP_TITLES.
     */
    private BouleMenuRoot createMenuRootFromAllItems(List<BouleMenuItem> items, boolean includeDisabledItem) {
        List<List<BouleMenuItem>> listOfLists = classifyMenuItems(items, includeDisabledItem);
        BouleMenuRoot bouleMenuRoot = BouleMenuRoot.empty();
        for (int i = 0; i < listOfLists.size(); i++) {
            List<BouleMenuItem> itemList = listOfLists.get(i);
            // Empty lists are left out, so a list's index need not match its title; with only
            // complex items the single list sits at index 0 and is still titled "Complex".
            String groupName = itemList.get(0) instanceof ComplexOrderStatusMenuActionItem
                    ? GROUP_TITLES.get(1) : GROUP_TITLES.get(0);
            createGroup(bouleMenuRoot, itemList, groupName);
        }
        return bouleMenuRoot;
    }

    /**
     * Searches one level only: top-level items that are not groups, and action items nested
     * deeper, are skipped.
     */
    private void findMenuActionItems(BouleMenuRoot menuRoot, Consumer<OrderStatusMenuActionItem> each) {
        for (BouleMenuItem item : menuRoot.getItems()) {
            if (!(item instanceof BouleMenuGroup)) {
                continue;
            }
            BouleMenuGroup menuGroup = (BouleMenuGroup)item;
            for (BouleMenuItem menuItem : menuGroup.getItems()) {
                if (menuItem instanceof OrderStatusMenuActionItem) {
                    each.accept((OrderStatusMenuActionItem)menuItem);
                }
            }
        }
    }

    /**
     * False for every fixed-income order, and for a liquidity-allocation order false for
     * everything except CANCEL, including a null action.
     */
    public static boolean isActionEnabled(OrderStatus orderStatus, OrderStatusActions action) {
        return !SecurityEntriesUtil.isFixedIncome(orderStatus) && !unsupportedActionsForLiquidityPool(orderStatus, action);
    }

    private RequestState showDetails(OrderStatus orderStatus) {
        return mobileManageOrderStatusActionHandler.showDetails(orderStatus);
    }

    private void setIsEmpty(boolean isEmpty) {
        this.isEmpty.setValue(isEmpty);
    }

    private void setMenuRoot(BouleMenuRoot bouleMenuRoot) {
        this.menuRoot.set(bouleMenuRoot);
    }

    /**
     * Starts watching the current root's items and schedules one rebuild, so menuRoot reflects the
     * disabled states present right now.
     */
    private void subscribe() {
        if (initialMenuRoot != null) {
            findMenuActionItems(initialMenuRoot, (item) -> {
                menuRootUpdater.on(item.disabledProperty());
            });
            menuRootUpdater.schedule();
        }
    }

    /**
     * Must run while initialMenuRoot still holds the old root, or the old items' listeners stay
     * attached.
     */
    private void unsubscribe() {
        if (initialMenuRoot != null) {
            findMenuActionItems(initialMenuRoot, (item) -> {
                menuRootUpdater.off(item.disabledProperty());
            });
        }
    }

    private static boolean unsupportedActionsForLiquidityPool(OrderStatus orderStatus, OrderStatusActions action) {
        return OrderType.LIQUIDITY_ALLOCATION == orderStatus.getOrderType() &&
                action != OrderStatusActions.CANCEL;
    }

    /**
     * Rebuilds from allMenuItems with disabled items dropped, which sets both menuRoot and
     * isEmpty.
     */
    private void updateEnabledActionsItems() {
        setMenuRoot(createMenuRootFromAllItems(allMenuItems, false));
    }

    public BouleMenuRoot getMenuRoot() {
        return menuRoot.get();
    }

    /**
     * Returns null for a null status without changing any state; otherwise the returned root
     * includes disabled items, while menuRoot later gets the enabled-only version.
     */
    public BouleMenuRoot getMobileMenu(OrderStatus orderStatus) {
        if (orderStatus == null) return null;

        allMenuItems = this.menuFactory.getMenu(orderStatus).getItems().stream()
                .filter(item -> {
                    // Items that are not action items are tested with a null action.
                    OrderStatusActions action = null;
                    if (item instanceof OrderStatusMenuActionItem) {
                        action = ((OrderStatusMenuActionItem) item).getOrderStatusAction();
                    }
                    return !MOBILE_UNSUPPORTED_ACTIONS.contains(action) && isActionEnabled(orderStatus, action);
                }).collect(Collectors.toList());


        // The details item is added after filtering, so the liquidity-allocation rule does not
        // remove it.
        if (orderStatus.getOrderType() == OrderType.LIQUIDITY_ALLOCATION) {
            allMenuItems.add(new LiquidityAllocationOrderStatusActionItem(orderStatus, "Show Details", () ->
                    showDetails(orderStatus)));
        }

        // Unsubscribe runs before initialMenuRoot is replaced, so it detaches from the previous
        // items.
        unsubscribe();
        initialMenuRoot = createMenuRootFromAllItems(allMenuItems, true);

        subscribe();

        return initialMenuRoot;
    }

    /**
     * Reflects the last enabled-only rebuild, not the root returned by getMobileMenu.
     */
    public boolean isEmpty() {
        return isEmpty.getValue();
    }

    public BouleBooleanReadOnlyProperty isEmptyProperty() {
        return isEmpty.getReadOnlyProperty();
    }

    public ReadOnlyProperty<BouleMenuRoot> menuRootProperty() {
        return menuRoot.getReadOnlyProperty();
    }
}
