/*
 * Declares members-injection methods for four order-entry fragments; TwComponent extends it, so
 * these fragments get their @Inject fields from a TwComponent instance.
 */
package com.zendebex.app.config

import com.zendebex.app.fragment.orderentry.CurveFragment
import com.zendebex.app.fragment.orderentry.CurveModeFragment
import com.zendebex.app.fragment.orderentry.OrderSummaryFragment
import com.zendebex.app.fragment.orderentry.OverviewHeaderFragment

interface TradingInjectors {

    fun inject(fragment: CurveFragment)

    fun inject(fragment: CurveModeFragment)

    fun inject(fragment: OrderSummaryFragment)

    fun inject(fragment: OverviewHeaderFragment)

}
