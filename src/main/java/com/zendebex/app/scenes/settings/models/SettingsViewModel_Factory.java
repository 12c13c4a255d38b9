/*
 * Builds a SettingsViewModel in two phases: the constructor receives only the platform
 * configuration manager, then ten settings-state objects and the analytics manager are assigned to
 * its fields through the static setters of SettingsViewModel_MembersInjector. Each get() resolves
 * every provider anew, so each call yields a new view model holding whatever objects the providers
 * return. newInstance() performs only the first phase, so a view model it returns has none of its
 * injected fields set until the members injector is applied.
 */
package com.zendebex.app.scenes.settings.models;

import com.cylania.permission.PlatformConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;

public final class SettingsViewModel_Factory implements Factory {
  /**
   * Only this provider feeds the constructor; the eleven fields below feed field injection after
   * construction.
   */
  private final Provider<PlatformConfigurationManager> configurationManagerProvider;
  private final Provider<GeneralSettingsState> generalSettingsStateProvider;
  private final Provider<AccountSettingsState> accountSettingsStateProvider;
  private final Provider<TradeSettingsState> tradeSettingsStateProvider;
  private final Provider<GeneralOrderSettingsState> generalOrderSettingsStateProvider;
  private final Provider<StockOrderSettingsState> stockOrderSettingsStateProvider;
  private final Provider<OptionsOrderSettingsState> optionsOrderSettingsStateProvider;
  private final Provider<FuturesOrderSettingsState> futuresOrderSettingsStateProvider;
  private final Provider<NotificationSettingsState> notificationSettingsStateProvider;
  private final Provider<AboutSettingsState> aboutSettingsProvider;
  private final Provider<ChartSettingsState> chartSettingsStateProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SettingsViewModel_Factory(Provider<PlatformConfigurationManager> configurationManagerProvider, Provider<GeneralSettingsState> generalSettingsStateProvider, Provider<AccountSettingsState> accountSettingsStateProvider, Provider<TradeSettingsState> tradeSettingsStateProvider, Provider<GeneralOrderSettingsState> generalOrderSettingsStateProvider, Provider<StockOrderSettingsState> stockOrderSettingsStateProvider, Provider<OptionsOrderSettingsState> optionsOrderSettingsStateProvider, Provider<FuturesOrderSettingsState> futuresOrderSettingsStateProvider, Provider<NotificationSettingsState> notificationSettingsStateProvider, Provider<AboutSettingsState> aboutSettingsProvider, Provider<ChartSettingsState> chartSettingsStateProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.generalSettingsStateProvider = generalSettingsStateProvider;
    this.accountSettingsStateProvider = accountSettingsStateProvider;
    this.tradeSettingsStateProvider = tradeSettingsStateProvider;
    this.generalOrderSettingsStateProvider = generalOrderSettingsStateProvider;
    this.stockOrderSettingsStateProvider = stockOrderSettingsStateProvider;
    this.optionsOrderSettingsStateProvider = optionsOrderSettingsStateProvider;
    this.futuresOrderSettingsStateProvider = futuresOrderSettingsStateProvider;
    this.notificationSettingsStateProvider = notificationSettingsStateProvider;
    this.aboutSettingsProvider = aboutSettingsProvider;
    this.chartSettingsStateProvider = chartSettingsStateProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }


  @Override
  public SettingsViewModel get() {
    // Construction must come first because fields can only be assigned on an existing object;
    // inside the SettingsViewModel constructor every injected field is still unset.
    SettingsViewModel instance = newInstance(configurationManagerProvider.get());
    // Fields are filled one at a time in a fixed order; if a provider throws partway, get() exits
    // and the half-filled instance is dropped, never returned.
    SettingsViewModel_MembersInjector.injectGeneralSettingsState(instance, generalSettingsStateProvider.get());
    SettingsViewModel_MembersInjector.injectAccountSettingsState(instance, accountSettingsStateProvider.get());
    SettingsViewModel_MembersInjector.injectTradeSettingsState(instance, tradeSettingsStateProvider.get());
    SettingsViewModel_MembersInjector.injectGeneralOrderSettingsState(instance, generalOrderSettingsStateProvider.get());
    SettingsViewModel_MembersInjector.injectStockOrderSettingsState(instance, stockOrderSettingsStateProvider.get());
    SettingsViewModel_MembersInjector.injectOptionsOrderSettingsState(instance, optionsOrderSettingsStateProvider.get());
    SettingsViewModel_MembersInjector.injectFuturesOrderSettingsState(instance, futuresOrderSettingsStateProvider.get());
    SettingsViewModel_MembersInjector.injectNotificationSettingsState(instance, notificationSettingsStateProvider.get());
    // The target field is named aboutSettings, not aboutSettingsState, so this setter name differs
    // from the pattern of the others.
    SettingsViewModel_MembersInjector.injectAboutSettings(instance, aboutSettingsProvider.get());
    SettingsViewModel_MembersInjector.injectChartSettingsState(instance, chartSettingsStateProvider.get());
    SettingsViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // The caller receives the view model only after all eleven fields have been assigned.
    return instance;
  }

  /**
   * Only stores the twelve providers; nothing is resolved until get() is called.
   */
  public static SettingsViewModel_Factory create(Provider<PlatformConfigurationManager> configurationManagerProvider, Provider<GeneralSettingsState> generalSettingsStateProvider, Provider<AccountSettingsState> accountSettingsStateProvider, Provider<TradeSettingsState> tradeSettingsStateProvider, Provider<GeneralOrderSettingsState> generalOrderSettingsStateProvider, Provider<StockOrderSettingsState> stockOrderSettingsStateProvider, Provider<OptionsOrderSettingsState> optionsOrderSettingsStateProvider, Provider<FuturesOrderSettingsState> futuresOrderSettingsStateProvider, Provider<NotificationSettingsState> notificationSettingsStateProvider, Provider<AboutSettingsState> aboutSettingsProvider, Provider<ChartSettingsState> chartSettingsStateProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SettingsViewModel_Factory(configurationManagerProvider, generalSettingsStateProvider, accountSettingsStateProvider, tradeSettingsStateProvider, generalOrderSettingsStateProvider, stockOrderSettingsStateProvider, optionsOrderSettingsStateProvider, futuresOrderSettingsStateProvider, notificationSettingsStateProvider, aboutSettingsProvider, chartSettingsStateProvider, analyticsManagerProvider);
  }

  /**
   * Runs the constructor alone; a caller using this method must set the injected fields itself,
   * for example through SettingsViewModel_MembersInjector.injectMembers.
   */
  public static SettingsViewModel newInstance(PlatformConfigurationManager configurationManager) {
    return new SettingsViewModel(configurationManager);
  }
}
