/*
 * Compose UI for a purple-accented sheet that hosts a trade flow. ZeroHashDialogView wraps
 * everything in ZeroHashContainer, puts the shared header on top, and then picks what to show from
 * the view model's current state: either the disclosure screen or one of three hosted fragments.
 * The disclosure screen only reports taps back to the view model through acceptedTradingDisclosure
 * and openFullRiskDisclosure; it does not change the state itself. EnableCryptoZeroHashView reuses
 * the same container at a fixed height, with the header in its centered-subtitle mode and a button
 * that calls a caller-supplied callback. drawSheetTopBorder draws the accent border: a full
 * outline in landscape, or only the top edge and its corners in portrait.
 */
package com.zendebex.app.scenes.trade.underlying.zeroHash

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.compose.AndroidFragment

import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.toBrush
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.extension.consumePointerEvents
import com.zendebex.app.scenes.trade.confirmation.CostsAndChargesFragment
import com.zendebex.app.scenes.trade.confirmation.OrderConfirmationFragment
import com.zendebex.app.scenes.trade.options.table.view.isLandscapeMode
import com.zendebex.app.scenes.trade.underlying.content.UnderlyingTradeContentFragment
import com.zendebex.app.test.TestTag

import tasty.icon.TastyworksIcon

/**
 * The branch is chosen from currentState.value each time this function composes, so a change of
 * state swaps the whole body below the header while the header stays in place.
 */
@Composable
fun ZeroHashDialogView(
    viewModel: ZeroHashDialogViewModel,
) {
    ZeroHashContainer {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The header is shown above every state. The close button appears only if
            // viewModel.dismiss is non-null, because the header draws it only for a non-null
            // onDismiss.
            ZeroHashDialogHeader(viewModel.subTitle, viewModel.dismiss)

            when (viewModel.currentState.value) {
                ZeroHashTradeState.START -> {
                    ZeroHashAcceptDisclosureView(viewModel)
                }
                ZeroHashTradeState.TRADING -> {
                    // AndroidFragment embeds the fragment in this Column. weight(1f) gives it all
                    // the height left under the 76dp header. Bundle.EMPTY means the fragment
                    // receives no arguments from here.
                    AndroidFragment<UnderlyingTradeContentFragment>(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        arguments = Bundle.EMPTY
                    )
                }
                ZeroHashTradeState.CONFIRMATION -> {
                    // This branch uses fillMaxWidth rather than fillMaxSize, but weight(1f) still
                    // gives it the remaining column height, so it sizes the same way as the other
                    // fragment branches.
                    AndroidFragment<OrderConfirmationFragment>(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        arguments = Bundle.EMPTY
                    )
                }
                ZeroHashTradeState.COST_DETAILS -> {
                    AndroidFragment<CostsAndChargesFragment>(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        arguments = Bundle.EMPTY
                    )
                }
                // A null state, or any state not listed above, shows only the header with an empty
                // body.
                null -> {}
                else -> {}
            }
        }
    }
}

/**
 * When containerHeight is null, the sheet fills all the height it is offered. When it is given,
 * the height is fixed, as EnableCryptoZeroHashView does with 140dp.
 */
@Composable
fun ZeroHashContainer(
    containerHeight: Dp? = null,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    val theme = LocalAppColors.current.theme
    // The corner radius is converted to pixels because drawSheetTopBorder builds its Path in pixel
    // coordinates. For example, at density 2.0 this gives 16f.
    val cornerRadiusPx = with(density) { 8.dp.toPx() }

    val sizeModifier = if (containerHeight != null) {
        Modifier.fillMaxWidth().height(containerHeight)
    } else {
        Modifier.fillMaxWidth().fillMaxHeight(1f)
    }

    // The order of modifiers matters here. The clip comes first, so both backgrounds and the
    // portrait border are cut to the rounded top corners. The gradient is painted over the solid
    // body color, so any transparent parts of the gradient show that color.
    Box(
        modifier = sizeModifier
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(theme.colorBackgroundGeneralBody)
            .background(theme.gradientZerohashBgModalHeader.toBrush())
            .drawSheetTopBorder(
                isLandscape = isLandscapeMode(),
                accentColor = theme.colorBrandZerohashBorderPurple,
                cornerRadiusPx = cornerRadiusPx,
            )
            .consumePointerEvents()
    ) {
        // Background image in the top-end third of the sheet
        Box(
            modifier = Modifier
                .fillMaxHeight(0.33333334f)
                .wrapContentWidth()
                .align(Alignment.TopEnd)
        ) {
            // aspectRatio sets the icon's width to 0.8316327 times its height, so its width
            // follows the third-height box it sits in.
            Icon(
                painter = painterResource(R.drawable.eclipses),
                contentDescription = "Zero Hash Background Image",
                modifier = Modifier.aspectRatio(0.8316327f),
                tint = theme.colorBrandZerohashBorderPurple
            )
        }

        // Main content layer
        Box(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxSize()
        ) {
            // The content Box is declared after the image Box, so it draws on top of the
            // background image. The 16dp bottom padding keeps the content off the sheet's bottom
            // edge.
            content()
        }
    }
}

