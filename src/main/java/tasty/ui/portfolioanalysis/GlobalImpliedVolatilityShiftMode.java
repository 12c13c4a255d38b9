/*
 * Two ways to move an implied volatility value by a global change, each with an unShift that
 * undoes shift for the same change.
 */
package tasty.ui.portfolioanalysis;

import java.util.function.BiFunction;

import tasty.common.Percent;

public enum GlobalImpliedVolatilityShiftMode
{
    ByPercent
    {
        private Percent calculate(BiFunction<Percent, Percent, Percent> operator, Percent iv, Percent change)
        {
            // A zero change returns the input unchanged; otherwise the value is multiplied or
            // divided by change.plusOne(), so shift and unShift invert each other.
            if (Percent.ZERO.equals(change)) return iv;
            else return operator.apply(iv, change.plusOne());
        }
        @Override
        Percent shift(Percent value, Percent change)
        {
            return calculate(Percent::multiply, value, change);
        }
        @Override
        Percent unShift(Percent value, Percent change)
        {
            return calculate(Percent::divide, value, change);
        }
    },
    ByPoints
    {
        @Override
        Percent shift(Percent value, Percent change)
        {
            return Percent.add(change, value);
        }
        @Override
        Percent unShift(Percent value, Percent change)
        {
            // Shifting by the negated change subtracts the points: 30 plus 5 points gives 35, and
            // unShift of 35 with 5 gives back 30.
            return shift(value, change.negate());
        }
    };
    
    
    abstract Percent shift(Percent value, Percent change);
    abstract Percent unShift(Percent value, Percent change);
    
}
