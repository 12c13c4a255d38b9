/*
 * Immutable value describing one profitability band in the Pro table: its top offset, its height,
 * its cost effect and a premium flag.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.CostEffect;

public class ProTableProfitabilityZone {

    private final double topOffset;
    private final double height;
    private final CostEffect costEffect;
    private final boolean premium;

    /**
     * Performs no checks, so a negative height or a null cost effect is stored as given.
     */
    public ProTableProfitabilityZone(double topOffset, double height, CostEffect costEffect, boolean premium) {
        this.topOffset = topOffset;
        this.height = height;
        this.costEffect = costEffect;
        this.premium = premium;
    }

    public CostEffect getCostEffect() {
        return costEffect;
    }

    public double getHeight() {
        return height;
    }

    public double getTopOffset() {
        return topOffset;
    }


    public boolean isPremium() {
        return premium;
    }
}
