/*
 * Moves the leg quantities of an order entry up or down by one step, or to a target quantity. Most
 * paths edit a Quantities snapshot and then write it back through adjustLegQuantities, which keeps
 * the old quantities when an upward change would exceed the helper's maximum. adjustQuantity sends
 * a single leg to adjustSingle, legs that include stock to adjustCoveredTrade, and option-only
 * legs to adjustMultiLegOptionQuantity. adjustOrderEntryQuantities scales uneven-ratio entries
 * proportionally; other entries are stepped to the target by each leg's ratio.
 */
package com.cylania.orderEntry.util;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;
import tasty.common.util.StreamUtil;

public enum QuantityMutationUtil
{
    /**
     * The only constant; every member is static, so the enum is used just as a holder.
     */
    $;

    /**
     * A maximum-quantity value of 0 means there is no limit.
     */
    public static final int UNLIMITED = 0;

    /**
     * @param account Account
     * @param legs Leg entries
     * @param direction Enum to indicate whether to bump the quantities Upwards or Downwards
     * @param orderEntryLegHelper Locates the appropriate ratio quantity increment (1)
     */
    public static void adjustMultiLegOptionQuantity(final Account        account,
                                                    final List<OrderEntryLeg> legs,
                                                    final NumericDirection  direction,
                                                    final OrderEntryLegHelper orderEntryLegHelper)
    {
        // Delegates with a multiplier of 1, so the step is one quantity increment.
        adjustMultiLegOptionQuantity(account, legs, direction, orderEntryLegHelper, 1);
    }

    /**
     * @param account Account
     * @param legs Leg entries
     * @param direction Enum to indicate whether to bump the quantities Upwards or Downwards
     * @param orderEntryLegHelper Locates the appropriate ratio quantity increment
     * @param multiplier Quantity used to adjust the order quantity
     */
    public static void adjustMultiLegOptionQuantity(final Account        account,
                                                    final List<OrderEntryLeg> legs,
                                                    final NumericDirection  direction,
                                                    final OrderEntryLegHelper orderEntryLegHelper,
                                                    final int               multiplier)
    {
        // The first leg's increment sets the step, so the list must not be empty.
        final OrderEntryLeg firstLeg = legs.get(0);

        // The step is the increment times the multiplier, for example an increment of 1 and a
        // multiplier of 5 gives a step of 5; a zero step throws.
        final Quantity lcd =
                orderEntryLegHelper.getLegQuantityIncrement(firstLeg.getSecurity())
                                   .multiply(multiplier);
        if (!Quantity.isNonZero(lcd))
        {
            throw new IllegalArgumentException();
        }

        final Quantity minQuantity = OrderEntryMutationUtil.getMinQuantity(legs);
        // Example: a smallest leg of 1 with a step of 1 and direction DOWN leaves every leg
        // unchanged.
        if (minQuantity.lessOrEqual(lcd)
                && NumericDirection.DOWN == direction)
        {
            return;   // Can't scale down below the lowest common denominator
        }

        // Two copies are taken: the original is kept for rollback and the other one is edited.
        final Quantities originalQuantities = new Quantities(legs);
        final Quantities nuevoQuantities    = new Quantities(legs);

        // These are the legs' current quantities in list order, and greatestCommonFactor is their
        // sum.
        final List<Quantity> ratioQuantities =
                legs.stream()
                    .map(OrderEntryLeg::getQuantity)
                    .collect(StreamUtil.toListSized(legs));
        final Quantity greatestCommonFactor
                = Quantity.sumCollection(ratioQuantities);

        // Uniform scaling is chosen only when the smallest quantity plus that sum equals 1 as a
        // long; otherwise the nonstandard ratio path runs.
        final Quantity gcdResult = Quantity.sumPair(minQuantity, greatestCommonFactor);
        final boolean  scaleUniformly
                = gcdResult.toLong() == 1;

        if (scaleUniformly)
        {
            // Each leg moves by its legRatio times the step, where getRatio derives legRatio from
            // the smallest quantity and that leg.
            for (OrderEntryLeg leg : nuevoQuantities.getLegs())
            {
                final Quantity legQuantity  = nuevoQuantities.getQuantity(leg);
                final Quantity legRatio
                        = OrderEntryMutationUtil.getRatio(minQuantity, leg);
                final Quantity nuevoQuantity
                        = OrderEntryMutationUtil.nextQuantity(legQuantity,
                                                              legRatio.multiply(lcd),
                                                              direction);
                nuevoQuantities.setQuantity(leg, nuevoQuantity);
            }
        }
        else
        {
            // The returned list is matched to the legs by position, which is why this path walks
            // the leg list and not the snapshot's unordered key set.
            final List<Quantity> nuevoRatioQuantities =
                    OrderEntryMutationUtil.getNextNonstandardRatioQuantities(legs,
                                                                             direction,
                                                                             ratioQuantities,
                                                                             lcd,
                                                                             greatestCommonFactor);
            int index = 0;
            for (OrderEntryLeg leg : legs)
            {
                nuevoQuantities.setQuantity(leg, nuevoRatioQuantities.get(index));
                index++;
            }
        }

        // Writes the new quantities back, unless an upward move breaks the maximum.
        adjustLegQuantities(originalQuantities, nuevoQuantities, direction, orderEntryLegHelper);
    }

