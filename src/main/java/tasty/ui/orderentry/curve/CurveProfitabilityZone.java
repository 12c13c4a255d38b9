/*
 * Converts one profitability zone's price bounds into left and right pixel offsets on a strike
 * ruler, and works out four corner flags where neighbouring zones meet. Zones must be built left
 * to right, with each new zone given the zone built just before it. When the extreme cost effect
 * differs between the two, the constructor sets this zone's left-side flag and also the previous
 * zone's right-side flag. The remaining accessors delegate to the wrapped ProfitabilityZone.
 */
package tasty.ui.orderentry.curve;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleObject;
import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.CostEffect;

public class CurveProfitabilityZone extends BouleObject {

    private final double leftOffset;
    private final ProfitabilityZone profitabilityZone;
    private final double rightOffset;
    private final double width;

    /**
     * Left-side flags are set by this zone's own constructor; right-side flags are set only when
     * the next zone is constructed, so they stay false on the last zone.
     */
    private boolean cornerBottomLeft;
    private boolean cornerBottomRight;
    private boolean cornerTopLeft;
    private boolean cornerTopRight;

    /**
     * The ruler and profitabilityZone must be non-null; lastProfitabilityZone is null for the
     * first zone.
     */
    public CurveProfitabilityZone(StrikeRulerRange ruler, double cellSize, ProfitabilityZone profitabilityZone, CurveProfitabilityZone lastProfitabilityZone) {
        this.profitabilityZone = profitabilityZone;
        leftOffset = ruler.priceToPixelOffsetByCellSize(profitabilityZone.getMinBound(), cellSize);
        rightOffset = ruler.priceToPixelOffsetByCellSize(profitabilityZone.getMaxBound(), cellSize);
        // Width is in pixels, for example a minimum bound at 40 and a maximum bound at 100 give
        // 60.
        width = rightOffset - leftOffset;

        // when the gain state changes draw corners
        if(lastProfitabilityZone != null && lastProfitabilityZone.getExtremeCostEffect() != profitabilityZone.getExtremeCostEffect()) {
            // Only DEBIT and CREDIT set flags, so any other previous effect leaves every corner
            // flag unset. Example: a DEBIT zone followed by a CREDIT zone sets the previous zone's
            // bottom-right flag and this zone's top-left flag.
            switch(lastProfitabilityZone.getExtremeCostEffect()) {
                case DEBIT:
                    lastProfitabilityZone.cornerBottomRight = true;
                    cornerTopLeft = true;
                    break;
                case CREDIT:
                    lastProfitabilityZone.cornerTopRight = true;
                    cornerBottomLeft = true;
                    break;
            }
        }
    }

    /**
     * The non-null promise rests on ProfitabilityZone.getExtremeCostEffect returning non-null.
     */
    @NonNull
    public CostEffect getExtremeCostEffect() {
        return profitabilityZone.getExtremeCostEffect();
    }

    public double getLeftOffset() {
        return leftOffset;
    }

    public ProfitabilityZone getProfitabilityZone() {
        return profitabilityZone;
    }

    public double getRightOffset() {
        return rightOffset;
    }

    public double getWidth() {
        return width;
    }

    public boolean isCornerBottomLeft() {
        return cornerBottomLeft;
    }

    public boolean isCornerBottomRight() {
        return cornerBottomRight;
    }

    public boolean isCornerTopLeft() {
        return cornerTopLeft;
    }

    public boolean isCornerTopRight() {
        return cornerTopRight;
    }

    public boolean isGain() {
        return getExtremeCostEffect().isGain();
    }

    public boolean isLoss() {
        return getExtremeCostEffect().isLoss();
    }

    public boolean isPremium() {
        return profitabilityZone.isPremium();
    }
}
