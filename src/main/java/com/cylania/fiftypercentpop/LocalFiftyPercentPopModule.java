/*
 * Dagger module binding FiftyPercentPopCalculator to the in-process
 * LocalFiftyPercentPopCalculator, with Reusable scope.
 */
package com.cylania.fiftypercentpop;

import dagger.Binds;
import dagger.Module;
import dagger.Reusable;

@Module
public interface LocalFiftyPercentPopModule {

    @Reusable
    @Binds
    FiftyPercentPopCalculator bindsFiftyPercentPopCalculator(LocalFiftyPercentPopCalculator calc);
    
}
