package com.cylania.orderEntry.service;

import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.List;

/**
 * This is a generic leg mutator class that can be used as a base class for most option strategies.
 * Legs are only shifted towards each other while they are further apart than the minimum distance.
 */
public class GenericLegMutator implements OrderEntryMutator
{
    /**
     * Minimum strike-index distance between neighbouring legs; 0 allows two legs on the same
     * strike.
     */
    protected final int minDistance;

    public GenericLegMutator()
    {
        // The default keeps neighbouring legs at least one strike apart.
        this(1);
    }

    public GenericLegMutator(int minDistance)
    {
        this.minDistance = minDistance;
    }

    public static GenericLegMutator canShareSameStrike()
    {
        return new GenericLegMutator(0);
    }


    @Override
    public boolean canContractLegs(MutatorContext mutatorContext)
    {
        List<OrderEntryLeg> sortedLegs = mutatorContext.getSortedOpeningLegs();
        // A single leg has no neighbour to move towards.
        if (sortedLegs.size() <= 1) {
            return false;
        }
        for (int i=0; i < sortedLegs.size() - 1; ++i )
        {
            // True as soon as any neighbouring pair is wider than minDistance, e.g. indexes 3 and
            // 6 give 3 > 1.
            if (mutatorContext.distanceBetweenStrikes(sortedLegs.get(i), sortedLegs.get(i + 1)) > minDistance) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canExpandLegs(MutatorContext mutatorContext)
    {
        List<OrderEntryLeg> sortedLegs = mutatorContext.getSortedOpeningLegs();
        if (sortedLegs.size() <= 1) {
            return false;
        }
        OptionExpiration currentExpiration = mutatorContext.getExpiration();
        int leftMostStrikeIndex = currentExpiration.indexStrikeClosestTo(sortedLegs.get(0).getStrikePrice());
        int rightMostStrikeIndex = currentExpiration.indexStrikeClosestTo(sortedLegs.get(sortedLegs.size() - 1).getStrikePrice());
        // Only when the outer legs already sit on the first and last strike does expansion depend
        // on the wings; otherwise there is always room outward.
        if (leftMostStrikeIndex <= 0 && rightMostStrikeIndex >= currentExpiration.getStrikes().size() - 1) {
            // widthOfWing measures only the first two legs of a wing.
            return mutatorContext.widthOfWing(mutatorContext.getLeftWing()) > minDistance || mutatorContext.widthOfWing(mutatorContext.getRightWing()) > minDistance;
        }
        else  {
            return true;
        }
    }

    @Override
    public void contractLegs(MutatorContext mutatorContext)
    {
        // The right wing moves left and the left wing moves right, each leg checked against its
        // inner neighbour, so legs close in on the center.
        for (OrderEntryLeg leg : mutatorContext.getRightWing() )
        {
            OrderEntryLeg prevLeg = mutatorContext.getPreviousLeg(leg);
            // only shift while the neighbouring leg is further away than the minimum distance
            if (prevLeg == null || mutatorContext.distanceBetweenStrikes(prevLeg, leg) > minDistance) {
                OrderEntryMutationUtil.shiftStrike(mutatorContext.getOptionChain(), leg, mutatorContext.getAllLegs(), -1);
            }
        }
        // The left wing is walked from the inner leg outward so an inner leg moves before the
        // outer leg checks its distance to it.
        for (int i = mutatorContext.getLeftWing().size() - 1; i >= 0; --i )
        {
            OrderEntryLeg leg = mutatorContext.getLeftWing().get(i);
            OrderEntryLeg nextLeg = mutatorContext.getNextLeg(leg);
            // only shift while the neighbouring leg is further away than the minimum distance
            if (nextLeg == null || mutatorContext.distanceBetweenStrikes(leg, nextLeg) > minDistance) {
                OrderEntryMutationUtil.shiftStrike(mutatorContext.getOptionChain(), leg, mutatorContext.getAllLegs(), 1);
            }
        }
    }

    @Override
    public void expandLegs(MutatorContext mutatorContext)
    {
        // Expansion mirrors contraction: left wing legs step left and right wing legs step right,
        // each gated by its outer neighbour.
        for (OrderEntryLeg leg : mutatorContext.getLeftWing() )
        {
            OrderEntryLeg prevLeg = mutatorContext.getPreviousLeg(leg);
            // only shift while the neighbouring leg is further away than the minimum distance
            if (prevLeg == null || mutatorContext.distanceBetweenStrikes(prevLeg, leg) > minDistance) {
                OrderEntryMutationUtil.shiftStrike(mutatorContext.getOptionChain(), leg, mutatorContext.getAllLegs(), -1);
            }
        }
        // Walked from the outermost leg inward so an outer leg moves before its inner neighbour is
        // checked.
        for (int i = mutatorContext.getRightWing().size() - 1; i >= 0; --i )
        {
            OrderEntryLeg leg = mutatorContext.getRightWing().get(i);
            OrderEntryLeg nextLeg = mutatorContext.getNextLeg(leg);
            // only shift while the neighbouring leg is further away than the minimum distance
            if (nextLeg == null || mutatorContext.distanceBetweenStrikes(leg, nextLeg) > minDistance) {
                OrderEntryMutationUtil.shiftStrike(mutatorContext.getOptionChain(), leg, mutatorContext.getAllLegs(), 1);
            }
        }
    }

    @Override
    public void shiftExpirations(MutatorContext mutatorContext, int daysToShift)
    {
        OrderEntryMutationUtil.shiftExpirations(mutatorContext.getAllLegs(), mutatorContext.getExpirations(), mutatorContext.getLegsForMutation(), daysToShift);
    }

}
