/*
 * Draws the header of a trade screen in Compose: a back button, a title with optional halted and
 * hard-to-borrow badges, a quote line with last price and net change, and an optional bracket
 * order button. The caller's ScrollState drives the look: at offset zero the header uses the body
 * background, and once scrolled it animates to the surface color and shows a bottom border. If a
 * status bar callback is given, it gets a matching color resource. Both buttons launch a coroutine
 * that clears focus, waits one frame and then runs the caller's callback; the bracket button also
 * hides a date picker dialog through the FragmentManager first. Two previews show the header with
 * and without the bracket button.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.cylania.trade.model.NumericDirection
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.general.Badge
import com.zendebex.app.compose.reusable.general.GeneralComponent
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.util.hideDatePickerDialogForGtdOrder

import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Trade header with back button, title, quote details and an optional bracket order button.
 */
@Suppress("LongParameterList")
@Composable
fun TradeHeader(
    title: String,
    lastPrice: AnnotatedString,
    netChange: AnnotatedString,
    netChangePercent: AnnotatedString,
    netChangeDirection: NumericDirection?,
    onDismiss: () -> Unit,
    scrollState: ScrollState,
    fragmentManager: FragmentManager,
    onBracketClicked: () -> Unit = {},
    displayBracket: Boolean = false,
    onUpdateStatusBarColor: ((colorResId: Int) -> Unit)? = null,
    isHalted: Boolean = false, // Shows a halted badge
    hardToBorrow: AnnotatedString? = null // Hard-to-borrow label, shown as a badge unless it is "--"
) {
    // The theme comes from a composition local, so a theme change recomposes the header with the
    // new colors.
    val theme = LocalAppColors.current.theme

    // Determine if scrolled for background color transition
    val atTopOfPage = scrollState.value == 0

    // Color for net change text based on direction
    val netChangeTextColor = when (netChangeDirection) {
        // Only UP and DOWN get green or red; a null direction and any other enum value fall to the
        // secondary text color, which is used for both net change texts.
        NumericDirection.UP -> theme.colorTextIconGeneralGreen
        NumericDirection.DOWN -> theme.colorTextIconGeneralRed
        else -> theme.colorTextIconGeneralSecondary
    }

    // Use theme semantic colors: colorBackgroundGeneralBody at top, colorBackgroundGeneralSurface01 when scrolled
    val headerBackgroundColor by animateColorAsState(
        targetValue = if (atTopOfPage) {
            // Any scroll offset above zero picks the surface color. The tween runs for 300 ms with
            // linear easing, and a new target set mid-animation starts from the color shown at
            // that moment.
            theme.colorBackgroundGeneralBody
        } else {
            theme.colorBackgroundGeneralSurface01
        },
        animationSpec = tween(durationMillis = 300, easing = LinearEasing),
        label = "backgroundColor"
    )

    // Update status bar color based on scroll state (if callback provided)
    if (onUpdateStatusBarColor != null) {
        // The effect is keyed on the raw scroll offset, so it restarts and calls the callback on
        // every offset change, not only when crossing zero. For example, scrolling from 10 to 20
        // sends the surface_01 resource again. When the callback is null, no effect is composed at
        // all.
        LaunchedEffect(scrollState.value) {
            // This mirrors the zero check behind the header background, but the status bar gets
            // the new resource at once while the header color takes 300 ms to catch up.
            val colorResId = if (scrollState.value == 0) {
                R.color.color_background_general_body
            } else {
                R.color.color_background_general_surface_01
            }
            onUpdateStatusBarColor(colorResId)
        }
    }

    // The header's full height is the 60 dp row, plus the border drawn below it while the content
    // is scrolled.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Main header container
        Row(
            modifier = Modifier
                .zIndex(1f)
                .height(60.dp)
                .fillMaxWidth()
                .background(headerBackgroundColor)
                .padding(horizontal = ThemeDimensions.space150)
                .testTag(TestTagConstants.Trade.Header.container.tag),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back button section
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(ThemeDimensions.size1000)
            ) {
                // BackButton is a BoxScope extension so it can align itself to the start of this
                // Box.
                BackButton(
                    onDismiss = onDismiss
                )
            }

            // Main content section
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(ThemeDimensions.size1000)
                    .padding(start = ThemeDimensions.space300),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Title row with badges
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .wrapContentWidth()
                ) {
                    // Both badges sit in the same 24 dp high row as the title and are centered on
                    // it vertically.
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .fillMaxHeight()
                    ) {
                        Text(
                            text = title,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .testTag(TestTagConstants.Trade.Header.orderTitleLabel.tag),
                            style = AppTypography.Typography.large525.copy(
                                color = theme.colorTextIconGeneralPrimary,
                                textAlign = TextAlign.Start
                            ),
                        )
                        // The spacer is added inside the condition, so the title has no gap after
                        // it when no badge follows.
                        if (isHalted) {
                            Spacer(modifier = Modifier.width(ThemeDimensions.space100))
                            Badge(
                                GeneralComponent.Badge.Variant.Negative,
                                stringResource(R.string.halted),
                                Modifier.align(Alignment.CenterVertically)
                            )
                        }
                        // A null label or the "--" placeholder shows no badge. Otherwise only the
                        // plain text is used, uppercased with Locale.ROOT so the device locale
                        // cannot change the letters, e.g. "htb" becomes "HTB".
                        if (hardToBorrow != null && hardToBorrow.text != "--") {
                            Spacer(modifier = Modifier.width(ThemeDimensions.space100))
                            Badge(
                                GeneralComponent.Badge.Variant.Gold,
                                hardToBorrow.text.uppercase(Locale.ROOT),
                                Modifier.align(Alignment.CenterVertically)
                            )
                        }
                    }
                }

                // Quote details: last price, net change and net change percent
                Box(
                    modifier = Modifier
                        .height(16.dp)
                        .wrapContentWidth()
                        .testTag(TestTagConstants.Trade.Header.quoteDetailsContainer.tag)
                ) {
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .fillMaxHeight()
                    ) {
                        // The last price is always drawn in the secondary color; only the two
                        // change values take the direction color.
                        Text(
                            text = lastPrice,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .testTag(TestTagConstants.Trade.Header.lastPriceLabel.tag),
                            style = AppTypography.Typography.small400.copy(
                                color = theme.colorTextIconGeneralSecondary,
                                textAlign = TextAlign.Start
                            ),
                        )
                        // The price and the net change are separated by a wider gap than the one
                        // between net change and percent.
                        Spacer(modifier = Modifier.width(ThemeDimensions.space100))

                        // Net change with direction color
                        Text(
                            text = netChange,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .testTag(TestTagConstants.Trade.Header.netChangeLabel.tag),
                            style = AppTypography.Typography.small400.copy(
                                color = netChangeTextColor,
                                textAlign = TextAlign.Start
                            ),
                        )
                        Spacer(modifier = Modifier.width(ThemeDimensions.space050))

                        // The template takes the percent's text, so "-0.42%" becomes "(-0.42%)".
                        // Any span styles on the passed AnnotatedString do not carry into the new
                        // one.
                        Text(
                            text = AnnotatedString("(${netChangePercent})"),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .testTag(TestTagConstants.Trade.Header.netChangePercentLabel.tag),
                            style = AppTypography.Typography.small400.copy(
                                color = netChangeTextColor,
                                textAlign = TextAlign.Start
                            ),
                        )
                    }
                }
            }

            // Bracket order button for eligible orders
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(ThemeDimensions.size1000)
            ) {
                // The Box stays in the row even when the button is hidden; it then wraps to zero
                // width and the weighted title column takes the space.
                if (displayBracket) {
                    BracketOrderButton(
                        onBracketClicked = onBracketClicked,
                        fragmentManager = fragmentManager
                    )
                }
            }
        }

        // Bottom border once the content is scrolled
        if (!atTopOfPage) {
            // The border shows only while the offset is above zero, so it appears and disappears
            // together with the background change.
            HeaderBottomBorder()
        }
    }
}

