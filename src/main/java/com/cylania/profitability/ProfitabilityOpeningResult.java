/*
 * Holds the merged profitability zones for the opening part of an order and the extreme gain and
 * loss drawn from them. The constructor merges neighbouring compatible zones through
 * ProfitabilityZone.asMerged. It then scans the merged list, folding each zone's extreme cost into
 * maxGain and maxLoss.
 */
package com.cylania.profitability;

import androidx.annotation.NonNull;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostComparators;

import java.util.List;
import java.util.Objects;

public final class ProfitabilityOpeningResult {
    private final List<ProfitabilityZone>       zones;
    private       Cost                          maxGain;
    private       Cost                          maxLoss;

    /**
     * The starting values and the zones must be assigned before the scan, because the scan reads
     * getZones, getMaxGain and getMaxLoss and compares each zone against the current values.
     */
    ProfitabilityOpeningResult(@NonNull List<ProfitabilityZone> zoneList) {
        maxGain = Cost.INFINITE_LOSS;
        maxLoss = Cost.ZERO;
        zones = ProfitabilityZone.asMerged(zoneList);
        calculateOpeningMaxGainLossFromZones();
    }

    private void setMaxGain(final Cost maxGain) {
        this.maxGain = maxGain;
    }

    /**
     * Enforces that the opening max loss is never a gain.
     */
    private void setOpeningMaxLoss(final Cost maxLoss) {
        if (maxLoss.isGain()) {
            throw new IllegalArgumentException("openingMaxLoss cannot be a gain");
        }
        this.maxLoss = maxLoss;
    }

    public void calculateOpeningMaxGainLossFromZones() {
        for (final ProfitabilityZone zone : getZones()) {
            // Zones with no extreme cost take no part in either maximum.
            final Cost loopMax = zone.getExtremeCost();
            if (loopMax == null) continue;

            setMaxGain(CostComparators.max(CostComparators.LOSS_BEFORE_GAIN, loopMax, getMaxGain()));
            // Only debit costs can become the max loss, and only when their value exceeds the
            // current one. For example, zone debits of 150 and then 300 leave maxLoss at the 300
            // debit, and credit zones never change it.
            if (loopMax.isDebit() && loopMax.getValue() > getMaxLoss().getValue()) {
                setOpeningMaxLoss(loopMax);
            }
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfitabilityOpeningResult that = (ProfitabilityOpeningResult) o;
        return zones.equals(that.zones) &&
                maxGain.equals(that.maxGain) &&
                maxLoss.equals(that.maxLoss);
    }

    public Cost getMaxGain() {
        return maxGain;
    }

    public Cost getMaxLoss() {
        return maxLoss;
    }

    public List<ProfitabilityZone> getZones() {
        return zones;
    }

    @Override
    public int hashCode() {
        return Objects.hash(zones, maxGain, maxLoss);
    }
}
