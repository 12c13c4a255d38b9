/*
 * Immutable description of one zone of the curve between a start and an end point: chart
 * coordinates, prices, point indices, the CostEffect of the zone, a y origin, and the probability
 * mass between the two prices. Instances come only from the static create, which computes that
 * probability from the DistributionHelper and formats it once; the private constructor then stores
 * every value as given. Getters return the stored values, and getWidth derives the horizontal
 * extent from them.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.math.util.DistributionHelper;
import com.cylania.trade.model.CostEffect;
import com.cylania.util.NumberFormatUtil;

import tasty.common.Percent;

public class CurveAnalysisZone {

    /**
     * The arguments ending in 1 become the start fields and those ending in 2 become the end
     * fields; only price1 and price2 are passed to the distribution, while the x, y and index
     * values are stored unchanged.
     */
    static CurveAnalysisZone create(final double x1, final double y1,
                                           final double price1,
                                           final int index1, final CostEffect type,
                                           final double x2, final double y2,
                                           final double price2,
                                           final int index2,
                                           final DistributionHelper distributionHelper,
                                           final double yOrigin) {
        // The two-argument cumulativeDistribution of the helper gives the probability between
        // price1 and price2, stored as a Percent fraction.
        final Percent density = Percent.fromFraction(distributionHelper.cumulativeDistribution(price1, price2));
        final String densityFormatted = NumberFormatUtil.percentWithFraction(density);
        return new CurveAnalysisZone(x1, y1, price1, index1, type, x2, y2, price2, index2, density, densityFormatted, yOrigin);
    }


    /**
     * Computed once in create, so the getters do no distribution math or formatting.
     */
    private final Percent density;
    private final String densityFormatted;
    private final double yOrigin;

    private final double startX;
    private final double startY;
    private final double startPrice;
    private final int startIndex;

    private final CostEffect effect;

    private final double endX;
    private final double endY;
    private final double endPrice;
    private final int endIndex;

    private CurveAnalysisZone(final double startX, final double startY,
                              final double startPrice,
                              final int startIndex,
                              final CostEffect effect,
                              final double endX, final double endY,
                              final double endPrice,
                              final int endIndex,
                              final Percent density,
                              final String densityFormatted,
                              final double yOrigin) {
        this.startX = startX;
        this.startY = startY;
        this.startPrice = startPrice;
        this.startIndex = startIndex;

        this.effect = effect;

        this.endX = endX;
        this.endY = endY;
        this.endPrice = endPrice;
        this.endIndex = endIndex;

        this.density = density;
        this.densityFormatted = densityFormatted;
        this.yOrigin = yOrigin;
    }



    public Percent getDensity() {
        return density;
    }

    public String getDensityFormatted() {
        return densityFormatted;
    }

    public CostEffect getEffect() {
        return effect;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public double getEndPrice() {
        return endPrice;
    }

    public double getEndX() {
        return endX;
    }

    public double getEndY() {
        return endY;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public double getStartX() {
        return startX;
    }

    public double getStartY() {
        return startY;
    }

    /**
     * The width is end x minus start x; from x 40 to x 100 it is 60, and it turns negative if the
     * end lies left of the start.
     */
    public double getWidth() {
        return endX - startX;
    }

    public double getYOrigin() {
        return yOrigin;
    }
}
