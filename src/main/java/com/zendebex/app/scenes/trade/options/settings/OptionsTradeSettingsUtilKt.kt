/*
 * Holds the stored visible-strikes value that means all strikes are shown. The controller treats
 * any negative value this way.
 */
@file:JvmName("OptionsTradeSettingsUtilKt")

package com.zendebex.app.scenes.trade.options.settings

const val ALL_STRIKES_VALUE = -1
