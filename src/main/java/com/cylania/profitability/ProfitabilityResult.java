/*
 * Combines an optional opening result (zones with max gain and max loss) and an optional closing
 * result (realized gain or loss) into one answer for an order. The constructor builds the opening
 * part only when zones are given, and the closing part only when the context is not opening-only.
 * getMaxGain and getMaxLoss start from Cost.ZERO and fold in whichever parts exist through
 * Cost.adjust. Three shared sentinel instances carry neither part and mark cases where no
 * calculation was done.
 */
package com.cylania.profitability;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylania.profitability.calculation.ProfitabilityContext;
import com.cylania.trade.model.Cost;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ProfitabilityResult {
    /**
     * All three sentinels have both parts null, so equals treats them as equal to each other; tell
     * them apart by identity with ==.
     */
    public static final ProfitabilityResult          CANNOT_CALCULATE = new ProfitabilityResult();
    public static final ProfitabilityResult          NEEDS_DATA       = new ProfitabilityResult();
    /**
     * Returns null for max gain and max loss, where the base class would return Cost.ZERO for a
     * result with no parts.
     */
    public static final ProfitabilityResult          FUTURES_CONTRACT = new ProfitabilityResult() {
        @Override
        public Cost getMaxGain() {
            return null;
        }
        @Override
        public Cost getMaxLoss() {
            return null;
        }
    };
    @Nullable
    private final   ProfitabilityOpeningResult openingResult;
    @Nullable
    private final   ProfitabilityClosingResult closingResult;

    private ProfitabilityResult() {
        this.openingResult = null;
        this.closingResult = null;
    }

    public ProfitabilityResult(
            @NonNull final ProfitabilityContext context,
            @Nullable final List<ProfitabilityZone> entryZones)
    {
        // A null zone list means no opening part; the service passes null for closing-only orders.
        openingResult = (entryZones == null)
                ? null
                : new ProfitabilityOpeningResult(entryZones);
        // Any context that is not opening-only gets a closing part, so an order that both opens
        // and closes carries both parts.
        closingResult = (!context.isOpeningOnly())
                ? ProfitabilityClosingResult.from(context)
                : null;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so the anonymous FUTURES_CONTRACT subclass
        // can compare equal to base instances.
        if (!(o instanceof ProfitabilityResult)) return false;
        ProfitabilityResult that = (ProfitabilityResult) o;
        return Objects.equals(openingResult, that.openingResult) &&
                Objects.equals(closingResult, that.closingResult);
    }

    @Nullable
    public ProfitabilityClosingResult getClosingResult() {
        return closingResult;
    }

    /**
     * With neither part present the result stays Cost.ZERO. Otherwise the opening max gain and
     * then the realized closing figure are folded in, in that order.
     */
    public Cost getMaxGain() {
        Cost gain = Cost.ZERO;
        if (hasOpeningResult()) {
            gain = gain.adjust(getOpeningResult().getMaxGain());
        }
        if (hasClosingResult()) {
            gain = gain.adjust(getClosingResult().getRealizedGainLoss());
        }
        return gain;
    }

    /**
     * The same realized closing figure is folded into both max loss and max gain.
     */
    public Cost getMaxLoss() {
        Cost loss = Cost.ZERO;
        if (hasOpeningResult()) {
            loss = loss.adjust(getOpeningResult().getMaxLoss());
        }
        if (hasClosingResult()) {
            loss = loss.adjust(getClosingResult().getRealizedGainLoss());
        }
        return loss;
    }

    @Nullable
    public ProfitabilityOpeningResult getOpeningResult() {
        return openingResult;
    }

    @NonNull
    public List<ProfitabilityZone> getProfitabilityZones() {
        // Never null: with no opening part it returns an empty list.
        return openingResult == null ? Collections.emptyList() : openingResult.getZones();
    }

    public boolean hasClosingResult() {
        return closingResult != null;
    }

    public boolean hasOpeningResult() {
        return openingResult != null;
    }

    /**
     * False for the sentinel instances, which carry no parts.
     */
    public boolean hasResult() {
        return hasOpeningResult() || hasClosingResult();
    }

    @Override
    public int hashCode() {
        return Objects.hash(openingResult, closingResult);
    }
}
