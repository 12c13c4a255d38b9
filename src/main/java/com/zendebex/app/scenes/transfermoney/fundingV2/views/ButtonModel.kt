/*
 * Holds an optional icon, a click handler defaulting to no-op, and visibility.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

data class ButtonModel(
    val icon: Int? = null,
    val onClick: () -> Unit = {},
    val isShown: Boolean,
)
