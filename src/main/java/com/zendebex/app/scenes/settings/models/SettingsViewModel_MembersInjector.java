/*
 * Fills the injectable fields of an already constructed SettingsViewModel. injectMembers()
 * resolves each of its eleven providers and routes the value through a matching static setter, and
 * SettingsViewModel_Factory.get() calls those same setters right after construction, so both
 * classes share one assignment path. The setters write directly to the view model's fields, which
 * therefore must stay visible to this package. The configuration manager has no provider here
 * because the view model receives it through its constructor.
 */
package com.zendebex.app.scenes.settings.models;

import dagger.MembersInjector;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;

public final class SettingsViewModel_MembersInjector implements MembersInjector<SettingsViewModel> {
  /**
   * One provider per injected field; each is asked for a value every time injectMembers() runs.
   */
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

  /**
   * Only stores the providers; nothing is resolved at construction.
   */
  public SettingsViewModel_MembersInjector(Provider<GeneralSettingsState> generalSettingsStateProvider, Provider<AccountSettingsState> accountSettingsStateProvider, Provider<TradeSettingsState> tradeSettingsStateProvider, Provider<GeneralOrderSettingsState> generalOrderSettingsStateProvider, Provider<StockOrderSettingsState> stockOrderSettingsStateProvider, Provider<OptionsOrderSettingsState> optionsOrderSettingsStateProvider, Provider<FuturesOrderSettingsState> futuresOrderSettingsStateProvider, Provider<NotificationSettingsState> notificationSettingsStateProvider, Provider<AboutSettingsState> aboutSettingsProvider, Provider<ChartSettingsState> chartSettingsStateProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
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


  /**
   * Returns the MembersInjector interface rather than this class, so callers depend only on
   * injectMembers().
   */
  public static MembersInjector<SettingsViewModel> create(Provider<GeneralSettingsState> generalSettingsStateProvider, Provider<AccountSettingsState> accountSettingsStateProvider, Provider<TradeSettingsState> tradeSettingsStateProvider, Provider<GeneralOrderSettingsState> generalOrderSettingsStateProvider, Provider<StockOrderSettingsState> stockOrderSettingsStateProvider, Provider<OptionsOrderSettingsState> optionsOrderSettingsStateProvider, Provider<FuturesOrderSettingsState> futuresOrderSettingsStateProvider, Provider<NotificationSettingsState> notificationSettingsStateProvider, Provider<AboutSettingsState> aboutSettingsProvider, Provider<ChartSettingsState> chartSettingsStateProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SettingsViewModel_MembersInjector(generalSettingsStateProvider, accountSettingsStateProvider, tradeSettingsStateProvider, generalOrderSettingsStateProvider, stockOrderSettingsStateProvider, optionsOrderSettingsStateProvider, futuresOrderSettingsStateProvider, notificationSettingsStateProvider, aboutSettingsProvider, chartSettingsStateProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(SettingsViewModel instance) {
    // Calling this again on the same instance overwrites all eleven fields with freshly resolved
    // values. The order matches SettingsViewModel_Factory.get(); unlike there, a throwing provider
    // leaves the earlier fields already assigned on the caller's own instance.
    injectGeneralSettingsState(instance, generalSettingsStateProvider.get());
    injectAccountSettingsState(instance, accountSettingsStateProvider.get());
    injectTradeSettingsState(instance, tradeSettingsStateProvider.get());
    injectGeneralOrderSettingsState(instance, generalOrderSettingsStateProvider.get());
    injectStockOrderSettingsState(instance, stockOrderSettingsStateProvider.get());
    injectOptionsOrderSettingsState(instance, optionsOrderSettingsStateProvider.get());
    injectFuturesOrderSettingsState(instance, futuresOrderSettingsStateProvider.get());
    injectNotificationSettingsState(instance, notificationSettingsStateProvider.get());
    injectAboutSettings(instance, aboutSettingsProvider.get());
    injectChartSettingsState(instance, chartSettingsStateProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * A plain field write with no null check, so a null argument leaves the field null; the ten
   * setters below behave the same way.
   */
  public static void injectGeneralSettingsState(SettingsViewModel instance, GeneralSettingsState generalSettingsState) {
    instance.generalSettingsState = generalSettingsState;
  }
  public static void injectAccountSettingsState(SettingsViewModel instance, AccountSettingsState accountSettingsState) {
    instance.accountSettingsState = accountSettingsState;
  }
  public static void injectTradeSettingsState(SettingsViewModel instance, TradeSettingsState tradeSettingsState) {
    instance.tradeSettingsState = tradeSettingsState;
  }
  public static void injectGeneralOrderSettingsState(SettingsViewModel instance, GeneralOrderSettingsState generalOrderSettingsState) {
    instance.generalOrderSettingsState = generalOrderSettingsState;
  }
  public static void injectStockOrderSettingsState(SettingsViewModel instance, StockOrderSettingsState stockOrderSettingsState) {
    instance.stockOrderSettingsState = stockOrderSettingsState;
  }
  public static void injectOptionsOrderSettingsState(SettingsViewModel instance, OptionsOrderSettingsState optionsOrderSettingsState) {
    instance.optionsOrderSettingsState = optionsOrderSettingsState;
  }
  public static void injectFuturesOrderSettingsState(SettingsViewModel instance, FuturesOrderSettingsState futuresOrderSettingsState) {
    instance.futuresOrderSettingsState = futuresOrderSettingsState;
  }
  public static void injectNotificationSettingsState(SettingsViewModel instance, NotificationSettingsState notificationSettingsState) {
    instance.notificationSettingsState = notificationSettingsState;
  }
  /**
   * The field is named aboutSettings, without the State suffix the other state fields carry, and
   * the setter name follows the field.
   */
  public static void injectAboutSettings(SettingsViewModel instance, AboutSettingsState aboutSettings) {
    instance.aboutSettings = aboutSettings;
  }
  public static void injectChartSettingsState(SettingsViewModel instance, ChartSettingsState chartSettingsState) {
    instance.chartSettingsState = chartSettingsState;
  }
  /**
   * Set last both here and in the factory, after every settings-state field.
   */
  public static void injectAnalyticsManager(SettingsViewModel instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
