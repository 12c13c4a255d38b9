/*
 * Bundles four Compose visibility flags for chain outcomes and status with four toggle callbacks,
 * so a filter UI can read and flip them.
 */
package com.zendebex.app.scenes.orderchains

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * Each default is a separate mutableStateOf(true) per instance, so every filter starts enabled.
 */
data class OrderChainsStateFilterModel(
    val showWinnersState: State<Boolean> = mutableStateOf(true),
    val showLosersState: State<Boolean> = mutableStateOf(true),
    val showClosedState: State<Boolean> = mutableStateOf(true),
    val showOpenState: State<Boolean> = mutableStateOf(true),
    val toggleWinners:() -> Unit,
    val toggleLosers:() -> Unit,
    val toggleOpen:() -> Unit,
    val toggleClosed:() -> Unit
)
