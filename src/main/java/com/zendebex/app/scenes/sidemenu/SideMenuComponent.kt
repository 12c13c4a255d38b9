/*
 * Session-scoped Dagger subcomponent that performs member injection for the side menu and its two
 * account fragments. It is obtained through sideMenuComponent().
 */
package com.zendebex.app.scenes.sidemenu

import com.cylania.util.SessionScope
import com.zendebex.app.scenes.sidemenu.accounts.overview.AccountsOverviewFragment
import com.zendebex.app.scenes.sidemenu.accounts.summary.AccountSummaryFragment
import dagger.Subcomponent

@SessionScope
@Subcomponent
interface SideMenuComponent {
    fun inject(sideMenuFragment: SideMenuFragment)
    fun inject(accountsOverviewFragment: AccountsOverviewFragment)
    fun inject(accountSummaryFragment: AccountSummaryFragment)
}
