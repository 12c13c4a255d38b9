/*
 * Suffixes appended to a strategy's enum name to form preference keys.
 */
package com.zendebex.app.scenes.trade.strategyselector

internal const val ACTION = "action"
internal const val OPTION_TYPE = "optionType"
