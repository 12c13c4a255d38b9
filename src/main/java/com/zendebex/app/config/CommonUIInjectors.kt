/*
 * Gathers members-injection methods for shared UI pieces: a slide-up layout, the chart fragment
 * and the compact order-entry views. TwComponent extends this interface, so a TwComponent instance
 * fills their @Inject fields.
 */
package com.zendebex.app.config

import com.zendebex.app.layout.SlideUpPanelLayout
import com.zendebex.app.scenes.quoteoverview.chart.ChartFragment
import com.zendebex.app.view.orderentry.CompactOrderTypeMutatorView
import com.zendebex.app.view.orderentry.CompactPriceMutatorView
import com.zendebex.app.view.orderentry.CompactStopPriceMutatorView
import com.zendebex.app.view.orderentry.CompactTifMutatorView

interface CommonUIInjectors {

    fun inject(layout: SlideUpPanelLayout)

    fun inject(fragment: ChartFragment)

    fun inject(view: CompactTifMutatorView)

    fun inject(view: CompactOrderTypeMutatorView)

    fun inject(view: CompactPriceMutatorView)

    fun inject(view: CompactStopPriceMutatorView)

}
