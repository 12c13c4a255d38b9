/*
 * Injects three fields into the App object: its AppModel, the invalid-session handler and a
 * coroutine scope. injectMembers asks each provider in turn and hands the value to a static setter
 * that writes the field directly.
 */
package com.zendebex.app;

import com.zendebex.app.boulangerie.AndroidInvalidSessionHandler;
import com.zendebex.app.config.DaggerCoroutineMainScope;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<AppModel> appModelProvider;

  private final Provider<AndroidInvalidSessionHandler> androidInvalidSessionHandlerProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  public App_MembersInjector(Provider<AppModel> appModelProvider,
      Provider<AndroidInvalidSessionHandler> androidInvalidSessionHandlerProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    this.appModelProvider = appModelProvider;
    this.androidInvalidSessionHandlerProvider = androidInvalidSessionHandlerProvider;
    this.mainScopeProvider = mainScopeProvider;
  }

  public static MembersInjector<App> create(Provider<AppModel> appModelProvider,
      Provider<AndroidInvalidSessionHandler> androidInvalidSessionHandlerProvider,
      Provider<CoroutineScope> mainScopeProvider) {
    return new App_MembersInjector(appModelProvider, androidInvalidSessionHandlerProvider, mainScopeProvider);
  }

  /**
   * Fields are set in the order appModel, androidInvalidSessionHandler, mainScope. An exception
   * from a provider leaves the fields after it unset, so none of them should be relied on if
   * injection failed.
   */
  @Override
  public void injectMembers(App instance) {
    injectAppModel(instance, appModelProvider.get());
    injectAndroidInvalidSessionHandler(instance, androidInvalidSessionHandlerProvider.get());
    injectMainScope(instance, mainScopeProvider.get());
  }

  public static void injectAppModel(App instance, AppModel appModel) {
    instance.appModel = appModel;
  }

  public static void injectAndroidInvalidSessionHandler(App instance,
      AndroidInvalidSessionHandler androidInvalidSessionHandler) {
    instance.androidInvalidSessionHandler = androidInvalidSessionHandler;
  }

  /**
   * The DaggerCoroutineMainScope qualifier marks which CoroutineScope binding feeds this field.
   * Removing it would change which scope is requested.
   */
  @DaggerCoroutineMainScope
  public static void injectMainScope(App instance, CoroutineScope mainScope) {
    instance.mainScope = mainScope;
  }
}
