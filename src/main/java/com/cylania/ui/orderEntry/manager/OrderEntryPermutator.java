package com.cylania.ui.orderEntry.manager;

import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.service.OrderEntryPricingService;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.trade.util.QuotesReady;
import com.cylania.trade.util.QuotesReadyRunLoop;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.trade.util.pricestep.PriceStepConfigUtil;
import com.cylania.ui.model.OrderEntryResult;
import com.cylania.ui.model.PermutationResult;
import com.cylania.util.AllRequestState;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.TextCase;
import tasty.runloop.RunLoop;

/**
 * Builds roll, close and strike-shift order entries for positions and prices them at mid cost from
 * live quotes.
 */
@Reusable
public class OrderEntryPermutator {
    private final RunLoop runLoop;
    private final QuoteService quoteService;
    private final PositionClosingService positionClosingService;
    private final OptionChainService optionChainService;
    private final OrderEntryLegHelper legHelper;

    @Inject
    public OrderEntryPermutator(RunLoop runLoop, QuoteService quoteService, PositionClosingService positionClosingService, OptionChainService optionChainService, OrderEntryLegHelper legHelper) {
        this.runLoop = runLoop;
        this.quoteService = quoteService;
        this.positionClosingService = positionClosingService;
        this.optionChainService = optionChainService;
        this.legHelper = legHelper;
    }

    /**
     * Quote subscriptions are released as soon as a price has been computed. With no mid cost, the
     * limit price is set to 0.
     */
    private void doComputePrice(OrderEntry orderEntry, PriceStepConfig stepConfig, Map<Security, Quote> quoteMap, RequestState requestState) {
        OrderEntryPricing pricing = OrderEntryPricingService.calculate(orderEntry, quoteMap, stepConfig);
        tearDownQuotes(quoteMap);

        Cost midCost = pricing.getMidCost();
        if(midCost == null) {
            orderEntry.setLimitPrice(0.);
        } else {
            OrderEntryUtil.setOrderPriceFromCost(orderEntry, midCost);
        }
        requestState.setLoaded();
    }

    private OptionChain fetchOptionChain(List<PositionEntry> positions) {
        // The first position's underlying decides the chain for all of them. An empty list throws.
        Security underlyingSecurity = positions.get(0).getUnderlyingSecurity();
        return optionChainService.getForUnderlyingSecurity(underlyingSecurity);
    }

    /**
     * Forward rolls from the current expiration to the expiration dates selected by the
     * {@link OptionExpirationFilterType} passed in.
     *
     * {@link RequestState} will be isLoaded with a {@link PermutationResult}. The Option Chain
     * has to be loaded first, so that call may take some time to complete.
     * 
     * @return {@link RequestState} while fetching and waiting and {@link RequestState#isLoaded()} when ready.
     */
    public WrappedRequestState<PermutationResult> forwardRolls(OptionExpirationFilterType optionExpirationFilterType, List<PositionEntry> positions, int count) {
        OptionChain optionChain = fetchOptionChain(positions);
        WrappedRequestState<PermutationResult> sharedState = new WrappedRequestState<>();

        optionChain.addCompleteListener(state -> {
            if(state.isLoaded()) {
                // An empty chain ends the request with an error. A failed or otherwise finished
                // chain load is passed through as it is.
                if(optionChain.isEmpty()) {
                    sharedState.setErrorMessage("Option Chain is empty");
                    return;
                }
                Security underlyingSecurity = optionChain.getUnderlyingSecurity();
                if(underlyingSecurity == null) {
                    throw new IllegalStateException("UnderlyingSecurity is null for positions: " + TextCase.join(positions));
                }
                PriceStepConfig priceStepConfig = PriceStepConfigUtil.getPriceStepConfig(underlyingSecurity, true);
                WrappedRequestState<PermutationResult> forwardRollsState = forwardRolls(optionExpirationFilterType, optionChain, positions, count, priceStepConfig);
                forwardRollsState.addCompleteListener(wrappedState -> sharedState.syncWithAnotherRequest(forwardRollsState));
            } else {
                sharedState.syncWithAnotherRequest(state);
            }
        });

        return sharedState;
    }

    /**
     * Forward rolls from the current expiration to the expiration dates selected by the
     * {@link OptionExpirationFilterType} passed in.
     * <p>
     * {@link RequestState} will be isLoaded with a {@link PermutationResult} once the prices
     * of all permutations have been computed.
     *
     * @return {@link RequestState} while waiting and {@link RequestState#isLoaded()} when ready.
     */
    public WrappedRequestState<PermutationResult> forwardRolls(OptionExpirationFilterType optionExpirationFilterType,
                                                               OptionChain optionChain,
                                                               List<PositionEntry> positions,
                                                               int count,
                                                               PriceStepConfig priceStepConfig) {
        // count must be at least 1. The result is loaded once every permutation's price request
        // has finished, and the permutations keep their original order.
        if(count < 1) {
            throw new IllegalArgumentException("permutations must be greater than 0");
        }

        WrappedRequestState<PermutationResult> sharedState = new WrappedRequestState<>();
        List<OrderEntryResult> results = new ArrayList<>(count);
        List<RequestState> priceRequests = new ArrayList<>(count);

        List<OptionExpiration> filteredExpirations = optionExpirationFilterType.filter(optionChain.getExpirations());
        for(OrderEntry orderEntry : positionClosingService.permutateRolls(positions, optionChain, filteredExpirations, count)) {
            results.add(new OrderEntryResult(orderEntry));
            priceRequests.add(computePrice(orderEntry, priceStepConfig));
        }

        new AllRequestState(priceRequests).addCompleteListener(state -> {
            PermutationResult permutationResult = new PermutationResult(optionChain, results, positions);
            sharedState.setLoaded(permutationResult);
        });

        return sharedState;
    }