/**
 * A header with a fixed 76dp height. The title row and subtitle are centered as a column, and the
 * optional close button is overlaid at the end, because both are children of the same Box.
 */
@Composable
private fun ZeroHashDialogHeader(
    subTitleText: String,
    onDismiss: (() -> Unit)? = null,
    enableCryptoZeroHashView: Boolean = false // true gives a full-width, fixed-height, centered subtitle
) {
    val theme = LocalAppColors.current.theme

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp)
            .background(theme.gradientZerohashBgModalHeader.toBrush())
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 8dp top padding pushes the title and logo row down a little inside the
            // vertically centered column.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //Title
                Text(
                    text = "Trade with",
                    color = theme.colorTextIconGeneralPrimary,
                    style = AppTypography.Typography.large525,
                    lineHeight = 20.sp
                )

                //Zerohash Logo
                Spacer(Modifier.width(4.dp))

                Icon(
                    painter = painterResource(R.drawable.zerohash_brand_logo_lockup_knockout),
                    contentDescription = "ZeroHash Brand Logo Lockup Knockout",
                    modifier = Modifier
                        .height(35.dp)
                        .wrapContentWidth(),
                    tint = Color.LightGray
                )
            }

            //Sub Title
            Text(
                text = subTitleText,
                modifier = if (enableCryptoZeroHashView) {
                    // In this mode the subtitle spans the width inside 16dp side insets, with a
                    // fixed 32dp height so a long message gets a bounded, centered block.
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                        .height(32.dp)
                } else {
                    // Here the subtitle wraps its own width. The parent column centers it
                    // horizontally, so TextAlign.Start only affects lines inside a text block that
                    // wraps onto several lines.
                    Modifier
                },
                color = theme.colorTextIconGeneralPrimary,
                style = AppTypography.Typography.small525,
                lineHeight = 16.sp,
                textAlign = if (enableCryptoZeroHashView) {
                    TextAlign.Center
                } else {
                    TextAlign.Start
                },
            )
        }

        //Close Button
        onDismiss?.let {
            // This is composed only when onDismiss is non-null, so EnableCryptoZeroHashView, which
            // passes none, never shows a close button.
            IconButton(
                onClick = it,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp)
                    .size(24.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "Close",
                    tint = theme.colorTextIconGeneralPrimary,
                )
            }
        }
    }
}

/**
 * The disclosure screen stacks a bordered card, an accept button and a link row. The card's
 * weight(1f) gives it whatever height is left after the fixed 40dp controls and the spacers.
 */
@Composable
private fun ZeroHashAcceptDisclosureView(
    model: ZeroHashDialogViewModel
) {
    val theme = LocalAppColors.current.theme

    // The side padding of 16dp matches the insets used by the header subtitle and the enable
    // button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Disclosure card with purple border
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .border(
                    width = 1.dp,
                    color = theme.colorBrandZerohashBorderPurpleAlpha,
                    shape = RoundedCornerShape(4.dp)
                )
                .clip(RoundedCornerShape(4.dp))
                .background(theme.colorBrandZerohashBgModalCard)
        ) {
            // Title Text
            Text(
                text = stringResource(R.string.zero_hash_start_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(16.dp)
                    .align(Alignment.TopStart),
                color = theme.colorTextIconGeneralPrimary,
                style = AppTypography.Typography.large525,
                lineHeight = 20.sp,
                textAlign = TextAlign.Start
            )

            // Risk Disclosure Text (scrollable)
            Text(
                text = model.fullDisclosure.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 52.dp, end = 16.dp, bottom = 16.dp)
                    .verticalScroll(rememberScrollState()),
                color = theme.colorTextIconGeneralPrimary,
                style = AppTypography.Typography.small400,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start
            )
        }

        // Accept Button
        Spacer(Modifier.height(16.dp))

        // Setting heightIn with min and max both at 40dp pins the button to exactly 40dp. A tap
        // only calls acceptedTradingDisclosure on the model, and any change of state is left to
        // the model.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp, max = 40.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(theme.colorBrandZerohashButtonPurple)
                .clickable { model.acceptedTradingDisclosure() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.zero_hash_accept_trading_disclosure),
                color = theme.colorTextIconGeneralStaticWhite,
                style = AppTypography.Typography.medium525,
                lineHeight = 18.sp,
                textAlign = TextAlign.Center
            )
        }

        // Link + chevron row
        Spacer(Modifier.height(8.dp))

        // The whole 40dp-high row is the tap target, so a tap on the text or the chevron calls
        // openFullRiskDisclosure.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp, max = 40.dp)
                .clickable { model.openFullRiskDisclosure() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.zero_hash_full_disclosure_link),
                color = theme.colorBrandZerohashTextIconPurple,
                style = AppTypography.Typography.medium525,
                lineHeight = 18.sp
            )

            Spacer(Modifier.width(4.dp))

            // The chevron is sized in sp, so it scales with the font size, like the link text
            // beside it.
            TastyworksIcon.EXPAND.ToCompose(
                color = theme.colorBrandZerohashTextIconPurple,
                size = 16.sp
            )
        }
        // Trailing space below the link row, inside the container's own 16dp bottom padding.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(8.dp))
    }
}

