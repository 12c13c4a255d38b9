/*
 * Draws a fixed-height top bar with a back button at its left edge and a title that is either
 * centred across the bar or placed just right of the button, optionally followed by a halted
 * badge. Header builds the surrounding Box and passes onDismiss and shouldClearFocus through to
 * BackArrow, which is an extension of that Box's scope so it can align itself to the start edge.
 * When focus clearing is requested, dismissal runs in a coroutine only after the focus manager has
 * released focus. Two previews render the centred form and the left-aligned, halted form.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.general.Badge
import com.zendebex.app.compose.reusable.general.GeneralComponent
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

@Composable
fun BoxScope.BackArrow(
    onDismiss: () -> Unit,
    shouldClearFocus: Boolean,
) {
    // The scope is kept across recompositions and cancelled when BackArrow leaves composition, so
    // a dismiss still waiting on it is dropped at that point.
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val theme = LocalAppColors.current.theme
    val modifier = Modifier
        .size(BACK_BUTTON_SIZE)
        .align(Alignment.CenterStart)
        .padding(ThemeDimensions.space200)
        .testTag(TestTagConstants.Trade.Header.backButton.tag)
    // With shouldClearFocus false, onDismiss runs at once on the click and focus is left as it is.
    IconButton(
        onClick = {
            if (shouldClearFocus) {
                coroutineScope.launch {
                    focusManager.clearFocus()
                    // Yield so the focus change is processed before dismissing.
                    yield()
                    onDismiss()
                }
            } else {
                onDismiss()
            }
        },
        modifier = modifier,
    ) {
        // The null content description gives the icon no spoken label of its own.
        Icon(
            painter = painterResource(id = R.drawable.stockv2_arrowleft),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = theme.colorTextIconGeneralPrimary,
        )
    }
}

@Composable
fun Header(
    title: String,
    onDismiss: (() -> Unit),
    modifier: Modifier = Modifier,
    isTitleCentered: Boolean = true,
    isHalted: Boolean = false,
    shouldClearFocus: Boolean = true,
) {
    val theme = LocalAppColors.current.theme
    // zIndex(1f) draws the bar above siblings at the default z-index of 0 in the same parent, so
    // content that overlaps it stays beneath.
    Box(
        modifier = modifier
            .zIndex(1f)
            .fillMaxWidth()
            .height(ThemeDimensions.size1500)
            .background(theme.colorBackgroundGeneralBody),
        contentAlignment = Alignment.TopStart,
    ) {
        BackArrow(onDismiss, shouldClearFocus)
        // For a left-aligned title the start padding is the back button width plus space450, for
        // example 40 dp plus space450, so the text starts past the button. A centred title gets no
        // padding and is placed without regard to the button.
        Row(
            modifier = Modifier
                .align(alignment = if (isTitleCentered) Alignment.Center else Alignment.CenterStart)
                .padding(
                    start = if (isTitleCentered) 0.dp else ThemeDimensions.space450 + BACK_BUTTON_SIZE,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                color = theme.colorTextIconGeneralPrimary,
                textAlign = if (isTitleCentered) TextAlign.Center else TextAlign.Start,
                style = AppTypography.Typography.large525,
            )

            // The badge shares the Row with the title, so in centred mode the title and badge are
            // centred together as one group, not the title alone.
            if (isHalted) {
                Spacer(modifier = Modifier.width(ThemeDimensions.space100))

                Badge(
                    variant = GeneralComponent.Badge.Variant.Negative,
                    text = stringResource(id = R.string.halted),
                )
            }
        }
    }
}

@Composable
@Preview
private fun HeaderPreview() {
    AppTheme {
        Header(title = "Notifications", onDismiss = {})
    }
}

@Composable
@Preview
private fun RollFuturesHeaderPreview() {
    AppTheme {
        Header(title = "Roll /ESM5", onDismiss = {}, isTitleCentered = false, isHalted = true)
    }
}

/**
 * Sets both BackArrow's size and the left-aligned title's offset, so changing it moves the button
 * edge and the title start together.
 */
private val BACK_BUTTON_SIZE = 40.dp
