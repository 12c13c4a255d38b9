package com.zendebex.app.config

import com.zendebex.app.fragment.orderentry.CurveFragment
import com.zendebex.app.fragment.orderentry.CurveModeFragment
import com.zendebex.app.fragment.orderentry.OrderSummaryFragment
import com.zendebex.app.fragment.orderentry.OverviewHeaderFragment

/**
 * Injection methods for order entry fragments; the argument's static type chooses the overload.
 */
interface TradingInjectors {

    fun inject(f: CurveFragment)

    fun inject(f: CurveModeFragment)

    fun inject(f: OrderSummaryFragment)

    fun inject(f: OverviewHeaderFragment)

}
