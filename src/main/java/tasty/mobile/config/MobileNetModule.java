/*
 * A Dagger module that binds the SessionService interface to a ThrottledSessionService, which
 * wraps the TwSessionService and is driven by the RunLoop.
 */
package tasty.mobile.config;

import com.cylania.trade.service.SessionService;
import com.cylania.trade.service.ThrottledSessionService;
import com.cylania.tw.service.TwSessionService;

import dagger.Provides;
import dagger.Reusable;

import tasty.runloop.RunLoop;

@dagger.Module
public class MobileNetModule {

    @Reusable
    @Provides
    public SessionService provideThrottledSessionService(RunLoop runLoop, TwSessionService twSessionService) {
        return new ThrottledSessionService(runLoop, twSessionService);
    }
}
