/*
 * Binds the side menu coordinator and controller interfaces, plus the two account screen
 * controllers, to their implementations for Dagger.
 */
package com.zendebex.app.scenes.sidemenu

import com.zendebex.app.scenes.sidemenu.accounts.overview.AccountsOverviewController
import com.zendebex.app.scenes.sidemenu.accounts.overview.AccountsOverviewControllerImpl
import com.zendebex.app.scenes.sidemenu.accounts.summary.AccountSummaryController
import com.zendebex.app.scenes.sidemenu.accounts.summary.AccountSummaryControllerImpl
import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class SideMenuModule {
    @Binds @Reusable abstract fun bindSideMenuCoordinator(coordinator: SideMenuCoordinatorImpl): SideMenuCoordinator
    @Binds abstract fun bindSideMenuController(controller: SideMenuControllerImpl): SideMenuController
    @Binds abstract fun accountsOverviewController(controller: AccountsOverviewControllerImpl): AccountsOverviewController
    @Binds abstract fun accountSummaryController(controller: AccountSummaryControllerImpl): AccountSummaryController
}
