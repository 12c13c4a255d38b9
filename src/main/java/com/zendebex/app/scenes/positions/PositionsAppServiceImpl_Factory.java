/*
 * Produces PositionsAppServiceImpl objects for Dagger from four providers: position table state,
 * run loop, AppTwSession and account service. They are stored at construction. get() resolves all
 * four in constructor order and passes the results to newInstance, which calls the service
 * constructor directly.
 */
package com.zendebex.app.scenes.positions;

import com.cylania.trade.service.AccountService;
import com.cylania.tw.net.AppTwSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.position.PositionTableState;

public final class PositionsAppServiceImpl_Factory implements Factory<PositionsAppServiceImpl> {
  private final Provider<PositionTableState> positionTableStateProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<AccountService> accountServiceProvider;

  public PositionsAppServiceImpl_Factory(
      Provider<PositionTableState> positionTableStateProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<AccountService> accountServiceProvider) {
    this.positionTableStateProvider = positionTableStateProvider;
    this.runLoopProvider = runLoopProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public PositionsAppServiceImpl get() {
    // Each call resolves every provider again and builds a new service. Nothing is cached in this
    // factory, so any sharing of the position table state comes from how its provider is bound.
    return newInstance(
        positionTableStateProvider.get(),
        runLoopProvider.get(),
        appTwSessionProvider.get(),
        accountServiceProvider.get());
  }

  public static PositionsAppServiceImpl_Factory create(
      Provider<PositionTableState> positionTableStateProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<AccountService> accountServiceProvider) {
    return new PositionsAppServiceImpl_Factory(
        positionTableStateProvider, runLoopProvider, appTwSessionProvider, accountServiceProvider);
  }

  /**
   * The four arguments are positional and must stay in the same order as the
   * PositionsAppServiceImpl constructor's parameters.
   */
  public static PositionsAppServiceImpl newInstance(
      PositionTableState positionTableState,
      RunLoop runLoop,
      AppTwSession appTwSession,
      AccountService accountService) {
    return new PositionsAppServiceImpl(
        positionTableState, runLoop, appTwSession, accountService);
  }
}
