/*
 * Shows streamer connection health as a 12 dp colored dot. It is green when all streamers are
 * connected, gold when exactly one of the quote or account streamers is down, and red when all are
 * down. State changes cross-fade the color. The two one-down states also pulse the dot's alpha
 * without end. Two private extension properties on StreamerState supply the target color and the
 * partial-connection flag that drive these animations.
 */
package com.zendebex.app.view.homeheader

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.AppTheme
import tasty.mobile.StreamerStateManager

/**
 * Streamer Indicator view
 *
 * - streamerState (required): The type StreamerStateManager.StreamerState
 * - modifier (optional): Modifier for your widget
 */

@Composable
fun HomeHeaderStreamerIndicatorView(
    streamerState: State<StreamerStateManager.StreamerState>,
    modifier: Modifier = Modifier
) {
    // Animates toward the new state's color instead of jumping, so going from AllConnected to
    // QuoteStreamerDown fades green into gold.
    val color by animateColorAsState(streamerState.value.color, label = "")

    // Pulse the indicator while only one of the streamers is down.
    val partialConnection = streamerState.value.isPartialConnection
    // In a partial state the target is 1f with an endless reversing 400 ms tween, so alpha swings
    // back and forth on each leg. Otherwise snap() moves the value straight to 0.5f, which ends
    // the repeating animation.
    val pulseAlpha by animateFloatAsState(
        targetValue = if (partialConnection) 1f else 0.5f,
        animationSpec = if (partialConnection) {
            infiniteRepeatable(tween(400, easing = LinearOutSlowInEasing), RepeatMode.Reverse)
        } else {
            snap()
        },
        label = "",
    )
    // Outside partial states the 0.5f left by the snap is ignored, so a healthy or fully-down dot
    // is always opaque.
    val alpha = if (partialConnection) pulseAlpha else 1f

    Box(
        modifier = modifier
            .size(12.dp)
            .background(color.copy(alpha = alpha), CircleShape)
    )
}

/**
 * Exhaustive over all four states. Both single-streamer failures map to the same gold, so only the
 * pulse tells a partial state apart visually.
 */
private val StreamerStateManager.StreamerState.color: Color
    get() = when (this) {
        StreamerStateManager.StreamerState.AllConnected -> AppTheme.appColors.colorTextIconGeneralGreen
        StreamerStateManager.StreamerState.QuoteStreamerDown -> AppTheme.appColors.colorTextIconGeneralGold
        StreamerStateManager.StreamerState.AccountStreamerDown -> AppTheme.appColors.colorTextIconGeneralGold
        StreamerStateManager.StreamerState.AllDown -> AppTheme.appColors.colorTextIconGeneralRed
    }

/**
 * True only for QuoteStreamerDown and AccountStreamerDown. AllDown is excluded, so a full outage
 * shows steady red rather than pulsing.
 */
private val StreamerStateManager.StreamerState.isPartialConnection: Boolean
    get() = this == StreamerStateManager.StreamerState.QuoteStreamerDown
        || this == StreamerStateManager.StreamerState.AccountStreamerDown
