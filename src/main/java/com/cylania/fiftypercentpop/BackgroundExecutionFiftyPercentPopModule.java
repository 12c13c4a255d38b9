/*
 * Dagger binding that answers FiftyPercentPopCalculator requests with the background-executing
 * implementation, reusable across injections.
 */
package com.cylania.fiftypercentpop;

import dagger.Binds;
import dagger.Reusable;

@dagger.Module
public interface BackgroundExecutionFiftyPercentPopModule {
    @Reusable @Binds FiftyPercentPopCalculator bindsFiftyPercentPopCalculator(BackgroundExecutionFiftyPercentPopCalculator calculator);
}
