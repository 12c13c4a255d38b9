/*
 * Fills the dependency fields of an already constructed BoulangerieContext with twenty-two Lazy
 * handles, one for each model group or service it uses. A Dagger component creates the injector
 * through create() with one Provider per dependency, then calls injectMembers on the context. That
 * method wraps each provider in a memoizing Lazy and passes it to a static inject method that
 * assigns one field. Only Lazy wrappers are stored, so no dependency is built during injection;
 * each is created on the first get() from the context, which moves both construction cost and any
 * construction failure to that first use.
 */
package com.zendebex.app.boulangerie;

import com.cylania.service.QuoteService;
import com.cylania.trade.service.AccountService;
import com.cylania.tw.config.TwEnvironment;

import dagger.Lazy;
import dagger.MembersInjector;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.runloop.RunLoop;
import tasty.ui.CallToActionManager;

public final class BoulangerieContext_MembersInjector implements MembersInjector<BoulangerieContext> {
  /**
   * Providers are held, not values, so one injector can inject several contexts; each
   * injectMembers call builds fresh Lazy wrappers around them.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BoulangerieSessionModels> sessionModelsProvider;

  private final Provider<BoulangerieTableModels> tableModelsProvider;

  private final Provider<BoulangerieOrderModels> orderModelsProvider;

  private final Provider<BoulangerieOrderStatusModels> orderStatusModelsProvider;

  private final Provider<BoulangerieNetworkModels> networkModelsProvider;

  private final Provider<BoulangerieColumnConfigModels> columnConfigModelsProvider;

  private final Provider<BoulangeriePositionsModels> boulangeriePositionsModelsProvider;

  private final Provider<BoulangeriePositionsManagerModels> positionsManagerModelsProvider;

  private final Provider<BoulangerieSettingsModels> settingsModelsProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<BoulangerieUserActivityModels> userActivityModelsProvider;

  private final Provider<TwEnvironment> twEnvironmentProvider;

  private final Provider<BoulangerieTradeModels> tradeModelsProvider;

  private final Provider<SplashModels> splashModelsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<BoulangerieOptionsTableModels> optionsTableModelsProvider;

  private final Provider<BoulangerieFollowFeedModels> followFeedModelsProvider;

  private final Provider<OnboardingModels> onboardingModelsProvider;

  private final Provider<OrderChainsModels> orderChainsModelsProvider;

  private final Provider<CallToActionManager> callToActionManagerProvider;

  /**
   * Each parameter has a distinct Provider type, so a misordered call fails to compile rather than
   * wiring the wrong dependency.
   */
  public BoulangerieContext_MembersInjector(Provider<RunLoop> runLoopProvider,
      Provider<BoulangerieSessionModels> sessionModelsProvider,
      Provider<BoulangerieTableModels> tableModelsProvider,
      Provider<BoulangerieOrderModels> orderModelsProvider,
      Provider<BoulangerieOrderStatusModels> orderStatusModelsProvider,
      Provider<BoulangerieNetworkModels> networkModelsProvider,
      Provider<BoulangerieColumnConfigModels> columnConfigModelsProvider,
      Provider<BoulangeriePositionsModels> boulangeriePositionsModelsProvider,
      Provider<BoulangeriePositionsManagerModels> positionsManagerModelsProvider,
      Provider<BoulangerieSettingsModels> settingsModelsProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<BoulangerieUserActivityModels> userActivityModelsProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<BoulangerieTradeModels> tradeModelsProvider,
      Provider<SplashModels> splashModelsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<BoulangerieOptionsTableModels> optionsTableModelsProvider,
      Provider<BoulangerieFollowFeedModels> followFeedModelsProvider,
      Provider<OnboardingModels> onboardingModelsProvider,
      Provider<OrderChainsModels> orderChainsModelsProvider,
      Provider<CallToActionManager> callToActionManagerProvider) {
    // These assignments only copy references and no provider is called, so building the injector
    // cannot fail because of a dependency.
    this.runLoopProvider = runLoopProvider;
    this.sessionModelsProvider = sessionModelsProvider;
    this.tableModelsProvider = tableModelsProvider;
    this.orderModelsProvider = orderModelsProvider;
    this.orderStatusModelsProvider = orderStatusModelsProvider;
    this.networkModelsProvider = networkModelsProvider;
    this.columnConfigModelsProvider = columnConfigModelsProvider;
    this.boulangeriePositionsModelsProvider = boulangeriePositionsModelsProvider;
    this.positionsManagerModelsProvider = positionsManagerModelsProvider;
    this.settingsModelsProvider = settingsModelsProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.userActivityModelsProvider = userActivityModelsProvider;
    this.twEnvironmentProvider = twEnvironmentProvider;
    this.tradeModelsProvider = tradeModelsProvider;
    this.splashModelsProvider = splashModelsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.optionsTableModelsProvider = optionsTableModelsProvider;
    this.followFeedModelsProvider = followFeedModelsProvider;
    this.onboardingModelsProvider = onboardingModelsProvider;
    this.orderChainsModelsProvider = orderChainsModelsProvider;
    this.callToActionManagerProvider = callToActionManagerProvider;
  }

