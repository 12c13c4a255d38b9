/*
 * Dagger subcomponent in session scope that injects dependencies into the bracket order fragments
 * and the complex order overview fragment.
 */
package com.zendebex.app.scenes.trade.bracketOrder

import com.cylania.util.SessionScope
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderOverviewFragment
import com.zendebex.app.scenes.trade.bracketOrderV2.BracketOrderFragmentV2
import dagger.Subcomponent

@SessionScope
@Subcomponent
interface BracketOrderComponent {

    fun inject(fragment: BracketOrderFragment)

    fun inject(fragment: ComplexOrderOverviewFragment)

    fun inject(fragment: BracketOrderFragmentV2)

}
