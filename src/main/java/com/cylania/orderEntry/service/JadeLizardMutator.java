/*
 * Moves the strikes of a three-leg Jade Lizard together or apart, one strike step per call, within
 * the expiration that holds the first sorted leg. Each method reads the three sorted opening legs
 * from the MutatorContext, so it needs at least three opening legs. The strategy play picks which
 * end leg moves first and the shift signs, so the same code serves both orientations. The
 * can-methods tell callers whether a contract or expand step can still change anything.
 */
package com.cylania.orderEntry.service;

import com.cylania.orderEntry.util.OrderEntryMutationUtil;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.List;

/**
 * Mutator for three-leg Jade Lizard strategies. Legs are only moved together while they are more than
 * one strike apart, so the orientation of the strategy is maintained.
 *
 * The "Normal" Jade Lizard and its inverse have the legs in opposite order, so the outer legs and the
 * shift directions are swapped depending on the strategy play.
 */
public class JadeLizardMutator extends GenericLegMutator
{
    /**
     * Contracting is possible while either neighbouring pair is at least two strike steps apart;
     * strikes one step apart are left alone.
     */
    @Override
    public boolean canContractLegs(MutatorContext mutatorContext)
    {
        List<OrderEntryLeg> sortedLegs = mutatorContext.getSortedOpeningLegs();
        OrderEntryLeg leg1 = sortedLegs.get(0);
        OrderEntryLeg leg2 = sortedLegs.get(1);
        OrderEntryLeg leg3 = sortedLegs.get(2);
        return mutatorContext.distanceBetweenStrikes(leg1,leg2) >= 2 || mutatorContext.distanceBetweenStrikes(leg2,leg3) >= 2;
    }

    @Override
    public boolean canExpandLegs(MutatorContext mutatorContext)
    {
        List<OrderEntryLeg> sortedLegs = mutatorContext.getSortedOpeningLegs();
        OrderEntryLeg leg1 = sortedLegs.get(0);
        OrderEntryLeg leg2 = sortedLegs.get(1);
        OrderEntryLeg leg3 = sortedLegs.get(2);
        OptionExpiration expiration = OrderEntryMutationUtil.currentExpiration(mutatorContext.getOptionChain(), leg1);
        int leftMostStrikeIndex = expiration.indexStrikeClosestTo(leg1.getStrikePrice());
        int rightMostStrikeIndex = expiration.indexStrikeClosestTo(leg3.getStrikePrice());
        // For the normal play the shorts are the two higher legs, otherwise the two lower ones.
        // Expanding stays possible while an outer leg is not on the first or last strike, or the
        // shorts are at least two steps apart.
        int distanceBetweenShorts = mutatorContext.getStrategyPlay() == StrategyPlay.JADE_LIZARD_NORMAL ? mutatorContext.distanceBetweenStrikes(leg2, leg3) : mutatorContext.distanceBetweenStrikes(leg1, leg2);
        return leftMostStrikeIndex > 0 || rightMostStrikeIndex < expiration.getStrikes().size() - 1 || distanceBetweenShorts >= 2;
    }

    @Override
    public void contractLegs(MutatorContext mutatorContext)
    {
        List<OrderEntryLeg> sortedLegs = mutatorContext.getSortedOpeningLegs();
        // For the normal play leg1 is the lowest leg and moves up (+1) while leg2 and leg3 move
        // down; otherwise leg1 is the highest and every sign flips.
        boolean mutationNeededToMaintainOrientation = mutatorContext.getStrategyPlay() == StrategyPlay.JADE_LIZARD_NORMAL;
        OrderEntryLeg leg1 = mutationNeededToMaintainOrientation ? sortedLegs.get(0) : sortedLegs.get(2);
        OrderEntryLeg leg2 = sortedLegs.get(1);
        OrderEntryLeg leg3 = mutationNeededToMaintainOrientation ? sortedLegs.get(2) : sortedLegs.get(0);
        int directionsToShift = mutationNeededToMaintainOrientation ? 1 : -1;
        int inverseDirectionsToShift = directionsToShift * -1;
        OptionExpiration expiration = OrderEntryMutationUtil.currentExpiration(mutatorContext.getOptionChain(), leg1);
        if (mutatorContext.distanceBetweenStrikes(leg1, leg2) > 1) {
            OrderEntryMutationUtil.shiftStrike(expiration, leg1, mutatorContext.getAllLegs(), directionsToShift);
        }
        // This distance is measured again after leg1 has moved. With leg1 at index 0 and leg2 at
        // 3, leg1 goes to 1, the distance is 2 and leg2 goes to 2; with leg2 at 2 the new distance
        // is 1 and leg2 stays put.
        if (mutatorContext.distanceBetweenStrikes(leg1, leg2) > 1) {
            OrderEntryMutationUtil.shiftStrike(expiration, leg2, mutatorContext.getAllLegs(), inverseDirectionsToShift);
        }
        if (mutatorContext.distanceBetweenStrikes(leg3, leg2) > 1) {
            OrderEntryMutationUtil.shiftStrike(expiration, leg3, mutatorContext.getAllLegs(), inverseDirectionsToShift);
        }
    }

    @Override
    public void expandLegs(MutatorContext mutatorContext)
    {
        List<OrderEntryLeg> sortedLegs = mutatorContext.getSortedOpeningLegs();
        boolean mutationNeededToMaintainOrientation = mutatorContext.getStrategyPlay() == StrategyPlay.JADE_LIZARD_NORMAL;
        OrderEntryLeg leg1 = mutationNeededToMaintainOrientation ? sortedLegs.get(0) : sortedLegs.get(2);
        OrderEntryLeg leg2 = sortedLegs.get(1);
        OrderEntryLeg leg3 = mutationNeededToMaintainOrientation ? sortedLegs.get(2) : sortedLegs.get(0);
        // Expanding moves the outer legs away from the middle: for the normal play leg1 (lowest)
        // goes down and leg3 (highest) goes up.
        int directionsToShift = mutationNeededToMaintainOrientation ? -1 : 1;
        int inverseDirectionsToShift = directionsToShift * -1;
        OptionExpiration expiration = OrderEntryMutationUtil.currentExpiration(mutatorContext.getOptionChain(), leg1);
        OrderEntryMutationUtil.shiftStrike(expiration, leg1, mutatorContext.getAllLegs(), directionsToShift);
        OrderEntryMutationUtil.shiftStrike(expiration, leg3, mutatorContext.getAllLegs(), inverseDirectionsToShift);
        // This is checked after leg3 has moved, so leg2 follows it. With leg2 at 5 and leg3 at 6,
        // leg3 moves to 7, the distance becomes 2 and leg2 moves to 6.
        if (mutatorContext.distanceBetweenStrikes(leg2, leg3) > 1) {
            OrderEntryMutationUtil.shiftStrike(expiration, leg2, mutatorContext.getAllLegs(), inverseDirectionsToShift);
        }
    }


}