  /**
   * Static entry point equivalent to the constructor, typed as MembersInjector so that callers
   * depend only on injectMembers.
   */
  public static MembersInjector<BoulangerieContext> create(Provider<RunLoop> runLoopProvider,
      Provider<BoulangerieSessionModels> sessionModelsProvider,
      Provider<BoulangerieTableModels> tableModelsProvider,
      Provider<BoulangerieOrderModels> orderModelsProvider,
      Provider<BoulangerieOrderStatusModels> orderStatusModelsProvider,
      Provider<BoulangerieNetworkModels> networkModelsProvider,
      Provider<BoulangerieColumnConfigModels> columnConfigModelsProvider,
      Provider<BoulangeriePositionsModels> boulangeriePositionsModelsProvider,
      Provider<BoulangeriePositionsManagerModels> positionsManagerModelsProvider,
      Provider<BoulangerieSettingsModels> settingsModelsProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<BoulangerieUserActivityModels> userActivityModelsProvider,
      Provider<TwEnvironment> twEnvironmentProvider,
      Provider<BoulangerieTradeModels> tradeModelsProvider,
      Provider<SplashModels> splashModelsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<BoulangerieOptionsTableModels> optionsTableModelsProvider,
      Provider<BoulangerieFollowFeedModels> followFeedModelsProvider,
      Provider<OnboardingModels> onboardingModelsProvider,
      Provider<OrderChainsModels> orderChainsModelsProvider,
      Provider<CallToActionManager> callToActionManagerProvider) {
    return new BoulangerieContext_MembersInjector(runLoopProvider, sessionModelsProvider, tableModelsProvider, orderModelsProvider, orderStatusModelsProvider, networkModelsProvider, columnConfigModelsProvider, boulangeriePositionsModelsProvider, positionsManagerModelsProvider, settingsModelsProvider, quoteServiceProvider, userActivityModelsProvider, twEnvironmentProvider, tradeModelsProvider, splashModelsProvider, analyticsManagerProvider, accountServiceProvider, optionsTableModelsProvider, followFeedModelsProvider, onboardingModelsProvider, orderChainsModelsProvider, callToActionManagerProvider);
  }

  /**
   * Overwrites all twenty-two fields on every call, so injecting the same context twice replaces
   * each earlier Lazy and drops any value already cached in it. A null instance throws
   * NullPointerException at the first assignment, before any field is set.
   */
  @Override
  public void injectMembers(BoulangerieContext instance) {
    // The order of these calls carries no dependency, because each one only stores a Lazy; the run
    // loop is set first but is neither started nor touched here.
    injectRunLoop(instance, DoubleCheck.lazy(runLoopProvider));
    injectSessionModels(instance, DoubleCheck.lazy(sessionModelsProvider));
    injectTableModels(instance, DoubleCheck.lazy(tableModelsProvider));
    injectOrderModels(instance, DoubleCheck.lazy(orderModelsProvider));
    injectOrderStatusModels(instance, DoubleCheck.lazy(orderStatusModelsProvider));
    injectNetworkModels(instance, DoubleCheck.lazy(networkModelsProvider));
    injectColumnConfigModels(instance, DoubleCheck.lazy(columnConfigModelsProvider));
    injectBoulangeriePositionsModels(instance, DoubleCheck.lazy(boulangeriePositionsModelsProvider));
    injectPositionsManagerModels(instance, DoubleCheck.lazy(positionsManagerModelsProvider));
    injectSettingsModels(instance, DoubleCheck.lazy(settingsModelsProvider));
    // Services take the same Lazy path as the model groups, so the quote and account services also
    // wait for their first use.
    injectQuoteService(instance, DoubleCheck.lazy(quoteServiceProvider));
    injectUserActivityModels(instance, DoubleCheck.lazy(userActivityModelsProvider));
    injectTwEnvironment(instance, DoubleCheck.lazy(twEnvironmentProvider));
    injectTradeModels(instance, DoubleCheck.lazy(tradeModelsProvider));
    injectSplashModels(instance, DoubleCheck.lazy(splashModelsProvider));
    // Analytics arrives as a Lazy too, so no analytics manager is created until the context first
    // asks for it.
    injectAnalyticsManager(instance, DoubleCheck.lazy(analyticsManagerProvider));
    injectAccountService(instance, DoubleCheck.lazy(accountServiceProvider));
    injectOptionsTableModels(instance, DoubleCheck.lazy(optionsTableModelsProvider));
    injectFollowFeedModels(instance, DoubleCheck.lazy(followFeedModelsProvider));
    injectOnboardingModels(instance, DoubleCheck.lazy(onboardingModelsProvider));
    injectOrderChainsModels(instance, DoubleCheck.lazy(orderChainsModelsProvider));
    injectCallToActionManager(instance, DoubleCheck.lazy(callToActionManagerProvider));
  }

  /**
   * Public and static, so a component can set this one field without an injector instance. It
   * assigns directly, so the field must be visible from this package, and runLoop is not checked
   * for null.
   */
  public static void injectRunLoop(BoulangerieContext instance, Lazy<RunLoop> runLoop) {
    instance.runLoop = runLoop;
  }

