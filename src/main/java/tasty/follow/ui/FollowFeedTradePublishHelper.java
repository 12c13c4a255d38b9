/*
 * Gathers what is needed to publish an order to the follow feed and checks whether the signed-in
 * follow user may do so. publishToFollowFeed detects the strategy from the order's entry legs and
 * fetches the underlying quote. It then computes profitability, derives a percentage from it
 * through PopService, and passes the order, quote, percentage and strategy to the named
 * TradePublishService. isPublicTrader reads the current FollowSession user on every call, so it
 * reflects the session at that moment.
 */
package tasty.follow.ui;

import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.service.QuoteService;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import tasty.common.Percent;
import tasty.common.util.Tuple;
import tasty.follow.model.FollowUser;
import tasty.follow.net.FollowSession;
import tasty.follow.service.TradePublishService;

@Reusable
public class FollowFeedTradePublishHelper {
    private final TradePublishService followFeedPublishService;
    private final StrategyPlayDetectionService strategyPlayDetectionService;
    private final ProfitabilityService profitabilityService;
    private final PopService popService;
    private final QuoteService quoteService;
    private final FollowSession followSession;

    @Inject
    public FollowFeedTradePublishHelper(@Named("followFeedPublishService") TradePublishService followFeedPublishService,
                                        StrategyPlayDetectionService strategyPlayDetectionService,
                                        ProfitabilityService profitabilityService,
                                        PopService popService,
                                        QuoteService quoteService,
                                        FollowSession followSession) {
        this.followFeedPublishService = followFeedPublishService;
        this.strategyPlayDetectionService = strategyPlayDetectionService;
        this.profitabilityService = profitabilityService;
        this.popService = popService;
        this.quoteService = quoteService;
        this.followSession = followSession;
    }

    public FollowUser getFollowUser() {
        return followSession.getUser();
    }
    /**
     * Returns false when the session has no user, so a signed-out state counts as not public.
     */
    public boolean isPublicTrader() {
        FollowUser followUser = getFollowUser();
        if (followUser == null) {
            return false;
        }
        return followUser.isPublicTrader();
    }
    /**
     * Makes no filled or public-trader check itself; callers such as the menu factory apply that
     * gate. The cast requires QuoteService to return an UnderlyingQuote for the underlying
     * security, or a ClassCastException is thrown.
     */
    public RequestState publishToFollowFeed(OrderStatus orderStatus) {
        StrategyPlay strategyPlay = strategyPlayDetectionService.detect(orderStatus.getEntryLegs());
        UnderlyingQuote quote = (UnderlyingQuote)quoteService.getQuote(orderStatus.getUnderlyingSecurity());
        // Single-entry map keyed by the quote's security, the form profitabilityService.calculate
        // takes.
        Map quotes = Collections.singletonMap(quote.getSecurity(), quote);


        // Profitability cannot be calculated for liquidity allocations
        ProfitabilityResult profitabilityResult = SecurityEntriesUtil.isLiquidityAllocation(orderStatus) ? ProfitabilityResult.CANNOT_CALCULATE : profitabilityService.calculate(orderStatus, strategyPlay, quotes);
        // Runs even for liquidity allocations, which pass in CANNOT_CALCULATE; only the first
        // element of the returned Tuple is used, cast to Percent.
        Tuple pop = popService.calcFromProfitabilityResult(profitabilityResult, orderStatus, quote);

        return followFeedPublishService.publish(orderStatus, quote, (Percent) pop.getFirst(), strategyPlay);

    }
}
