/*
 * Dagger Factory for FollowFeedTradePublishHelper that holds a Provider for each of its six
 * dependencies. create stores the providers, and get resolves all six and forwards them through
 * newInstance to the @Inject constructor, producing a new helper on each call. The publish service
 * provider must supply the binding named followFeedPublishService, because the constructor
 * parameter carries that @Named qualifier, which this factory does not see.
 */
package tasty.follow.ui;

import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.follow.net.FollowSession;
import tasty.follow.service.TradePublishService;

public final class FollowFeedTradePublishHelper_Factory implements Factory {
    /**
     * Must supply the TradePublishService bound under the followFeedPublishService name; the type
     * alone does not pick it.
     */
    private final Provider<TradePublishService> followFeedPublishServiceProvider;
    private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;
    private final Provider<ProfitabilityService> profitabilityServiceProvider;
    private final Provider<PopService> popServiceProvider;
    private final Provider<QuoteService> quoteServiceProvider;
    private final Provider<FollowSession> followSessionProvider;

    public FollowFeedTradePublishHelper_Factory(Provider<TradePublishService> followFeedPublishServiceProvider,
            Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
            Provider<ProfitabilityService> profitabilityServiceProvider, Provider<PopService> popServiceProvider,
            Provider<QuoteService> quoteServiceProvider, Provider<FollowSession> followSessionProvider) {
        this.followFeedPublishServiceProvider = followFeedPublishServiceProvider;
        this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
        this.profitabilityServiceProvider = profitabilityServiceProvider;
        this.popServiceProvider = popServiceProvider;
        this.quoteServiceProvider = quoteServiceProvider;
        this.followSessionProvider = followSessionProvider;
    }

    /**
     * Providers are resolved in constructor parameter order on each call and nothing is cached
     * here; if a provider fails, get fails before any helper exists.
     */
    @Override
    public FollowFeedTradePublishHelper get() {
        return newInstance(
                followFeedPublishServiceProvider.get(),
                strategyPlayDetectionServiceProvider.get(),
                profitabilityServiceProvider.get(),
                popServiceProvider.get(),
                quoteServiceProvider.get(),
                followSessionProvider.get()
        );
    }

    /**
     * Only stores the providers; none is called until get, so binding lookup is deferred.
     */
    public static FollowFeedTradePublishHelper_Factory create(
            Provider<TradePublishService> followFeedPublishServiceProvider,
            Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
            Provider<ProfitabilityService> profitabilityServiceProvider,
            Provider<PopService> popServiceProvider, Provider<QuoteService> quoteServiceProvider,
            Provider<FollowSession> followSessionProvider) {
        return new FollowFeedTradePublishHelper_Factory(
                followFeedPublishServiceProvider,
                strategyPlayDetectionServiceProvider,
                profitabilityServiceProvider,
                popServiceProvider,
                quoteServiceProvider,
                followSessionProvider
        );
    }

    /**
     * Takes already resolved dependencies in the helper constructor's order; swapping two
     * arguments would not compile, since all six parameter types differ.
     */
    public static FollowFeedTradePublishHelper newInstance(TradePublishService followFeedPublishService,
            StrategyPlayDetectionService strategyPlayDetectionService,
            ProfitabilityService profitabilityService, PopService popService, QuoteService quoteService,
            FollowSession followSession) {
        return new FollowFeedTradePublishHelper(
                followFeedPublishService,
                strategyPlayDetectionService,
                profitabilityService,
                popService,
                quoteService,
                followSession
        );
    }
}
