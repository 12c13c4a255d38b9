/*
 * Private opacity values for full and 40 percent visibility.
 */
package com.zendebex.app.scenes.useractivity.orders

private const val OPACITY_100 = 1f

private const val OPACITY_40 = 0.40f
