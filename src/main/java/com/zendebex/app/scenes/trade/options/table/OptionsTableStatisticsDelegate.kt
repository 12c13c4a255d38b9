/*
 * Contract for a delegate that supplies the options table statistics model and connects its data
 * sources.
 */
package com.zendebex.app.scenes.trade.options.table

import com.zendebex.app.boulangerie.BoulangerieDelegate

interface OptionsTableStatisticsDelegate : BoulangerieDelegate {
    fun model(): OptionsTableStatisticsModel

    fun setBouleSources()
}
