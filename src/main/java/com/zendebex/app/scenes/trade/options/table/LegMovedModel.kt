/*
 * Holds a leg's source and target strike plus column flags, all flags defaulting false.
 */
package com.zendebex.app.scenes.trade.options.table

data class LegMovedModel(
    val fromStrike: String,
    val toStrike: String,
    val fromCallColumn: Boolean = false,
    val toCallColumn: Boolean = false,
    val fromPutColumn: Boolean = false,
    val toPutColumn: Boolean = false
)
