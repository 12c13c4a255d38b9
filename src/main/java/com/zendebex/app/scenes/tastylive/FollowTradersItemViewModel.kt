/*
 * Display-ready row data for one trader: preformatted strings plus a Compose Color for the skill
 * icon.
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.ui.graphics.Color

data class FollowTradersItemViewModel(
    val tradersImageViewModel: TradersImageViewModel,
    val name: String,
    val skillLevel: String,
    val skillIcon: String,
    val skillIconColor: Color,
    val pop: String,
    val annualSize: String,
    val risk: String
)
