/*
 * Supplies MarketTimeManager to Dagger, building a new one from the run-loop provider on each
 * get(). Its interval stays idle until start() is called on it.
 */
package tasty.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class MarketTimeManager_Factory implements Factory<MarketTimeManager> {
	  private final Provider<RunLoop> runLoopProvider;

	  public MarketTimeManager_Factory(Provider<RunLoop> runLoopProvider) {
	    this.runLoopProvider = runLoopProvider;
	  }

	  @Override
	  public MarketTimeManager get() {
	    return newInstance(runLoopProvider.get());
	  }

	  public static MarketTimeManager_Factory create(Provider<RunLoop> runLoopProvider) {
	    return new MarketTimeManager_Factory(runLoopProvider);
	  }

	  public static MarketTimeManager newInstance(RunLoop runLoop) {
	    return new MarketTimeManager(runLoop);
	  }
}
