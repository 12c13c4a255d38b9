package com.zendebex.app.scenes.settings.views

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/** Placement lambda of SettingsRootTableItem that lays out the measurables **/
fun SettingsRootTableItemInlinedLambda41(measurer: Measurer, measurables: List<Measurable>): Placeable.PlacementScope.() -> Unit = { with(measurer) { performLayout(measurables) } }
