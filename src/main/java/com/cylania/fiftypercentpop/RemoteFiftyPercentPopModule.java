/*
 * Dagger module binding FiftyPercentPopCalculator to the server-backed
 * RemoteFiftyPercentPopCalculator, with Reusable scope.
 */
package com.cylania.fiftypercentpop;

import dagger.Binds;
import dagger.Module;
import dagger.Reusable;

@Module
public interface RemoteFiftyPercentPopModule {

    @Reusable
    @Binds
    FiftyPercentPopCalculator bindsFiftyPercentPopCalculator(RemoteFiftyPercentPopCalculator calc);

}
