/*
 * Holds a top-level rating constant, exposed to Java as LiquidityViewKt.
 */
@file:JvmName("LiquidityViewKt")

package com.zendebex.app.view

const val TOTAL_RATING = 4
