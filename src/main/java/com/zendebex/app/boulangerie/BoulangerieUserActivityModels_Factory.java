/*
 * Supplies BoulangerieUserActivityModels instances by holding eighteen providers and, on each
 * get(), wrapping each in a DoubleCheck lazy handle that is passed to the model's constructor in a
 * fixed order. The model therefore starts with no dependency resolved. Each handle calls its
 * provider on its first get() and returns that same result afterwards. The constructor or create()
 * must run before get(), which can then be called repeatedly, each time building a new model with
 * new handles, and newInstance() holds the argument order that get() depends on.
 */
package com.zendebex.app.boulangerie;

import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.MobileManageOrderStatusActionsMenuFactory;
import tasty.mobile.bouletable.BouleTableConfiguration;
import tasty.mobile.notification.PushNotificationManager;
import tasty.mobile.tw.TwMobileSessionManager;
import tasty.ui.accounthistory.SelectedTransactionsManager;
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager;
import tasty.ui.accounthistory.TransactionManager;
import tasty.ui.accounthistory.YearToDateSummaryManager;
import tasty.ui.accounthistory.YearToDateTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.orderstatus.ComplexOrderStatusManager;
import tasty.ui.orderstatus.OrderStatusActivityPreferenceAdapter;
import tasty.ui.orderstatus.OrderStatusManager;

/**
 * Acts as a Provider<BoulangerieUserActivityModels> through Dagger's Factory interface. Its only
 * state is eighteen final provider fields, set once at construction and read only in get().
 */
public final class BoulangerieUserActivityModels_Factory implements Factory<BoulangerieUserActivityModels> {
  /**
   * Like every field here, it is never called by this class itself; keeping the provider instead
   * of a resolved value is what allows resolution to wait until the model needs it.
   */
  private final Provider<TwMobileSessionManager> twMobileSessionManagerProvider;

  private final Provider<OrderStatusManager> orderStatusMangerProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider;

  private final Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider;

  private final Provider<OrderStatusActivityPreferenceAdapter> orderStatusActivityPreferenceAdapterProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  /**
   * Shares its raw type with ytdTableConfigurationProvider and differs only by type argument:
   * Transaction here, BouleablePositionStatistics there. The generics stop the two from being
   * swapped at compile time, even though both erase to the same class at run time.
   */
  private final Provider<BouleTableConfiguration<Transaction>> transactionTableConfigurationProvider;

  private final Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider;

  /**
   * Gets its own handle in get(), separate from the Transaction configuration's handle, so
   * resolving either one never triggers the other provider.
   */
  private final Provider<BouleTableConfiguration<BouleablePositionStatistics>> ytdTableConfigurationProvider;

  private final Provider<TransactionManager> transactionManagerProvider;

  private final Provider<YearToDateTableManager> yearToDateTableManagerProvider;

  private final Provider<SelectedYearToDateSummaryManager> selectedYearToDateSummaryManagerProvider;

  private final Provider<YearToDateSummaryManager> yearToDateSummaryManagerProvider;

  private final Provider<BouleColumnMetaFactory> columnMetaFactoryProvider;

  private final Provider<MobileManageOrderStatusActionsMenuFactory> mobileManageOrderStatusActionsMenuFactoryProvider;