    public WrappedRequestState<PermutationResult> closingStrategies(List<PositionEntry> positions) {
        WrappedRequestState<PermutationResult> state = new WrappedRequestState<>();
        // Throws on an empty list. A balanced 1:1 close is offered only for more than one
        // position, ahead of the default-quantity and full closes.
        PositionEntry firstPosition = positions.get(0);
        OptionChain optionChain = optionChainService.getForUnderlyingSecurity(firstPosition.getUnderlyingSecurity());

        firstPosition.getAccount();
        List<OrderEntryResult> results = new ArrayList<>(3);
        if(positions.size() > 1) {
            OrderEntry orderEntry = positionClosingService.balancedClose(positions);
            results.add(new OrderEntryResult(orderEntry, "Balanced 1:1"));
        }

        Quantity defaultQuantity = legHelper.getDefaultLegQuantity(AssetType.OPTION);
        OrderEntry closeEntry = new OrderEntry();
        positionClosingService.close(closeEntry, positions, true, defaultQuantity);
        results.add(new OrderEntryResult(closeEntry, "Default Quantity"));

        closeEntry = new OrderEntry();
        positionClosingService.closeAllPositionQuantity(closeEntry, positions);
        results.add(new OrderEntryResult(closeEntry, "Full"));

        for(OrderEntryResult result : results) {
            // Legs are sorted in place by their natural order, so every result lists its legs in a
            // consistent order.
            Collections.sort(result.getOrderEntry().getLegs());
        }
        // Loaded right away. The chain is passed on as returned, without waiting for it to finish
        // loading.
        state.setLoaded(new PermutationResult(optionChain, results, positions));
        return state;
    }

    public RequestState computePrice(OrderEntry orderEntry, PriceStepConfig stepConfig) {
        Map<Security, Quote> quoteMap = createQuoteMap(orderEntry);
        RequestState requestState = new RequestState();
        // When every quote is already valid, the price is computed now. The await below still runs
        // and computes it again once it completes, unsubscribing a second time.
        if(quoteMap.values().stream().allMatch(QuotesReady::isValid)) {
            doComputePrice(orderEntry, stepConfig, quoteMap, requestState);
        }
        // Waits up to 500 for the quotes, then prices with whatever quotes are there, even if some
        // are still invalid.
        QuotesReadyRunLoop.await(runLoop, 500, quoteMap.values()).addCompleteListener(state -> {
            doComputePrice(orderEntry, stepConfig, quoteMap, requestState);
        });
        return requestState;
    }

    /**
     * Creates a {@link Quote} map for the underlying {@link Security} and the option-like legs
     * of the {@link OrderEntry}.
     *
     * @param orderEntry to get quotes for
     * @return a Quote Map for those {@link Security} objects
     */
    public Map<Security, Quote> createQuoteMap(OrderEntry orderEntry) {
        // An entry with no legs gets an empty map, so there are no quote requests and allMatch is
        // vacuously true.
        if(orderEntry.isEmpty()) {
            return Collections.emptyMap();
        }

        List<OrderEntryLeg> legs = orderEntry.getLegs();
        Map<Security, Quote> map = new HashMap<>(legs.size() + 1);

        // The underlying comes from the first leg only and is always included. Option-like legs
        // add their own quotes, and duplicate securities share one map entry.
        Security underlyingSecurity = legs.get(0).getSecurity().getUnderlyingSecurity();
        map.put(underlyingSecurity, quoteService.getQuote(underlyingSecurity));

        for(OrderEntryLeg leg : legs) {
            if(leg.isOptionLike()) {
                Security optionSecurity = leg.getSecurity();
                map.put(optionSecurity, quoteService.getOptionQuote(optionSecurity));
            }
        }
        return Collections.unmodifiableMap(map);
    }

    /**
     * Shift the strikes by number of steps using the {@link PositionEntry} underlying security
     * {@link OptionChain} for the strike increments.
     *
     * <p>This is a convenience method to get the {@link OptionChain} and call
     * {@link PositionClosingService#shiftStrikes}. The OptionChain has to be loaded first.
     * As such, this method returns a {@link RequestState}
     * which can be used to detect when the {@link OrderEntry} is ready.
     * </p>
     *
     * @return {@link RequestState} which when loaded will contain the shifted {@link OrderEntry}
     */
    public WrappedRequestState<OrderEntry> shiftStrikes(List<PositionEntry> positionEntries, int steps) {
        final OptionChain optionChain = fetchOptionChain(positionEntries);
        WrappedRequestState<OrderEntry> shiftRequest = new WrappedRequestState<>();

        // steps is passed through as given. Negative values shift down and positive values shift
        // up, and a failed chain load is mirrored.
        optionChain.addCompleteListener(state -> {
            if(state.isLoaded()) {
                OrderEntry orderEntry = positionClosingService.shiftStrikes(positionEntries, optionChain, steps);
                shiftRequest.setLoaded(orderEntry);
            } else {
                shiftRequest.syncWithAnotherRequest(state);
            }
        });

        return shiftRequest;
    }

    public WrappedRequestState<OrderEntry> shiftStrikesDown(List<PositionEntry> positionEntries) {
        return shiftStrikes(positionEntries, -1);
    }

    public WrappedRequestState<OrderEntry> shiftStrikesUp(List<PositionEntry> positionEntries) {
        return shiftStrikes(positionEntries, 1);
    }

    private void tearDownQuotes(Map<Security, Quote> quoteMap) {
        quoteService.unsubscribeQuotes(quoteMap.values());
    }
}