    /**
     * Steps each option leg by the option order increment, then sets the stock leg to the sum of
     * the new option quantities times the multiplier. Example: a single option leg at 2 moved UP
     * by 1 becomes 3, and with a multiplier of 100 the stock leg becomes 300.
     */
    public static void adjustCoveredTrade(final OrderEntryLeg stockEntry,
                                          final List<OrderEntryLeg>             legs,
                                          final NumericDirection              direction,
                                          final OrderEntryLegHelper orderEntryLegHelper)
    {
        final Quantities originalQuantities = new Quantities(legs);
        final Quantities nuevoQuantities    = new Quantities(legs);

        // A running total of the new option quantities, from which the stock quantity is derived.
        Quantity nuevoQuantity       = Quantity.ZERO;
        final int optionOrderIncrement
                = orderEntryLegHelper.getOptionOrderQuantityIncrement(stockEntry);

        for (OrderEntryLeg optionEntry : SecurityEntriesUtil.getOptionEntries(nuevoQuantities.getLegs()))
        {
            final Quantity increment = Quantity.of(optionOrderIncrement);
            final Quantity legQuantity
                    = nuevoQuantities.getQuantity(optionEntry);
            final Quantity nextQuantity
                    = OrderEntryMutationUtil.nextQuantity(legQuantity, increment, direction);
            nuevoQuantity = nuevoQuantity.add(nextQuantity);
            nuevoQuantities.setQuantity(optionEntry, nextQuantity);
        }

        // The multiplier comes from all legs, not just from the stock leg.
        final int multiplier = SecurityEntriesUtil.getMultiplier(legs);
        nuevoQuantities.setQuantity(stockEntry, nuevoQuantity.multiply(multiplier));
        adjustLegQuantities(originalQuantities, nuevoQuantities, direction, orderEntryLegHelper);
    }

    /**
     * Applies either all new quantities or all original ones to the legs, never a mix of the two.
     */
    public static void adjustLegQuantities(final Quantities             originalQuantities,
                                    final Quantities             nuevoQuantities,
                                    final NumericDirection       direction,
                                    final OrderEntryLegHelper orderEntryLegHelper)
    {
        final Quantities nuevoQuantitiesByMaxQuantity =
                adjustedQuantitiesByMax(originalQuantities, nuevoQuantities, direction, orderEntryLegHelper);

        // When the originals are chosen, this writes back the values the legs already had.
        for (OrderEntryLeg leg : nuevoQuantitiesByMaxQuantity.getLegs())
        {
            leg.setQuantity(nuevoQuantitiesByMaxQuantity.getQuantity(leg));
        }
    }

    /**
     * Whether a stock leg is present decides between the covered-trade path and the option-only
     * path.
     */
    public static void adjustMultiLeg(final Account                 account,
                                      final List<OrderEntryLeg> legs,
                                      final NumericDirection  direction,
                                      final OrderEntryLegHelper orderEntryLegHelper)
    {
        final OrderEntryLeg stockEntry
                = SecurityEntriesUtil.getStockEntry(legs);
        if (stockEntry == null)
        {
            adjustMultiLegOptionQuantity(account, legs, direction, orderEntryLegHelper);
        }
        else
        {
            adjustCoveredTrade(stockEntry, legs, direction, orderEntryLegHelper);
        }
    }