@Preview(name = "Bracket Trade Header", group = "Headers", showBackground = true)
@Composable
private fun BracketTradeHeaderPreview() = AppTheme {
    // The bracket button is shown here and the direction is DOWN, so this preview shows the red
    // net change color.
    TradeHeader(
        title = "SPY",
        lastPrice = AnnotatedString("512.30"),
        netChange = AnnotatedString("-2.15"),
        netChangePercent = AnnotatedString("-0.42%"),
        netChangeDirection = NumericDirection.DOWN,
        onDismiss = {},
        scrollState = rememberScrollState(),
        fragmentManager = remember { FragmentActivity().supportFragmentManager },
        displayBracket = true
    )
}

@Composable
private fun BoxScope.BackButton(
    onDismiss: () -> Unit
) {
    // The scope is tied to this composable; if the header leaves composition before the frame
    // arrives, the coroutine is cancelled and onDismiss is not called.
    val scope = rememberCoroutineScope()

    val focusManager = LocalFocusManager.current
    val theme = LocalAppColors.current.theme
    IconButton(
        onClick = {
            scope.launch {
                // Focus is cleared first so any focused input gives up focus before the screen is
                // dismissed.
                focusManager.clearFocus()
                // Waiting one frame lets the focus change be processed and drawn before onDismiss
                // runs.
                kotlinx.coroutines.android.awaitFrame()
                onDismiss()
            }
        },
        modifier = Modifier
            .size(40.dp)
            .align(Alignment.CenterStart)
            .padding(ThemeDimensions.space200)
            .testTag(TestTagConstants.Trade.Header.backButton.tag)
    ) {
        // With a null content description, the icon has no label for accessibility services.
        Icon(
            painter = painterResource(R.drawable.stockv2_arrowleft),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = theme.colorTextIconGeneralPrimary
        )
    }
}

