/*
 * Dagger Factory that creates FollowFeedOrderStatusActionMenuFactory instances from two Providers.
 * The get method resolves both providers on each call and hands the results to newInstance, which
 * calls the @Inject constructor. The create method only wraps the providers without resolving
 * them, so dependency lookup waits until get.
 */
package tasty.follow.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;

public final class FollowFeedOrderStatusActionMenuFactory_Factory implements Factory {
    /**
     * Held unresolved; get is called on these providers only inside get().
     */
    private final Provider<ManageOrderStatusActionMenuFactory> orderStatusActionMenuFactoryProvider;
    private final Provider<FollowFeedTradePublishHelper> followFeedTradePublishHelperProvider;

    public FollowFeedOrderStatusActionMenuFactory_Factory(
            Provider<ManageOrderStatusActionMenuFactory> orderStatusActionMenuFactoryProvider,
            Provider<FollowFeedTradePublishHelper> followFeedTradePublishHelperProvider)
    {
        this.orderStatusActionMenuFactoryProvider = orderStatusActionMenuFactoryProvider;
        this.followFeedTradePublishHelperProvider = followFeedTradePublishHelperProvider;
    }

    /**
     * Calls get on both providers every time, so each call yields a new
     * FollowFeedOrderStatusActionMenuFactory.
     */
    @Override
    public FollowFeedOrderStatusActionMenuFactory get() {
        return newInstance(
                orderStatusActionMenuFactoryProvider.get(),
                followFeedTradePublishHelperProvider.get()
        );
    }

    public static FollowFeedOrderStatusActionMenuFactory_Factory create(
            Provider<ManageOrderStatusActionMenuFactory> orderStatusActionMenuFactoryProvider,
            Provider<FollowFeedTradePublishHelper> followFeedTradePublishHelperProvider)
    {
        return new FollowFeedOrderStatusActionMenuFactory_Factory(
                orderStatusActionMenuFactoryProvider,
                followFeedTradePublishHelperProvider
        );
    }

    /**
     * Construction path shared by get and by callers that already hold both dependencies;
     * arguments go in constructor order.
     */
    public static FollowFeedOrderStatusActionMenuFactory newInstance(
            ManageOrderStatusActionMenuFactory orderStatusActionMenuFactory,
            FollowFeedTradePublishHelper followFeedTradePublishHelper)
    {
        return new FollowFeedOrderStatusActionMenuFactory(
                orderStatusActionMenuFactory,
                followFeedTradePublishHelper
        );
    }
}
