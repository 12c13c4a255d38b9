/*
 * Shows a floating prompt at the top of the screen asking whether the user enjoys the app, with
 * Yes and No buttons, while the view model reports it visible. The public entry point reads the
 * visibility flag and passes the view model's response handler down through the popup, content and
 * button composables, so every answer (YES, NO, or DISMISSED) reaches that one callback. Back
 * presses and outside taps are turned off, so the prompt is answered only through a button, a
 * horizontal swipe, or the popup's own dismiss request.
 */
package com.zendebex.app.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import tasty.icon.TastyworksIcon
import tasty.mobile.requesttoreview.RequestToReviewResponse

/**
 * Wraps the prompt in a non-focusable popup and lets the user swipe it sideways to dismiss it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun RequestReviewPopup(onResponse: (RequestToReviewResponse) -> Unit) {
    // Swiping the popup away in either direction counts as a dismissal
    val dismissState = rememberDismissState(confirmStateChange = {
        if (it != DismissValue.Default) {
            onResponse(RequestToReviewResponse.DISMISSED)
        }
        true
    })

    // Because focusable is false, the screen underneath keeps taking input while the prompt is
    // shown, and clippingEnabled keeps the popup inside the window bounds.
    Popup(
        alignment = Alignment.TopCenter,
        onDismissRequest = { onResponse(RequestToReviewResponse.DISMISSED) },
        properties = PopupProperties(
            focusable = false,
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            clippingEnabled = true
        )
    ) {
        // The empty background means nothing is drawn behind the card as it slides away.
        SwipeToDismiss(
            state = dismissState,
            directions = setOf(DismissDirection.StartToEnd, DismissDirection.EndToStart),
            background = {},
            dismissContent = {
                RequestReviewPopupContent(onResponse)
            }
        )
    }
}

/**
 * Declared on RowScope so it can use weight; with weight(1f) on every button, the buttons share
 * the row's free width equally.
 */
@Composable
private fun RowScope.RequestReviewPopupButton(
    text: String,
    onClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color,
    border: BorderStroke? = null
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        border = border,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
    ) {
        Text(text)
    }
}

@Composable
private fun RequestReviewPopupButtons(
    onResponse: (RequestToReviewResponse) -> Unit
) {
    // The two weighted buttons split what is left after the 7dp spacer, so a 300dp content width
    // gives each button (300 - 7) / 2 = 146.5dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Yes is a filled blue button with inverted text, while No below is transparent with a 1dp
        // border in the same blue, so the two read as primary and secondary.
        RequestReviewPopupButton(
            stringResource(id = R.string.yes),
            onClick = { onResponse(RequestToReviewResponse.YES) },
            backgroundColor = LocalAppColors.current.theme.colorBackgroundButtonBlue,
            contentColor = LocalAppColors.current.theme.colorTextIconGeneralInverted
        )
        Spacer(Modifier.width(7.dp))
        RequestReviewPopupButton(
            stringResource(id = R.string.no),
            onClick = { onResponse(RequestToReviewResponse.NO) },
            backgroundColor = Color.Transparent,
            contentColor = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
            border = BorderStroke(1.dp, LocalAppColors.current.theme.colorBackgroundButtonBlue)
        )
    }
}

@Composable
private fun RequestReviewPopupContent(onResponse: (RequestToReviewResponse) -> Unit) {
    val backgroundColor = LocalAppColors.current.theme.colorBackgroundAccentBlue03

    // The card is 124dp tall and 90% of the available width, with 8dp rounded corners for both the
    // fill and the 1dp border.
    val modifier = Modifier
        .background(backgroundColor, shape = RoundedCornerShape(8.dp))
        .height(124.dp)
        .fillMaxWidth(0.9f)
        .clipToBounds()
        .border(
            BorderStroke(1.dp, LocalAppColors.current.theme.colorBorderGeneralBlue),
            shape = RoundedCornerShape(8.dp)
        )

    // The title, a 16dp gap and the 48dp button row are centred vertically inside the 124dp card.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RequestReviewPopupTitle()
        Spacer(Modifier.height(16.dp))
        RequestReviewPopupButtons(onResponse)
    }
}

@Composable
private fun RequestReviewPopupTitle() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The help glyph is drawn as text in the icon font, so its character comes from the enum's
        // toString and is sized like text.
        Text(
            text = TastyworksIcon.HELP.toString(),
            style = TextStyle(
                color = LocalAppColors.current.theme.colorTextIconGeneralSecondary,
                fontSize = AppTypography.FontSize.xxLarge,
                fontFamily = AppTypography.FontFamily.zendebexIcons,
                textAlign = TextAlign.Center,
            )
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "Are you enjoying the tastytrade app?",
            style = AppTypography.Typography.medium400.copy(
                color = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
fun RequestToReviewPrompt(viewModel: RequestToReviewPromptViewModel) {
    // The popup is composed only while this value is true. When it is false, nothing is emitted,
    // so a popup that was showing leaves the composition.
    if (viewModel.isRequestToReviewPromptVisible().value) {
        RequestReviewPopup(viewModel::onRequestToReviewResponse)
    }
}
