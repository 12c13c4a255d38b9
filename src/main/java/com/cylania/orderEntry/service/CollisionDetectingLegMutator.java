package com.cylania.orderEntry.service;

import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CollisionDetectingLegMutator extends GenericLegMutator
{
    /**
     * Look at the inner most leg on each side of the center.
     * If a pair of legs is overlapping, i.e. the distance between them is less than the minimum distance, the legs
     * of the affected wing are shifted away. If there is no center leg, only the inner legs of both wings and the
     * outer legs of two-leg wings are checked.
     */
    private void fixOverlappingLegs(MutatorContext mutatorContext)
    {
        // A zero minimum distance lets legs share a strike, so no overlap is possible; fewer than
        // two legs leaves a wing empty and the get calls below would fail.
        if (minDistance != 0 && mutatorContext.getSortedOpeningLegs().size() >= 2)
        {
            List<OrderEntryLeg> leftWing = mutatorContext.getLeftWing();
            OrderEntryLeg        innerShortLeft = leftWing.get(leftWing.size() - 1);
            List<OrderEntryLeg> rightWing = mutatorContext.getRightWing();
            OrderEntryLeg        innerShortRight = rightWing.get(0);
            OrderEntryLeg        centerLeg = mutatorContext.getCenterLeg();

            // find the nearest expiration based on the innerShortLeft
            mutatorContext.setExpiration( OrderEntryMutationUtil.findNearestExpiration(mutatorContext.getExpirations(), innerShortLeft.getExpirationDate()) );

            // check if the shorts (from what should be the shorts) and the center leg are overlapping
            if (centerLeg != null)
            {
                // Each wing is shifted away from the center, left by -1 and right by +1, so the
                // center leg itself never moves.
                checkForLegOverlap(mutatorContext, leftWing,  innerShortLeft,  centerLeg, -1);
                checkForLegOverlap(mutatorContext, rightWing, innerShortRight, centerLeg, 1);
            }

            // if the left wing has 2 legs, make certain
            // that the outer leg is far enough away from the inner one (shifted to the left).
            if (leftWing.size() == 2)
            {
                OrderEntryLeg outerShortLeg = leftWing.get(0);
                // Only the outer leg is passed as the wing, so the inner leg stays and the outer
                // one alone moves further out.
                checkForLegOverlap(mutatorContext, Collections.singleton(outerShortLeg), outerShortLeg, innerShortLeft, -1);
            }

            // if the right wing has 2 legs, make certain
            // that the outer leg is far enough away from the inner one (shifted to the right).
            if (rightWing.size() == 2)
            {
                OrderEntryLeg outerShortLeg = rightWing.get(1);
                checkForLegOverlap(mutatorContext, Collections.singleton(outerShortLeg), innerShortRight, outerShortLeg, 1);
            }

            // With or without a center this is run last; only the left wing moves, so the right
            // inner leg keeps its strike.
            checkForLegOverlap(mutatorContext, leftWing, innerShortLeft, innerShortRight, -1);
        }
    }


    /**
     * Shifts every leg of the wing one strike in the direction of offset when the two legs are
     * closer than minDistance; a single step may still leave them too close.
     */
    protected void checkForLegOverlap(MutatorContext mutatorContext, Collection<OrderEntryLeg> wing, OrderEntryLeg legLeft, OrderEntryLeg legRight, int offset)
    {
        // A distance of -1, returned when there is no expiration, is below any positive
        // minDistance and so also triggers the shift.
        if (mutatorContext.distanceBetweenStrikes(legLeft, legRight) < minDistance)
        {
            for (OrderEntryLeg leg : wing )
            {
                OrderEntryMutationUtil.shiftStrike(mutatorContext.getExpiration(), leg, wing, offset);
            }
        }
    }


    @Override
    public void shiftExpirations(MutatorContext mutatorContext, int daysToShift)
    {
        // Expirations are moved first so the overlap check compares strikes of the new expiration.
        super.shiftExpirations(mutatorContext, daysToShift);
        fixOverlappingLegs(mutatorContext);
    }

}
