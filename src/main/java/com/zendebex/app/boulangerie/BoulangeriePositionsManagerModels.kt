/*
 * Collects the selected-positions manager, working-order statuses manager, positions action-menu
 * factory and futures-roll entry manager into one holder that Dagger injects.
 */
package com.zendebex.app.boulangerie

import dagger.Lazy

import javax.inject.Inject

import tasty.mobile.position.MobileManagePositionsViewActionMenuFactory
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager
import tasty.ui.position.SelectedPositionsManager

/**
 * Its underlying working-order statuses field is a separate Lazy handle from the one in
 * BoulangerieOrderModels, and whether both yield one instance depends on its Dagger scope.
 */
data class BoulangeriePositionsManagerModels @Inject constructor(
    val selectedPositionsManager: Lazy<SelectedPositionsManager>,
    val underlyingWorkingOrderStatusesManager: Lazy<UnderlyingWorkingOrderStatusesManager>,
    val mobileManagePositionsViewActionMenuFactory: Lazy<MobileManagePositionsViewActionMenuFactory>,
    val futuresRollEntryManager: Lazy<FuturesRollEntryManager>
)