  /**
   * Returns a new model with eighteen new handles on every call. For instance, if a model reads
   * only its trade session, only tradeSessionProvider is invoked, and only once. A model from a
   * later call invokes that provider again on its own first use unless the provider caches its
   * result.
   */
  @Override
  public BoulangerieUserActivityModels get() {
    // Order must match newInstance(). The only parameters sharing a raw type are the two table
    // configurations, and their distinct type arguments still make a swap a compile error.
    return newInstance(
        DoubleCheck.lazy(twMobileSessionManagerProvider),
        DoubleCheck.lazy(orderStatusMangerProvider),
        DoubleCheck.lazy(orderEntryLoadingStateProvider),
        DoubleCheck.lazy(orderEntryServiceProvider),
        DoubleCheck.lazy(complexOrderStatusManagerProvider),
        DoubleCheck.lazy(complexOrderEntryServiceProvider),
        DoubleCheck.lazy(orderStatusActivityPreferenceAdapterProvider),
        DoubleCheck.lazy(pushNotificationManagerProvider),
        DoubleCheck.lazy(tradeSessionProvider),
        DoubleCheck.lazy(transactionTableConfigurationProvider),
        DoubleCheck.lazy(selectedTransactionsManagerProvider),
        DoubleCheck.lazy(ytdTableConfigurationProvider),
        DoubleCheck.lazy(transactionManagerProvider),
        DoubleCheck.lazy(yearToDateTableManagerProvider),
        DoubleCheck.lazy(selectedYearToDateSummaryManagerProvider),
        DoubleCheck.lazy(yearToDateSummaryManagerProvider),
        DoubleCheck.lazy(columnMetaFactoryProvider),
        DoubleCheck.lazy(mobileManageOrderStatusActionsMenuFactoryProvider));
  }

  /**
   * Keeps each provider exactly as passed and checks nothing, so a faulty provider is noticed no
   * earlier than get(), and possibly only when the model first resolves that dependency.
   */
  public BoulangerieUserActivityModels_Factory(
      Provider<TwMobileSessionManager> twMobileSessionManagerProvider,
      Provider<OrderStatusManager> orderStatusMangerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider,
      Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider,
      Provider<OrderStatusActivityPreferenceAdapter> orderStatusActivityPreferenceAdapterProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<BouleTableConfiguration<Transaction>> transactionTableConfigurationProvider,
      Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider,
      Provider<BouleTableConfiguration<BouleablePositionStatistics>> ytdTableConfigurationProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<YearToDateTableManager> yearToDateTableManagerProvider,
      Provider<SelectedYearToDateSummaryManager> selectedYearToDateSummaryManagerProvider,
      Provider<YearToDateSummaryManager> yearToDateSummaryManagerProvider,
      Provider<BouleColumnMetaFactory> columnMetaFactoryProvider,
      Provider<MobileManageOrderStatusActionsMenuFactory> mobileManageOrderStatusActionsMenuFactoryProvider) {
    // Plain assignment preserves each caller's provider object, including any scoping it applies,
    // inside every handle later made from it.
    this.twMobileSessionManagerProvider = twMobileSessionManagerProvider;
    this.orderStatusMangerProvider = orderStatusMangerProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.complexOrderStatusManagerProvider = complexOrderStatusManagerProvider;
    this.complexOrderEntryServiceProvider = complexOrderEntryServiceProvider;
    this.orderStatusActivityPreferenceAdapterProvider = orderStatusActivityPreferenceAdapterProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.transactionTableConfigurationProvider = transactionTableConfigurationProvider;
    this.selectedTransactionsManagerProvider = selectedTransactionsManagerProvider;
    this.ytdTableConfigurationProvider = ytdTableConfigurationProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.yearToDateTableManagerProvider = yearToDateTableManagerProvider;
    this.selectedYearToDateSummaryManagerProvider = selectedYearToDateSummaryManagerProvider;
    this.yearToDateSummaryManagerProvider = yearToDateSummaryManagerProvider;
    this.columnMetaFactoryProvider = columnMetaFactoryProvider;
    this.mobileManageOrderStatusActionsMenuFactoryProvider = mobileManageOrderStatusActionsMenuFactoryProvider;
  }