@Composable
private fun BoxScope.BracketOrderButton(
    onBracketClicked: () -> Unit,
    fragmentManager: FragmentManager
) {
    // As with the back button, a click that arrives after this composable has left composition
    // does nothing, because the scope is cancelled.
    val scope = rememberCoroutineScope()

    val focusManager = LocalFocusManager.current
    val theme = LocalAppColors.current.theme
    // The clip comes before padding and clickable, so the click ripple stays inside the rounded
    // shape and also covers the padded area.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .fillMaxHeight()
            .align(Alignment.CenterEnd)
            .clip(
                shape = RoundedCornerShape(ThemeDimensions.borderRadius100),
            )
            .padding(horizontal = ThemeDimensions.space250)
            .clickable(
                onClick = {
                    // Clear focus before action
                    scope.launch {
                        focusManager.clearFocus()
                        // Any date picker dialog for a GTD order is hidden through the fragment
                        // manager before the frame wait, so it is gone before onBracketClicked
                        // runs.
                        fragmentManager.hideDatePickerDialogForGtdOrder()
                        kotlinx.coroutines.android.awaitFrame()
                        onBracketClicked()
                    }
                }
            )
            .testTag(TestTagConstants.Trade.Header.bracketOrderButton.tag),
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space150),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unlike the back arrow, this icon has a fixed English content description, which
        // accessibility services will read out.
        Icon(
            painter = painterResource(R.drawable.ic_bracket_order_v2),
            contentDescription = "Bracket Order",
            modifier = Modifier.size(20.dp),
            tint = theme.colorTextIconGeneralSecondary
        )
        // The label uses the same secondary color as the icon, with a larger text style than the
        // quote line.
        AdjustingText(
            stringResource(R.string.bracket),
            AppTypography.Typography.medium525.copy(
                color = theme.colorTextIconGeneralSecondary
            )
        )
    }
}

/**
 * This preview omits displayBracket, so the default false applies and the trailing Box has zero
 * width.
 */
@Preview(
    name = "Underlying Trade Header",
    showBackground = true
)
@Composable
private fun UnderlyingTradeHeaderPreview() {
    AppTheme {
        // The direction is UP here, so both net change texts are drawn in the green theme color.
        TradeHeader(
            title = "AAPL",
            lastPrice = AnnotatedString("189.50"),
            netChange = AnnotatedString("+1.25"),
            netChangePercent = AnnotatedString("+0.66%"),
            netChangeDirection = NumericDirection.UP,
            onDismiss = {},
            scrollState = rememberScrollState(),
            fragmentManager = remember { FragmentActivity().supportFragmentManager }
        )
    }
}
