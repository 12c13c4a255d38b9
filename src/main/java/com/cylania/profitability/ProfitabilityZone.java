/*
 * Models a price range of the underlying, the extreme cost reached within it and a premium flag,
 * and builds and merges lists of such zones. fromBounds turns consecutive price points into
 * adjacent zones, and fromInflections first wraps the inflection points with 0 and positive
 * infinity. Zoners then fill in costs through the setters. asMerged walks a list in order and
 * folds each zone into the last kept zone whenever areMergeable allows it, which changes that
 * earlier zone object in place.
 */
package com.cylania.profitability;

import androidx.annotation.NonNull;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tasty.common.util.ListUtil;
import tasty.common.util.NumberUtil;

public final class ProfitabilityZone {

    /**
     * Bounds stay NaN until set. equals compares them with Double.compare, so two unset bounds
     * count as equal.
     */
    private double minBound = Double.NaN, maxBound = Double.NaN;
    @NonNull private Cost   extremeCost = Cost.ZERO;
    private boolean premium = false;

    /**
     * Certain criteria must be met to merge zones. In order to be merged, one of the two zones must have zero width
     * or both must have the same conditions. Returns false if either zone is null.
     */
    public static boolean areMergeable(
            final ProfitabilityZone before,
            final ProfitabilityZone after)
    {
        if (before == null || after == null) {
            return false;
        } else if (isWidthless(before) || isWidthless(after)) {
            return true;
        }

        final Cost beforeCost = before.getExtremeCost();
        final Cost afterCost = after.getExtremeCost();
        return (beforeCost != null)
                && (afterCost != null)
                && (before.getExtremeCost().getEffect() == after.getExtremeCost().getEffect())
                && (before.isPremium() == after.isPremium());
    }

    /**
     * Mutates the caller's zone objects, since the first zone of each mergeable run absorbs the
     * ones after it. For example, credit [0,10], credit [10,20] and debit [20,inf] become credit
     * [0,20] and debit [20,inf].
     */
    public static List<ProfitabilityZone> asMerged(List<ProfitabilityZone> zones) {
        List<ProfitabilityZone> newZones = new ArrayList<>(zones.size());
        for (ProfitabilityZone zone : zones) {
            final ProfitabilityZone last = ListUtil.last(newZones);
            if (areMergeable(last, zone)) {
                last.merge(zone);
            } else {
                newZones.add(zone);
            }
        }
        return newZones;
    }

    public static List<ProfitabilityZone> fromBounds(double... bounds) {
        // Each zone spans one pair of neighbouring points, so n points give n-1 zones. A single
        // point gives an empty list, and an empty array asks ArrayList for capacity -1, which it
        // rejects.
        final List<ProfitabilityZone> zones = new ArrayList<>(bounds.length - 1);
        for (int i = 1; i < bounds.length; i++) {
            final ProfitabilityZone zone = new ProfitabilityZone();
            zone.setMinBound(bounds[i - 1]);
            zone.setMaxBound(bounds[i]);
            zones.add(zone);
        }
        return zones;
    }

    /**
     * Builds zones between the given inflection points, bounded by 0 below and positive infinity above.
     */
    public static List<ProfitabilityZone> fromInflections(double... bounds) {
        // For example, inflections 40 and 60 become the points 0, 40, 60 and infinity, giving the
        // zones [0,40], [40,60] and [60,inf].
        double[] arr = new double[bounds.length + 2];
        arr[0] = 0;
        arr[bounds.length + 1] = Double.POSITIVE_INFINITY;
        System.arraycopy(bounds, 0, arr, 1, bounds.length);
        return fromBounds(arr);
    }

    private static boolean isWidthless(@NonNull ProfitabilityZone zone) {
        // Uses NumberUtil's near-equality rather than ==, so bounds that differ only by a tiny
        // amount still count as zero width.
        return NumberUtil.nearlyEqual(zone.getMinBound(), zone.getMaxBound());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfitabilityZone that = (ProfitabilityZone) o;
        return Double.compare(that.minBound, minBound) == 0 &&
                Double.compare(that.maxBound, maxBound) == 0 &&
                premium == that.premium &&
                extremeCost.equals(that.extremeCost);
    }

    public Cost getExtremeCost() {
        return extremeCost;
    }

    @NonNull
    public CostEffect getExtremeCostEffect() {
        return extremeCost.getEffect();
    }

    public double getMaxBound() {
        return maxBound;
    }

    public double getMinBound() {
        return minBound;
    }

    @Override
    public int hashCode() {
        return Objects.hash(minBound, maxBound, extremeCost, premium);
    }

    public boolean isPremium() {
        return premium;
    }

    /**
     * Merges a zone onto another, widening the min/max bounds and keeping the larger extreme cost.
     */
    public void merge(ProfitabilityZone otherZone) {
        // Re-checks mergeability, so direct callers get an exception rather than a silent merge of
        // incompatible zones.
        if (!areMergeable(this, otherZone)) {
            throw new IllegalArgumentException("Cannot merge!");
        }
        // Widens to the union of both ranges; for example, merging [10,20] into [0,10] gives
        // [0,20].
        if (otherZone.getMinBound() < getMinBound()) setMinBound(otherZone.getMinBound());
        if (otherZone.getMaxBound() > getMaxBound()) setMaxBound(otherZone.getMaxBound());
        // Compares raw values only; after a zero-width merge the costs may differ in effect, and
        // the cost with the larger value is kept with its own effect.
        if (otherZone.getExtremeCost().getValue() > getExtremeCost().getValue())
            setExtremeCost(otherZone.getExtremeCost());
    }

    /**
     * # setter methods
     */
    public void setBounds(double min, double max) {
        setMinBound(min);
        setMaxBound(max);
    }

    public void setExtremeCost(@NonNull Cost extremeCost) {
        // The @NonNull annotation is not enforced at runtime, so null is rejected explicitly.
        if (extremeCost == null) {
            throw new IllegalArgumentException("ExtremeCost cannot be null");
        }
        this.extremeCost = extremeCost;
    }

    public void setMaxBound(double maxBound) {
        this.maxBound = maxBound;
    }

    public void setMinBound(double minBound) {
        this.minBound = minBound;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    /**
     * Setting the premium flag changes how the zone merges and makes a middle zone take the
     * complex-strategy branch in the explanation text.
     */
    public void setPremiumExtremeCost(final Cost premiumExtremeCost) {
        setExtremeCost(premiumExtremeCost);
        setPremium(true);
    }

}