    /**
     * Returns false and changes nothing for null or empty legs, a zero target, a zero adjustment,
     * or a downward move when the smallest leg is at or below the target. Otherwise it returns
     * true, even when the maximum check puts the original quantities back.
     */
    public static boolean adjustMultiLegOptionToQuantity(final List<OrderEntryLeg> legs,
                                                         final Quantity           targetQuantity,
                                                         final OrderEntryLegHelper ratioQuantityHelper)
    {
        if (legs == null
                || legs.isEmpty())
        {
            return false;
        }
        if (!Quantity.isNonZero(targetQuantity))
        {
            return false;
        }

        final Quantity minQuantity  = OrderEntryMutationUtil.getMinQuantity(legs);
        // The adjustment is the whole-number gap between the target and the primary leg's quantity
        // divided by its ratio, and its sign sets the direction.
        final long   adjustment   = getAdjustment(legs, targetQuantity, minQuantity);
        final NumericDirection direction
                = adjustment > 0 ? NumericDirection.UP : NumericDirection.DOWN;

        if (minQuantity.lessOrEqual(targetQuantity)
                && NumericDirection.DOWN == direction)
        {
            return false;
        }

        if (adjustment == 0)
        {
            return false;
        }

        final Quantities originalQuantities = new Quantities(legs);
        final Quantities nuevoQuantities    = new Quantities(legs);

        for (OrderEntryLeg leg : nuevoQuantities.getLegs())
        {
            final Quantity legRatio =
                    OrderEntryMutationUtil.getRatio(minQuantity, leg);
            // Steps the leg by its ratio once per unit of the adjustment; for example, an
            // adjustment of -2 means two downward steps.
            final long adjustmentAmount = Math.abs(adjustment);
            for (int i = 0; i < adjustmentAmount; i++)
            {
                final Quantity nuevoQuantity =
                        OrderEntryMutationUtil.nextQuantity(nuevoQuantities.getQuantity(leg),
                                                            legRatio,
                                                            direction);
                nuevoQuantities.setQuantity(leg, nuevoQuantity);
            }
        }

        adjustLegQuantities(originalQuantities, nuevoQuantities, direction, ratioQuantityHelper);

        return true;
    }

    /**
     * Uneven ratios are scaled proportionally from the first leg after sorting. The sorted list is
     * a new list that holds the same leg objects, so the changes land on the entry's legs.
     */
    public static boolean adjustOrderEntryQuantities(final OrderEntry        entry,
                                                     final Quantity          targetQuantity,
                                                     final OrderEntryLegHelper ratioQuantityHelper)
    {
        if (OrderEntryUtil.isUnevenRatio(entry))
        {
            final List<OrderEntryLeg> legs = new ArrayList<>(entry.getLegs());
            SecurityComparators.sort(legs);

            final OrderEntryLeg primaryLeg = legs.get(0);

            return adjustRatioToQuantity(legs, primaryLeg, targetQuantity);
        }
        return adjustMultiLegOptionToQuantity(entry.getLegs(),
                                              targetQuantity,
                                              ratioQuantityHelper);
    }

    /**
     * Does nothing when the list is not reported as non-empty; a single leg and several legs take
     * different paths.
     */
    public static void adjustQuantity(final Account           account,
                               final List<OrderEntryLeg> legEntries,
                               final NumericDirection            direction,
                               final OrderEntryLegHelper     orderEntryLegHelper)
      
    {
        if (!CollectionUtil.isNotEmpty(legEntries))
        {
            return;
        }
        if (legEntries.size() == 1)
        {
            adjustSingle(account, legEntries.get(0), direction, orderEntryLegHelper);
        }
        else
        {
            adjustMultiLeg(account, legEntries, direction, orderEntryLegHelper);
        }
    }

    /**
     * Multiplies every leg by target divided by the primary leg's quantity and rounds the result.
     * Example: primary 2 and target 6 give a factor of 3, so legs of 2 and 4 become 6 and 12. A
     * factor of exactly 1 returns false. Unlike the step paths, no maximum check is made.
     */
    public static boolean adjustRatioToQuantity(final List<OrderEntryLeg> legs,
                                                final OrderEntryLeg primaryLeg,
                                                final Quantity target)
    {
        if (legs == null
                || legs.isEmpty())
        {
            return false;
        }
        if (!Quantity.isNonZero(target))
        {
            return false;
        }

        final Quantity quantityDiff = target.divide(primaryLeg.getQuantity());
        if (Quantity.ONE.equals(quantityDiff))
        {
            return false;
        }

        for (OrderEntryLeg leg : legs)
        {
            final Quantity legQty = leg.getQuantity();
            final Quantity newQty = legQty.multiply(quantityDiff);
            leg.setQuantity(newQty.round());
        }

        return true;
    }

