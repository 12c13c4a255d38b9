/*
 * Dagger members injector that fills in the fields of an already constructed
 * TradingSessionFragment. injectMembers sets the bus through the base fragment's injector and then
 * assigns the trade session, taking a fresh value from each provider on every call. The static
 * injectTradeSession writes the public field directly, so it also works with a session obtained
 * some other way.
 */
package com.zendebex.app.trade;

import com.cylania.trade.model.TradeSession;
import com.squareup.otto.Bus;
import com.zendebex.app.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TradingSessionFragment_MembersInjector implements MembersInjector<TradingSessionFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  public TradingSessionFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<TradeSession> tradeSessionProvider) {
    this.busProvider = busProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  public static MembersInjector<TradingSessionFragment> create(
      Provider<Bus> busProvider, Provider<TradeSession> tradeSessionProvider) {
    return new TradingSessionFragment_MembersInjector(busProvider, tradeSessionProvider);
  }

  @Override
  public void injectMembers(TradingSessionFragment instance) {
    // The superclass field is injected before the subclass's own field.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectTradeSession(instance, tradeSessionProvider.get());
  }

  public static void injectTradeSession(
      TradingSessionFragment instance, TradeSession tradeSession) {
    instance.tradeSession = tradeSession;
  }
}
