/*
 * Holds the legs and strike data that one mutator call works on. The constructor takes the
 * expirations from the option chain when one is given, sorts the opening legs in place and takes
 * the current expiration from the lowest leg. It then splits the legs into a left wing, an
 * optional center leg and a right wing. All distances are strike-index differences within the
 * current expiration, which callers may replace through setExpiration. The wings and the sorted
 * list are built only in the constructor.
 */
package com.cylania.orderEntry.service;

import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MutatorContext
{
    /**
     * Each wing holds opening legs in sorted order; the left wing holds the lower strikes.
     */
    private final List<OrderEntryLeg> leftWing = new ArrayList<>( 2 );
    private final List<OrderEntryLeg> rightWing = new ArrayList<>( 2 );
    private       OrderEntryLeg       centerLeg       = null;


    private final OptionChain                 optionChain;
    private final StrategyPlay                strategyPlay;
    private final Collection<OrderEntryLeg> allLegs;
    private final Collection<OrderEntryLeg> legsForMutation;
    private final List<OptionExpiration>      expirations;
    private final List<OrderEntryLeg>       sortedOpeningLegs;
    /**
     * Stays null when there are no opening legs, and then every distance comes back as -1.
     */
    private OptionExpiration                  expiration;

    public MutatorContext(Collection<OrderEntryLeg> legsForMutation, Collection<OrderEntryLeg> allLegs)
    {
        this(null, null, legsForMutation, allLegs, null);
    }

    public MutatorContext(List<OptionExpiration> expirations, Collection<OrderEntryLeg> legsForMutation, Collection<OrderEntryLeg> allLegs, StrategyPlay strategyPlay)
    {
        this(null, expirations, legsForMutation, allLegs, strategyPlay);
    }

    public MutatorContext(OptionChain optionChain, Collection<OrderEntryLeg> legsForMutation, Collection<OrderEntryLeg> allLegs, StrategyPlay strategyPlay)
    {
        this(optionChain, null, legsForMutation, allLegs, strategyPlay);
    }

    public MutatorContext(OptionChain optionChain, List<OptionExpiration> expirations, Collection<OrderEntryLeg> legsForMutation, Collection<OrderEntryLeg> allLegs, StrategyPlay strategyPlay)
    {
        this.optionChain = optionChain;
        this.strategyPlay = strategyPlay;
        this.allLegs = allLegs;
        this.legsForMutation = legsForMutation;
        if (optionChain != null)  {
            this.expirations = optionChain.getExpirations();
        }
        else {
            this.expirations = expirations;
        }
        // The list returned here is sorted in place in its natural order, so index 0 is the lowest
        // leg.
        this.sortedOpeningLegs = SecurityEntriesUtil.getOpeningOptionLegs(legsForMutation);
        if (this.sortedOpeningLegs.size() >= 1)  {
            Collections.sort(sortedOpeningLegs);
            this.expiration = OrderEntryMutationUtil.currentExpiration(optionChain, this.sortedOpeningLegs.get(0));
            createWings();
        }
        else {
            this.expiration = null;
        }
    }

    /**
     * Splits the sorted opening legs into a left wing, a right wing and, for an odd number of legs,
     * a center leg. A single leg is not split into wings.
     */
    private void createWings()   {
        if (sortedOpeningLegs.size() == 1)  {
            return;
        }
        // With 5 legs the left wing ends at index 1 and the right wing would start at 2. Because
        // the count is odd, index 2 becomes the center leg and the right wing starts at 3. With 4
        // legs the wings are indices 0-1 and 2-3, with no center leg.
        int leftWingEndIndex =  sortedOpeningLegs.size()/2 - 1;
        int rightWingStartIndex =  (sortedOpeningLegs.size()/2);
        if (sortedOpeningLegs.size()%2 > 0) {
            centerLeg = sortedOpeningLegs.get(rightWingStartIndex++);
        }
        for (int i=0; i < sortedOpeningLegs.size(); ++i)  {
            OrderEntryLeg leg = sortedOpeningLegs.get(i);
            if (i <= leftWingEndIndex) {
                leftWing.add(leg);
            }
            else if (i >= rightWingStartIndex) {
                rightWing.add(leg);
            }
        }
    }


    /**
     * @return zero if the strikes are the same, 1 if they are adjacent etc., -1 if there is no expiration.
     */
    public int distanceBetweenStrikes(OrderEntryLeg leg1,  OrderEntryLeg leg2)
    {
        if (expiration == null) {
            return -1;
        }
        // Both strikes are snapped to their closest strike in the expiration, so strike indices 4
        // and 7 give 3 whatever their order.
        return Math.abs(expiration.indexStrikeClosestTo(leg1.getStrikePrice()) - expiration.indexStrikeClosestTo(leg2.getStrikePrice()));
    }


    public Collection<OrderEntryLeg> getAllLegs()
    {
        return allLegs;
    }

    public OrderEntryLeg getCenterLeg() {
        return centerLeg;
    }

    public OptionExpiration getExpiration()
    {
        return expiration;
    }

    public List<OptionExpiration> getExpirations()
    {
        return expirations;
    }

    public List<OrderEntryLeg> getLeftWing() {
        return leftWing;
    }

    public Collection<OrderEntryLeg> getLegsForMutation()
    {
        return legsForMutation;
    }

    public OrderEntryLeg getNextLeg(OrderEntryLeg leg)  {
        // indexOf matches by equals. A leg that is not in the list, or the last leg, gives null.
        int legIndex = sortedOpeningLegs.indexOf(leg);
        if (legIndex >= 0 ) {
            legIndex += 1;
            if (legIndex < sortedOpeningLegs.size()) {
                return sortedOpeningLegs.get(legIndex);
            }
        }
        return null;
    }

    public OptionChain getOptionChain()
    {
        return optionChain;
    }

    public OrderEntryLeg getPreviousLeg(OrderEntryLeg leg)  {
        int legIndex = sortedOpeningLegs.indexOf(leg);
        // A leg that is not in the list gives -1 from indexOf, which becomes -2 here, so it
        // returns null just as the first leg does.
        legIndex -= 1;

        if (legIndex < 0) {
            return null;
        }
        return sortedOpeningLegs.get(legIndex);
    }

    public List<OrderEntryLeg> getRightWing() {
        return rightWing;
    }

    public List<OrderEntryLeg> getSortedOpeningLegs()
    {
        return sortedOpeningLegs;
    }

    public StrategyPlay getStrategyPlay()
    {
        return strategyPlay;
    }

    public void setExpiration(OptionExpiration expiration)
    {
        this.expiration = expiration;
    }

    /**
     * Measures only between the wing's first two legs, and gives 0 for an empty or one-leg wing.
     */
    public int widthOfWing(List<OrderEntryLeg> wing)  {
        if ( wing.size() <= 1) {
            return 0;
        }
        return distanceBetweenStrikes(wing.get(0),wing.get(1));
    }
}
