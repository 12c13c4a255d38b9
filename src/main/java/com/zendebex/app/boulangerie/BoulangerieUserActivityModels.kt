package com.zendebex.app.boulangerie

import com.cylania.trade.model.TradeSession
import com.cylania.trade.model.Transaction
import com.cylania.trade.position.BouleablePositionStatistics
import com.cylania.trade.service.ComplexOrderEntryService
import com.cylania.trade.service.OrderEntryService
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import tasty.mobile.MobileManageOrderStatusActionsMenuFactory
import tasty.mobile.bouletable.BouleTableConfiguration
import tasty.mobile.notification.PushNotificationManager
import tasty.mobile.tw.TwMobileSessionManager
import tasty.ui.accounthistory.SelectedTransactionsManager
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager
import tasty.ui.accounthistory.TransactionManager
import tasty.ui.accounthistory.YearToDateSummaryManager
import tasty.ui.accounthistory.YearToDateTableManager
import tasty.ui.boule.table.BouleColumnMetaFactory
import tasty.ui.orderstatus.ComplexOrderStatusManager
import tasty.ui.orderstatus.OrderStatusActivityPreferenceAdapter
import tasty.ui.orderstatus.OrderStatusManager

/**
 * These are injected lazily so that they are only created when requested.
 */
data class BoulangerieUserActivityModels @Inject constructor(
    val twMobileSessionManager: Lazy<TwMobileSessionManager>,
    @Named("activityTab") val orderStatusManger: Lazy<OrderStatusManager>,
    val orderEntryLoadingState: Lazy<OrderEntryLoadingState>,
    val orderEntryService: Lazy<OrderEntryService>,
    val complexOrderStatusManager: Lazy<ComplexOrderStatusManager>,
    val complexOrderEntryService: Lazy<ComplexOrderEntryService>,
    val orderStatusActivityPreferenceAdapter: Lazy<OrderStatusActivityPreferenceAdapter>,
    val pushNotificationManager: Lazy<PushNotificationManager>,
    val tradeSession: Lazy<TradeSession>,
    val transactionTableConfiguration: Lazy<BouleTableConfiguration<Transaction>>,
    val selectedTransactionsManager: Lazy<SelectedTransactionsManager>,
    val ytdTableConfiguration: Lazy<BouleTableConfiguration<BouleablePositionStatistics>>,
    val transactionManager: Lazy<TransactionManager>,
    val yearToDateTableManager: Lazy<YearToDateTableManager>,
    val selectedYearToDateSummaryManager: Lazy<SelectedYearToDateSummaryManager>,
    val yearToDateSummaryManager: Lazy<YearToDateSummaryManager>,
    val columnMetaFactory: Lazy<BouleColumnMetaFactory>,
    val mobileManageOrderStatusActionsMenuFactory: Lazy<MobileManageOrderStatusActionsMenuFactory>
)