  /**
   * Static counterpart of the constructor with identical parameters and order; it adds no
   * behaviour of its own.
   */
  public static BoulangerieUserActivityModels_Factory create(
      Provider<TwMobileSessionManager> twMobileSessionManagerProvider,
      Provider<OrderStatusManager> orderStatusMangerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider,
      Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider,
      Provider<OrderStatusActivityPreferenceAdapter> orderStatusActivityPreferenceAdapterProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<BouleTableConfiguration<Transaction>> transactionTableConfigurationProvider,
      Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider,
      Provider<BouleTableConfiguration<BouleablePositionStatistics>> ytdTableConfigurationProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<YearToDateTableManager> yearToDateTableManagerProvider,
      Provider<SelectedYearToDateSummaryManager> selectedYearToDateSummaryManagerProvider,
      Provider<YearToDateSummaryManager> yearToDateSummaryManagerProvider,
      Provider<BouleColumnMetaFactory> columnMetaFactoryProvider,
      Provider<MobileManageOrderStatusActionsMenuFactory> mobileManageOrderStatusActionsMenuFactoryProvider) {
    // Each call yields a new factory, but factories built from the same providers share whatever
    // instances those providers return.
    return new BoulangerieUserActivityModels_Factory(
        twMobileSessionManagerProvider, 
        orderStatusMangerProvider, 
        orderEntryLoadingStateProvider, 
        orderEntryServiceProvider, 
        complexOrderStatusManagerProvider, 
        complexOrderEntryServiceProvider, 
        orderStatusActivityPreferenceAdapterProvider, 
        pushNotificationManagerProvider, 
        tradeSessionProvider, 
        transactionTableConfigurationProvider, 
        selectedTransactionsManagerProvider, 
        ytdTableConfigurationProvider, 
        transactionManagerProvider, 
        yearToDateTableManagerProvider, 
        selectedYearToDateSummaryManagerProvider, 
        yearToDateSummaryManagerProvider, 
        columnMetaFactoryProvider, 
        mobileManageOrderStatusActionsMenuFactoryProvider);
  }

  /**
   * Takes Lazy handles directly and bypasses the providers, so a caller can build the model from
   * handles it made itself, including ones already resolved. get() reaches the model only through
   * this method.
   */
  public static BoulangerieUserActivityModels newInstance(
      Lazy<TwMobileSessionManager> twMobileSessionManager,
      Lazy<OrderStatusManager> orderStatusManger,
      Lazy<OrderEntryLoadingState> orderEntryLoadingState,
      Lazy<OrderEntryService> orderEntryService,
      Lazy<ComplexOrderStatusManager> complexOrderStatusManager,
      Lazy<ComplexOrderEntryService> complexOrderEntryService,
      Lazy<OrderStatusActivityPreferenceAdapter> orderStatusActivityPreferenceAdapter,
      Lazy<PushNotificationManager> pushNotificationManager,
      Lazy<TradeSession> tradeSession,
      Lazy<BouleTableConfiguration<Transaction>> transactionTableConfiguration,
      Lazy<SelectedTransactionsManager> selectedTransactionsManager,
      Lazy<BouleTableConfiguration<BouleablePositionStatistics>> ytdTableConfiguration,
      Lazy<TransactionManager> transactionManager,
      Lazy<YearToDateTableManager> yearToDateTableManager,
      Lazy<SelectedYearToDateSummaryManager> selectedYearToDateSummaryManager,
      Lazy<YearToDateSummaryManager> yearToDateSummaryManager,
      Lazy<BouleColumnMetaFactory> columnMetaFactory,
      Lazy<MobileManageOrderStatusActionsMenuFactory> mobileManageOrderStatusActionsMenuFactory) {
    // The model keeps the handles unresolved, which is what lets get() finish without resolving
    // any dependency.
    return new BoulangerieUserActivityModels(
        twMobileSessionManager, 
        orderStatusManger, 
        orderEntryLoadingState, 
        orderEntryService, 
        complexOrderStatusManager, 
        complexOrderEntryService, 
        orderStatusActivityPreferenceAdapter, 
        pushNotificationManager, 
        tradeSession, 
        transactionTableConfiguration, 
        selectedTransactionsManager, 
        ytdTableConfiguration, 
        transactionManager, 
        yearToDateTableManager, 
        selectedYearToDateSummaryManager, 
        yearToDateSummaryManager, 
        columnMetaFactory, 
        mobileManageOrderStatusActionsMenuFactory);
  }
}