/**
 * A fixed-height banner that uses the same container and header. The subtitle is centered, and a
 * green button forwards taps to onEnableCryptoClick.
 */
@Composable
fun EnableCryptoZeroHashView(
    onEnableCryptoClick: () -> Unit,
    testTag: TestTag? = null
) {
    // Only the surface color for the outer Box comes from here. The container draws its own body
    // color and gradient over it.
    val appColors = LocalAppColors.current.theme

    // The test tag is added only when testTag is non-null. Otherwise .then(Modifier) leaves the
    // chain unchanged.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(appColors.colorBackgroundGeneralSurface01)
            .then(testTag?.let { Modifier.testTag(it.tag) } ?: Modifier)
    ) {
        ZeroHashContainer(containerHeight = 140.dp) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // No onDismiss is passed, so this header has no close button.
                // enableCryptoZeroHashView = true selects the centered, fixed-height subtitle.
                ZeroHashDialogHeader(
                    subTitleText = "If this message is unexpected, make sure the correct account is selected.",
                    enableCryptoZeroHashView = true
                )

                // A 14dp gap separates the 76dp header from the 40dp button.
                Spacer(Modifier.height(14.dp))

                // This is the Material 2 Button, which takes backgroundColor in buttonColors,
                // unlike the Material 3 Icon and Text used elsewhere.
                Button(
                    onClick = { onEnableCryptoClick() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                        .height(40.dp),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = appColors.colorBrandZerohashButtonGreen,
                    ),
                ) {
                    Text(
                        text = "Enable Crypto Trading",
                        color = appColors.colorTextIconGeneralInverted,
                        style = AppTypography.Typography.medium525,
                        lineHeight = 18.sp
                    )
                }
            }
        }
    }
}


/**
 * The border style depends on orientation. In landscape a 2dp outline uses an 8dp rounded shape on
 * all four corners, even though the container clip rounds only the top two. In portrait only the
 * top edge and its two corners are stroked.
 */
private fun Modifier.drawSheetTopBorder(
    isLandscape: Boolean,
    accentColor: Color,
    cornerRadiusPx: Float,
): Modifier {
    return if (isLandscape) {
        this.border(
            width = 2.dp,
            color = accentColor,
            shape = RoundedCornerShape(8.dp),
        )
    } else {
        // drawContent runs first, so the stroke is painted over the sheet's children rather than
        // under them.
        this.drawWithContent {
            drawContent()
            // The stroke width is 4 raw pixels, not dp, so its visible thickness changes with
            // screen density. The stroke is centered on y = 0 and the modifier comes after the
            // clip, so only about the inner half shows.
            val strokeWidth = 4f
            val path = Path().apply {
                // Both arcs use forceMoveTo = true, so each one starts at its own start point. The
                // first arc, from 180° to 270°, runs from (0, r) to (r, 0). With r = 16 and a
                // width of 1080, the path is an arc from (0,16) to (16,0), a line to (1064,0), and
                // an arc to (1080,16).
                moveTo(cornerRadiusPx, 0f)

                // Top-left rounded corner
                arcTo(
                    rect = Rect(
                        left = 0f,
                        top = 0f,
                        right = 2 * cornerRadiusPx,
                        bottom = 2 * cornerRadiusPx
                    ),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = true
                )

                // Top straight edge
                lineTo(size.width - cornerRadiusPx, 0f)

                // Top-right rounded corner
                arcTo(
                    rect = Rect(
                        left = size.width - 2 * cornerRadiusPx,
                        top = 0f,
                        right = size.width,
                        bottom = 2 * cornerRadiusPx
                    ),
                    startAngleDegrees = 270f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = true
                )
            }

            // A Stroke style draws only the outline of the open path, so no area is filled.
            drawPath(
                path = path,
                color = accentColor,
                style = Stroke(width = strokeWidth)
            )
        }
    }
}
