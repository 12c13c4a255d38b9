/*
 * Draws a small tappable toggle button for the crypto trade screen, with a preview that shows it
 * using a no-op click handler. An outer rounded box in the surface color holds an inner rounded
 * box in the field color, which centres the toggle-vertical icon. Clicks are handled only on the
 * outer box, and a test tag is attached only when one is passed.
 */
package com.zendebex.app.scenes.trade.cryptoTradeV2.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.test.TestTag
import com.zendebex.app.compose.colors.ThemeDimensions

@Preview
@Composable
fun ButtonPreview() {
    ToggleVerticalButton(
        onClick = {}
    )
}

@Composable
fun ToggleVerticalButton(
    onClick: () -> Unit,
    testTag: TestTag? = null
) {
    val colors = LocalAppColors.current.theme
    // Both nested boxes use this one radius, so their rounded outlines match.
    val cornerRadius = 8.dp

    // Modifier order matters here. The background comes before the padding, so the surface color
    // also fills the 4dp margin. Clickable comes after the padding, so only the area inside that
    // margin reacts to taps. A null testTag adds an empty Modifier, which leaves the chain
    // unchanged.
    Box(
        modifier = Modifier
            .background(colors.colorBackgroundGeneralSurface01, RoundedCornerShape(cornerRadius))
            .padding(4.dp)
            .clickable(onClick = onClick)
            .then(testTag?.let { Modifier.testTag(it.tag) } ?: Modifier),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .background(colors.colorBackgroundInteractionField, RoundedCornerShape(cornerRadius))
                .padding(6.dp),
            contentAlignment = Alignment.Center
        ) {
            // The icon's size comes from the theme dimension and its tint from the primary
            // text-icon color.
            Icon(
                painter = painterResource(id = R.drawable.ic_toggle_vertical),
                contentDescription = "Info",
                modifier = Modifier.size(ThemeDimensions.size400),
                tint = colors.colorTextIconGeneralPrimary
            )
        }
    }
}
