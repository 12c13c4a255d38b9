/*
 * Dagger module for the manage-positions feature, made only of @Binds declarations, so no module
 * instance or provider bodies are needed. It binds the coordinator, the mobile menu factory and
 * the mobile action handler to their implementations. Five screen view models go into a multibound
 * Map keyed by their ViewModel class. The custom group controller view model is bound only by its
 * interface type.
 */
package com.zendebex.app.scenes.positions.manage

import androidx.lifecycle.ViewModel

import com.zendebex.app.boulangerie.AndroidManagePositionsActionHandler
import com.zendebex.app.config.ViewModelKey
import com.zendebex.app.scenes.positions.manage.closeAtProfit.ClosePositionAtProfitViewModel
import com.zendebex.app.scenes.positions.manage.closePosition.ClosePositionViewModel
import com.zendebex.app.scenes.positions.manage.customgroup.CustomPositionGroupControllerViewModel
import com.zendebex.app.scenes.positions.manage.customgroup.CustomPositionGroupControllerViewModelImpl
import com.zendebex.app.scenes.positions.manage.rollExpirations.RollExpirationsViewModel
import com.zendebex.app.scenes.positions.manage.rollStrikes.RollStrikesViewModel

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoMap

import tasty.mobile.position.MobileManagePositionActionHandler
import tasty.mobile.position.MobileManagePositionActionMenuFactory
import tasty.mobile.position.MobileManagePositionsViewActionMenuFactory

@Module
abstract class ManagePositionsModule {

    /**
     * Lets callers inject the ManagePositionsCoordinator interface while Dagger supplies
     * ManagePositionsCoordinatorImpl.
     */
    @Binds
    @Reusable
    abstract fun bindManagePositionsCoordinator(impl: ManagePositionsCoordinatorImpl): ManagePositionsCoordinator

    @IntoMap
    @ViewModelKey(ClosePositionViewModel::class)
    @Binds
    abstract fun bindClosePositionViewModel(closePositionViewModel: ClosePositionViewModel): ViewModel

    @IntoMap
    @ViewModelKey(ClosePositionAtProfitViewModel::class)
    @Binds
    abstract fun bindClosePositionAtProfitViewModel(closePositionAtProfitViewModel: ClosePositionAtProfitViewModel): ViewModel

    /**
     * This binding is not added to the ViewModel map, so consumers get the implementation by
     * asking for CustomPositionGroupControllerViewModel directly.
     */
    @Binds
    abstract fun bindCustomPositionGroupControllerViewModelImpl(impl: CustomPositionGroupControllerViewModelImpl): CustomPositionGroupControllerViewModel

    /**
     * Callers that ask for MobileManagePositionActionMenuFactory receive
     * MobileManagePositionsViewActionMenuFactory, which Dagger may reuse.
     */
    @Binds
    @Reusable
    abstract fun bindManagePositionMenuFactory(impl: MobileManagePositionsViewActionMenuFactory): MobileManagePositionActionMenuFactory

    /**
     * Connects the shared MobileManagePositionActionHandler type to its Android implementation,
     * AndroidManagePositionsActionHandler.
     */
    @Binds
    @Reusable
    abstract fun bindManagePositionsActionsDelegate(impl: AndroidManagePositionsActionHandler): MobileManagePositionActionHandler

    /**
     * The parent manage-positions screen's view model is registered in the same class-keyed map as
     * the dialog view models.
     */
    @IntoMap
    @ViewModelKey(ManagePositionsViewModel::class)
    @Binds
    abstract fun bindManagePositionsViewModel(managePositionsViewModel: ManagePositionsViewModel): ViewModel

    @IntoMap
    @ViewModelKey(RollExpirationsViewModel::class)
    @Binds
    abstract fun bindRollExpirationsViewModel(rollExpirationsViewModel: RollExpirationsViewModel): ViewModel

    @IntoMap
    @ViewModelKey(RollStrikesViewModel::class)
    @Binds
    abstract fun bindRollStrikesViewModel(rollStrikesViewModel: RollStrikesViewModel): ViewModel
}