  public static void injectSessionModels(BoulangerieContext instance,
      Lazy<BoulangerieSessionModels> sessionModels) {
    // When set through injectMembers, the session models are built on the context's first get(),
    // and later get() calls return that same instance.
    instance.sessionModels = sessionModels;
  }

  public static void injectTableModels(BoulangerieContext instance,
      Lazy<BoulangerieTableModels> tableModels) {
    instance.tableModels = tableModels;
  }

  public static void injectOrderModels(BoulangerieContext instance,
      Lazy<BoulangerieOrderModels> orderModels) {
    // Order and order-status models are separate Lazy handles, so using one does not create the
    // other.
    instance.orderModels = orderModels;
  }

  public static void injectOrderStatusModels(BoulangerieContext instance,
      Lazy<BoulangerieOrderStatusModels> orderStatusModels) {
    instance.orderStatusModels = orderStatusModels;
  }

  public static void injectNetworkModels(BoulangerieContext instance,
      Lazy<BoulangerieNetworkModels> networkModels) {
    instance.networkModels = networkModels;
  }

  public static void injectColumnConfigModels(BoulangerieContext instance,
      Lazy<BoulangerieColumnConfigModels> columnConfigModels) {
    // A caller that passes its own Lazy here bypasses DoubleCheck, so caching then depends on that
    // Lazy.
    instance.columnConfigModels = columnConfigModels;
  }

  public static void injectBoulangeriePositionsModels(BoulangerieContext instance,
      Lazy<BoulangeriePositionsModels> boulangeriePositionsModels) {
    instance.boulangeriePositionsModels = boulangeriePositionsModels;
  }

  public static void injectPositionsManagerModels(BoulangerieContext instance,
      Lazy<BoulangeriePositionsManagerModels> positionsManagerModels) {
    // Positions models and positions manager models have separate fields and separate providers;
    // setting them next to each other does not tie their creation together.
    instance.positionsManagerModels = positionsManagerModels;
  }

  public static void injectSettingsModels(BoulangerieContext instance,
      Lazy<BoulangerieSettingsModels> settingsModels) {
    instance.settingsModels = settingsModels;
  }

  public static void injectQuoteService(BoulangerieContext instance,
      Lazy<QuoteService> quoteService) {
    // The context holds a Lazy<QuoteService>, so it must call get() to reach the service; the
    // first such call creates it through quoteServiceProvider.
    instance.quoteService = quoteService;
  }

  public static void injectUserActivityModels(BoulangerieContext instance,
      Lazy<BoulangerieUserActivityModels> userActivityModels) {
    instance.userActivityModels = userActivityModels;
  }

  public static void injectTwEnvironment(BoulangerieContext instance,
      Lazy<TwEnvironment> twEnvironment) {
    // Member injection runs on an existing instance, so code in the context constructor that read
    // this field would find it not yet assigned.
    instance.twEnvironment = twEnvironment;
  }

  public static void injectTradeModels(BoulangerieContext instance,
      Lazy<BoulangerieTradeModels> tradeModels) {
    instance.tradeModels = tradeModels;
  }

  public static void injectSplashModels(BoulangerieContext instance,
      Lazy<SplashModels> splashModels) {
    // Splash and onboarding models each get their own Lazy, so a context that never calls get() on
    // them never builds them.
    instance.splashModels = splashModels;
  }

  public static void injectAnalyticsManager(BoulangerieContext instance,
      Lazy<AnalyticsManager> analyticsManager) {
    // Each inject method touches only its own field, so one can be called alone, for example to
    // swap in a different Lazy, without affecting the other twenty-one.
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAccountService(BoulangerieContext instance,
      Lazy<AccountService> accountService) {
    instance.accountService = accountService;
  }

  public static void injectOptionsTableModels(BoulangerieContext instance,
      Lazy<BoulangerieOptionsTableModels> optionsTableModels) {
    instance.optionsTableModels = optionsTableModels;
  }

  public static void injectFollowFeedModels(BoulangerieContext instance,
      Lazy<BoulangerieFollowFeedModels> followFeedModels) {
    instance.followFeedModels = followFeedModels;
  }

  public static void injectOnboardingModels(BoulangerieContext instance,
      Lazy<OnboardingModels> onboardingModels) {
    instance.onboardingModels = onboardingModels;
  }

  public static void injectOrderChainsModels(BoulangerieContext instance,
      Lazy<OrderChainsModels> orderChainsModels) {
    // Like every setter here, this does not call get(), so assigning it cannot raise an error from
    // building the order chain models.
    instance.orderChainsModels = orderChainsModels;
  }

  public static void injectCallToActionManager(BoulangerieContext instance,
      Lazy<CallToActionManager> callToActionManager) {
    // This is the last of the twenty-two setters. Adding a field to BoulangerieContext needs a
    // Provider field, a constructor parameter, a create() parameter, a line in injectMembers and a
    // setter like this one.
    instance.callToActionManager = callToActionManager;
  }
}
