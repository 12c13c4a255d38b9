/*
 * Dagger subcomponent for the positions scene, bound to the session scope. It fills @Inject
 * members of the positions fragments, the filter and capital-requirements fragments, several
 * position and working-order view holders, and the indicators view. These are all objects that
 * Android creates itself, so each one asks this component to inject it.
 */
package com.zendebex.app.scenes.positions

import com.cylania.util.SessionScope
import com.zendebex.app.scenes.positions.capitalRequirements.CapReqFragment
import com.zendebex.app.scenes.positions.content.BondPositionViewHolder
import com.zendebex.app.scenes.positions.content.PositionsContentFragment
import com.zendebex.app.scenes.positions.content.grouped.PositionCategoryHeaderViewHolder
import com.zendebex.app.scenes.positions.content.grouped.SimpleWorkingOrderSummaryHeaderViewHolder
import com.zendebex.app.scenes.positions.content.grouped.SimpleWorkingOrderSummaryViewHolder
import com.zendebex.app.scenes.positions.content.grouped.UnderlyingPositionViewHolder
import com.zendebex.app.scenes.positions.content.ungrouped.PositionsUngroupedWorkingOrderSummaryViewHolder
import com.zendebex.app.scenes.positions.filter.PositionsFilterFragment
import com.zendebex.app.view.IndicatorsView

import dagger.Subcomponent

/**
 * Objects built here with session scope live as long as this component instance.
 */
@Subcomponent
@SessionScope
interface PositionsComponent {
    fun inject(fragment: PositionsFragment)
    fun inject(fragment: CapReqFragment)
    fun inject(fragment: PositionsContentFragment)
    fun inject(viewHolder: UnderlyingPositionViewHolder)
    fun inject(viewHolder: PositionCategoryHeaderViewHolder)
    fun inject(viewHolder: BondPositionViewHolder)
    fun inject(viewHolder: SimpleWorkingOrderSummaryHeaderViewHolder)
    fun inject(viewHolder: SimpleWorkingOrderSummaryViewHolder)
    fun inject(viewHolder: PositionsUngroupedWorkingOrderSummaryViewHolder)
    fun inject(fragment: PositionsFilterFragment)
    fun inject(indicatorView: IndicatorsView)
}
