/*
 * Takes a profitability context and returns a profitability result, as VerticalZoner does.
 */
package com.cylania.profitability.calculation;

import com.cylania.profitability.ProfitabilityResult;

public interface Zoner {
    ProfitabilityResult calculate(ProfitabilityContext context);
}
