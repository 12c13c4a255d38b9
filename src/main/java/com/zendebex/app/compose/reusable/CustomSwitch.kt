/*
 * Draws a stateless pill-shaped toggle: the caller owns isChecked and gets the requested new value
 * through onCheckStateChanged, so the switch moves only when the caller passes the flipped value
 * back. Each change of isChecked retargets animateAlignment, whose animated bias slides the knob
 * across the track, while colors, drawable and content description switch at once.
 */
package com.zendebex.app.compose.reusable

import android.content.res.Configuration
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.test.TestTag

@Composable
fun CustomSwitch(isChecked: Boolean, onCheckStateChanged: (Boolean) -> Unit, testTag: TestTag? = null) {
    // Horizontal bias of the thumb: 1 is the end (checked), -1 the start (unchecked)
    val align = animateAlignment(if (isChecked) 1f else -1f)
    // Remembered so the same source survives recomposition; with indication = null below, taps
    // show no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // The knob drawable and accessibility text flip immediately, unlike the knob position, which
    // animates.
    val switchRes = if (isChecked) R.drawable.switch_enabled else R.drawable.switch_disabled
    val contentDescription = if (isChecked) "Enabled" else "Disabled"

    // RoundedCornerShape(50) rounds corners by 50 percent of the shorter side, giving a pill. A
    // null testTag becomes an empty tag. The click reports the opposite of the current value
    // instead of toggling any local state.
    Box(
        modifier = Modifier
            .size(width = ThemeDimensions.size1400, height = ThemeDimensions.size800)
            .clip(RoundedCornerShape(50))
            .background(
                color = if (isChecked) {
                    LocalAppColors.current.theme.colorBackgroundInteractionFieldInverted
                } else {
                    LocalAppColors.current.theme.colorBackgroundInteractionField
                },
            )
            .testTag(testTag?.tag ?: "")
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onCheckStateChanged(!isChecked) },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Full width, so the bias spans the whole track; the knob is as tall as the track, so at
        // bias -1 or 1 it sits flush with an end.
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = align.value,
        ) {
            Icon(
                painter = painterResource(id = switchRes),
                contentDescription = contentDescription,
                modifier = Modifier
                    .size(ThemeDimensions.size800)
                    .clip(CircleShape),
                tint = if (isChecked) {
                    LocalAppColors.current.theme.colorBackgroundInteractionKnobSelected
                } else {
                    LocalAppColors.current.theme.colorBackgroundInteractionKnob
                },
            )
        }
    }
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_MASK)
@Composable
private fun CustomSwitchPreview(
    @PreviewParameter(CustomSwitchPreviewProvider::class) checked: Boolean,
) {
    AppTheme {
        // Empty callback, so the preview's state never changes.
        CustomSwitch(
            checked,
            { })
    }
}

/**
 * remember needs no keys because the animated State object stays the same across recompositions;
 * derivedStateOf rebuilds the BiasAlignment whenever the bias changes. Example: going from
 * unchecked to checked moves the bias from -1 through 0 (centered) to 1.
 */
@Composable
private fun animateAlignment(value: Float): State<BiasAlignment> {
    val bias = animateFloatAsState(value, label = "Bias Alignment")
    return remember {
        derivedStateOf {
            BiasAlignment(bias.value, 0f)
        }
    }
}

/**
 * Gives the preview one checked and one unchecked switch.
 */
private class CustomSwitchPreviewProvider : PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean> = sequenceOf(true, false)
}
