/*
 * Declares a session-scoped Dagger subcomponent through which the position-management fragments
 * get their dependencies; each fragment must call the inject overload for its own type before it
 * uses injected members.
 */
package com.zendebex.app.scenes.positions.manage

import com.cylania.util.SessionScope
import com.zendebex.app.scenes.positions.manage.closeAtProfit.ClosePositionAtProfitFragment
import com.zendebex.app.scenes.positions.manage.closePosition.ClosePositionFragment
import com.zendebex.app.scenes.positions.manage.customgroup.CustomPositionGroupFragment
import com.zendebex.app.scenes.positions.manage.rollExpirations.RollExpirationsFragment
import com.zendebex.app.scenes.positions.manage.rollStrikes.RollStrikesFragment
import dagger.Subcomponent

/**
 * Scoped bindings exist once per component instance, so all five fragments share them.
 */
@SessionScope
@Subcomponent
interface ManagePositionsComponent {
    fun inject(fragment: RollExpirationsFragment)

    fun inject(fragment: RollStrikesFragment)

    fun inject(fragment: ClosePositionAtProfitFragment)

    fun inject(fragment: ClosePositionFragment)

    fun inject(fragment: CustomPositionGroupFragment)
}
