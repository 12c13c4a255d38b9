/*
 * Defines a private, file-scoped lambda that takes nothing and does nothing.
 */
package com.zendebex.app.scenes.trade.confirmation

private val ExpandedFeesRowNoOp3: () -> Unit = {}
