/*
 * Supplies CallToActionManager instances to Dagger. get() resolves all four providers at call time
 * and passes them, in constructor order, to newInstance, which calls the constructor. Each new
 * manager registers its own run-loop updaters when it is built.
 */
package tasty.ui;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class CallToActionManager_Factory implements Factory<CallToActionManager> {
	  private final Provider<TwSessionService> sessionServiceProvider;

	  private final Provider<AppTwSession> appTwSessionProvider;

	  private final Provider<RunLoop> runLoopProvider;

	  private final Provider<TradeSession> tradeSessionProvider;

	  public CallToActionManager_Factory(Provider<TwSessionService> sessionServiceProvider,
	      Provider<AppTwSession> appTwSessionProvider, Provider<RunLoop> runLoopProvider,
	      Provider<TradeSession> tradeSessionProvider) {
	    this.sessionServiceProvider = sessionServiceProvider;
	    this.appTwSessionProvider = appTwSessionProvider;
	    this.runLoopProvider = runLoopProvider;
	    this.tradeSessionProvider = tradeSessionProvider;
	  }

	  @Override
	  public CallToActionManager get() {
	    // Every call builds a new manager whose constructor subscribes to session changes, so each
	    // call adds another set of listeners until that manager is torn down.
	    return newInstance(sessionServiceProvider.get(), appTwSessionProvider.get(), runLoopProvider.get(), tradeSessionProvider.get());
	  }

	  public static CallToActionManager_Factory create(Provider<TwSessionService> sessionServiceProvider,
	      Provider<AppTwSession> appTwSessionProvider, Provider<RunLoop> runLoopProvider,
	      Provider<TradeSession> tradeSessionProvider) {
	    return new CallToActionManager_Factory(sessionServiceProvider, appTwSessionProvider, runLoopProvider, tradeSessionProvider);
	  }

	  /**
	   * Argument order matches the constructor: session service, app session, run loop, trade
	   * session.
	   */
	  public static CallToActionManager newInstance(TwSessionService sessionService,
	      AppTwSession appTwSession, RunLoop runLoop, TradeSession tradeSession) {
	    return new CallToActionManager(sessionService, appTwSession, runLoop, tradeSession);
	  }
}
