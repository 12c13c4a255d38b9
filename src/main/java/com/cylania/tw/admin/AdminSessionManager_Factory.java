/*
 * Builds AdminSessionManager instances for Dagger from twelve providers, one for each constructor
 * parameter and kept in that parameter's order. get reads every provider once and forwards the
 * values to newInstance, which calls the constructor directly. create wraps a set of providers
 * without calling any of them. Each get makes a new manager, and because the manager's constructor
 * registers its streamer observers, each one carries its own pair. The order here follows the
 * manager's own constructor, not the order it uses when calling its parent, where the session
 * comes second.
 */
package com.cylania.tw.admin;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.tw.ui.manager.TwStreamerManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminSessionManager_Factory implements Factory<AdminSessionManager> {
  /**
   * Every provider is stored as given and left uncalled until get.
   */
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TwAccountService> accountServiceProvider;

  private final Provider<TwSessionService> sessionServiceProvider;

  private final Provider<TwStreamerManager> twStreamerManagerProvider;

  /**
   * Supplies the quote streamer manager, which the built manager does not pass to its parent but
   * only uses inside its observers.
   */
  private final Provider<TwQuoteStreamerManager> twQuoteStreamerManagerProvider;

  private final Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider;

  private final Provider<TwSessionKeepAliveManager> twSessionKeepAliveManagerProvider;

  private final Provider<TwInstrumentsService> instrumentsServiceProvider;

  /**
   * The session handed to the manager is also passed to its parent and read by getAccounts for the
   * account numbers.
   */
  private final Provider<AdminSession> adminSessionProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<TwAmarginationService> amarginationServiceProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  /**
   * Parameters map one-to-one onto the fields above; a null provider is stored as is and only
   * fails with NullPointerException inside get.
   */
  public AdminSessionManager_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwAccountService> accountServiceProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<TwStreamerManager> twStreamerManagerProvider,
      Provider<TwQuoteStreamerManager> twQuoteStreamerManagerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
      Provider<TwSessionKeepAliveManager> twSessionKeepAliveManagerProvider,
      Provider<TwInstrumentsService> instrumentsServiceProvider,
      Provider<AdminSession> adminSessionProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TwAmarginationService> amarginationServiceProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.twStreamerManagerProvider = twStreamerManagerProvider;
    this.twQuoteStreamerManagerProvider = twQuoteStreamerManagerProvider;
    this.quoteStreamerTokenServiceProvider = quoteStreamerTokenServiceProvider;
    this.twSessionKeepAliveManagerProvider = twSessionKeepAliveManagerProvider;
    this.instrumentsServiceProvider = instrumentsServiceProvider;
    this.adminSessionProvider = adminSessionProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.amarginationServiceProvider = amarginationServiceProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public AdminSessionManager get() {
    // Provider calls happen left to right in constructor-parameter order, so any provider with
    // side effects on creation runs in that order, logger factory first and platform configuration
    // manager last.
    return newInstance(loggerFactoryProvider.get(), accountServiceProvider.get(), sessionServiceProvider.get(), twStreamerManagerProvider.get(), twQuoteStreamerManagerProvider.get(), quoteStreamerTokenServiceProvider.get(), twSessionKeepAliveManagerProvider.get(), instrumentsServiceProvider.get(), adminSessionProvider.get(), preferenceManagerProvider.get(), amarginationServiceProvider.get(), platformConfigurationManagerProvider.get());
  }

  public static AdminSessionManager_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TwAccountService> accountServiceProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<TwStreamerManager> twStreamerManagerProvider,
      Provider<TwQuoteStreamerManager> twQuoteStreamerManagerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
      Provider<TwSessionKeepAliveManager> twSessionKeepAliveManagerProvider,
      Provider<TwInstrumentsService> instrumentsServiceProvider,
      Provider<AdminSession> adminSessionProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TwAmarginationService> amarginationServiceProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    // Only wraps the providers; nothing is resolved until get is called on the returned factory.
    return new AdminSessionManager_Factory(loggerFactoryProvider, accountServiceProvider, sessionServiceProvider, twStreamerManagerProvider, twQuoteStreamerManagerProvider, quoteStreamerTokenServiceProvider, twSessionKeepAliveManagerProvider, instrumentsServiceProvider, adminSessionProvider, preferenceManagerProvider, amarginationServiceProvider, platformConfigurationManagerProvider);
  }

  public static AdminSessionManager newInstance(DoughLoggerFactory loggerFactory,
      TwAccountService accountService, TwSessionService sessionService,
      TwStreamerManager streamerManager, TwQuoteStreamerManager quoteStreamerManager,
      TwQuoteStreamerTokenService quoteStreamerTokenService,
      TwSessionKeepAliveManager sessionKeepAliveManager,
      TwInstrumentsService instrumentsService, AdminSession adminSession,
      PreferenceManager preferences, TwAmarginationService amarginationService,
      PlatformConfigurationManager platformConfigurationManager) {
    // Direct construction path: it takes ready instances, so it can build a manager without any
    // providers, and the constructor's observer registration happens here.
    return new AdminSessionManager(loggerFactory, accountService, sessionService, streamerManager, quoteStreamerManager, quoteStreamerTokenService, sessionKeepAliveManager, instrumentsService, adminSession, preferences, amarginationService, platformConfigurationManager);
  }
}
