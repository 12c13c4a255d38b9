/*
 * Holds the title strings for the dollar amount field.
 */
@file:JvmName("DollarPriceMutatorControllerKt")

package com.zendebex.app.view.orderentry.mutator

internal const val DOLLAR_AMOUNT = "DOLLAR AMOUNT"
internal const val EST_DOLLAR_AMOUNT = "EST DOLLAR AMOUNT"
