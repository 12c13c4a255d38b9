package com.cylania.tw.config;

/**
 * The trading UI bindings of the TW backend: the option chain cache, the throttled account
 * service and the streamer handlers of {@link BaseTwTradingUiModule}.
 */
@dagger.Module(includes = BaseTwTradingUiModule.class)
public abstract class TwTradingUiModule {
}
