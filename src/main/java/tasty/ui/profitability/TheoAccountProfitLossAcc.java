/*
 * Samples a profit/loss equation at evenly spaced prices and records each price and value in
 * parallel buffers. Wherever the sign of the value changes between two samples, it also records
 * the root found between them with a value of zero.
 */
package tasty.ui.profitability;

import com.cylania.math.util.Equation;
import com.cylania.math.util.GainCostEquation;
import com.cylania.profitability.calculation.ZonerUtil;
import com.cylania.trade.model.CostEffect;
import com.cylania.util.DoubleBuffer;

import tasty.ui.util.GraphRenderingUtil;
import tasty.ui.util.GraphUtil;

public class TheoAccountProfitLossAcc implements GraphUtil.Acc {
    private CostEffect currentEffect = CostEffect.NO_COST;
    private final double startPrice;
    private final double priceStep;
    final DoubleBuffer prices;
    final DoubleBuffer values;
    private final Equation equation;

    public TheoAccountProfitLossAcc(GraphRenderingUtil.Context context, Equation equation) {
        startPrice = context.minPrice;
        priceStep = context.priceStep;
        // The buffers hold one entry per step plus one per inserted zero crossing, so their
        // capacity is set slightly above the step count.
        final int capacity = context.totalStepCount + 10;
        prices = new DoubleBuffer(capacity);
        values = new DoubleBuffer(capacity);
        this.equation = equation;
    }

    @Override
    public double updateAndEvalAtIndex(int index) {
        // For example, with minPrice 10 and step 0.5, index 4 samples price 12.
        final double price = startPrice + priceStep * index;
        final double value = equation.apply(price);


        final CostEffect nextEffect = GainCostEquation.toCostEffect(value);

        // when the cost effect flips, insert the zero crossing between the previous and current price
        if (index > 0 && this.currentEffect != nextEffect) {
            // This relies on indices arriving in order from 0, so the last stored price is the
            // previous sample. The index > 0 guard skips the first call, when the buffer is still
            // empty.
            final double lastPrice = prices.getLast();
            final double rootZeroPrice = ZonerUtil.findRoot(equation, lastPrice, price);
            // If no root is found, no zero point is added, and sampling carries on with the
            // current price.
            if (!Double.isNaN(rootZeroPrice)) {
                prices.add(rootZeroPrice);
                values.add(0d);
            }
        }

        this.currentEffect = nextEffect;
        prices.add(price);
        values.add(value);

        return value;
    }
}