    /**
     * Moves one leg by its security's quantity increment, and does nothing when the leg has no
     * security.
     */
    public static void adjustSingle(final Account           account,
                             final OrderEntryLeg         leg,
                             final NumericDirection            direction,
                             final OrderEntryLegHelper orderEntryLegHelper)
    {
        final Security security = leg.getSecurity();
        if (security == null)
        {
            return;
        }

        // The leg is wrapped in a list so the single-leg path uses the same snapshot and
        // write-back logic as multi-leg orders.
        final List<OrderEntryLeg> legEntries = Collections.singletonList(leg);

        final Quantities originalQuantities = new Quantities(legEntries);
        final Quantities nuevoQuantities    = new Quantities(legEntries);

        final Quantity   lcd      = orderEntryLegHelper.getLegQuantityIncrement(security);
        final Quantity   nextQty  =
                OrderEntryMutationUtil.nextQuantity(nuevoQuantities.getQuantity(leg),
                                                    lcd,
                                                    direction);

        nuevoQuantities.setQuantity(leg, nextQty);

        adjustLegQuantities(originalQuantities, nuevoQuantities, direction, orderEntryLegHelper);
    }

    /**
     * Only upward moves are checked against the maximum, and the result is one of the two
     * snapshots passed in, not a merged copy.
     */
    public static Quantities adjustedQuantitiesByMax(final Quantities       originalQuantities,
                                              final Quantities       nuevoQuantities,
                                              final NumericDirection direction,
                                              final OrderEntryLegHelper orderEntryLegHelper)
    {
        if (NumericDirection.UP.equals(direction)
                && orderEntryLegHelper.adjustmentsExceedMax(nuevoQuantities))
        {
            return originalQuantities;
        }
        return nuevoQuantities;
    }

    /**
     * Uses the first leg in the list as the primary leg, and the cast to long drops any fraction.
     * Example: a primary quantity of 4 with a ratio of 2 gives 2; a target of 5 then gives an
     * adjustment of 3.
     */
    private static long getAdjustment(final List<OrderEntryLeg> legs,
                                      final Quantity           targetQuantity,
                                      final Quantity           minQuantity)
    {
        final OrderEntryLeg primaryLeg   = legs.get(0);
        final Quantity      primaryRatio = OrderEntryMutationUtil.getRatio(minQuantity, primaryLeg);
        final Quantity      primaryQty   = primaryLeg.getQuantity();

        @SuppressWarnings("UnnecessaryLocalVariable")
        final Quantity      targetPrimaryQty = primaryQty.divide(primaryRatio);
        final long        adjustment       =
                (long) (targetQuantity.toDouble() - targetPrimaryQty.toDouble());

        return adjustment;
    }

    /**
     * Compares against UNLIMITED, so only 0 counts as having no maximum.
     */
    public static boolean isUnlimitedMaxQuantity(final int maxQuantity)
    {
        return maxQuantity == UNLIMITED;
    }

    /**
     * A working copy of leg quantities, keyed by the leg objects through their equals and
     * hashCode. Changes stay in the map until adjustLegQuantities writes them to the legs, and
     * legs that count as equal share a single entry.
     */
    public static class Quantities
    {
        private final Map<OrderEntryLeg, Quantity> quantities;

        /**
         * Records each leg's quantity as it is at construction time.
         */
        public Quantities(final Collection<OrderEntryLeg> entryLegs)
        {
            quantities = new HashMap<>(entryLegs.size());
            for (OrderEntryLeg entryLeg : entryLegs)
            {
                quantities.put(entryLeg, entryLeg.getQuantity());
            }
        }

        /**
         * A read-only view whose iteration order follows the hash map, not the order of the
         * original leg list.
         */
        public Collection<OrderEntryLeg> getLegs()
        {
            return Collections.unmodifiableSet(quantities.keySet());
        }

        /**
         * Returns null for a leg that was not in the collection passed to the constructor.
         */
        public Quantity getQuantity(final OrderEntryLeg leg)
        {
            return quantities.get(leg);
        }

        public void setQuantity(final OrderEntryLeg leg,
                                final Quantity quantity)
        {
            quantities.put(leg, quantity);
        }
    }
}
