/*
 * Builds the action menu for an order status by taking the standard menu from
 * ManageOrderStatusActionMenuFactory and, when allowed, appending a follow-feed publish item. The
 * item's action only defers to FollowFeedTradePublishHelper.publishToFollowFeed, so no publishing
 * work happens while the menu is built.
 */
package tasty.follow.ui;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.util.SecurityEntriesUtil;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;
import tasty.ui.util.BouleMenuRoot;

@Reusable
public class FollowFeedOrderStatusActionMenuFactory {
    private final ManageOrderStatusActionMenuFactory orderStatusActionMenuFactory;
    private final FollowFeedTradePublishHelper followFeedTradePublishHelper;

    @Inject
    public FollowFeedOrderStatusActionMenuFactory(ManageOrderStatusActionMenuFactory orderStatusActionMenuFactory,
                                                  FollowFeedTradePublishHelper followFeedTradePublishHelper) {
        this.orderStatusActionMenuFactory = orderStatusActionMenuFactory;
        this.followFeedTradePublishHelper = followFeedTradePublishHelper;
    }

    /**
     * Returns the same root the base factory produced, changed in place. The public-trader check
     * runs when the menu is built, so the item's presence reflects the session at that moment, not
     * when it is tapped.
     */
    public BouleMenuRoot getMenu(OrderStatus orderStatus) {
        BouleMenuRoot bouleMenuRoot = orderStatusActionMenuFactory.getMenu(orderStatus);

        // Publishing is offered only for filled orders or liquidity allocations, and only to public traders
        if (orderStatus.isFilled() || SecurityEntriesUtil.isLiquidityAllocation(orderStatus)) {
            if (followFeedTradePublishHelper.isPublicTrader()) {
                bouleMenuRoot.add(new FollowFeedMenuActionItem(()-> followFeedTradePublishHelper.publishToFollowFeed(orderStatus)));
            }
        }


        return bouleMenuRoot;
    }
}
