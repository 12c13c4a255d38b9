/*
 * Renders a numeric min/max range row for a watchlist filter, with a toggle button that disables
 * the max field. The caller owns the committed values: it passes remoteMinValue and remoteMaxValue
 * down and receives committed text through onMinValueSet and onMaxValueSet. Each text field keeps
 * a local draft that is reset whenever the caller's value changes. The draft is committed when the
 * user presses Done or when the keyboard closes. The infinite toggle only reports the flipped
 * flag, so the caller must feed the new isInfiniteSelected back in for the UI to change.
 */
package com.zendebex.app.scenes.watchlist.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.R
import com.zendebex.app.compose.keyboardIsOpenState
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.test.TestTag

import tasty.icon.TastyworksIcon

/**
 * Stateless apart from the drafts inside each field; every visual state here is derived from the
 * arguments.
 */
@Composable
fun WatchlistFilterInputRangeView(
    isInfiniteSelected: Boolean,
    onInfiniteClicked: (Boolean) -> Unit,
    onMinValueSet: (String) -> Unit,
    remoteMinValue: String,
    remoteMaxValue: String,
    onMaxValueSet: (String) -> Unit,
    testTag: WatchlistFilterInputRangeTestTag,
) {
    // A fixed 40dp height matches the 40dp toggle box, so both fields and the button line up in
    // one row.
    Row(
        Modifier
            .height(40.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 0.5 and 0.4 split the width left after the divider and the 40dp box, giving
        // the min field slightly more room than the max field.
        InputFilterTextField(
            currentDisplayingValue = remoteMinValue,
            onValueSet = onMinValueSet,
            testTag = testTag.minTextField,
            modifier = Modifier.weight(0.5f)
        )
        Divider(
            Modifier.width(8.dp),
            thickness = 1.dp,
            color = LocalAppColors.current.theme.colorTextIconGeneralSecondary
        )
        // When the toggle is selected, this field is disabled and shows the no-limit string
        // instead of its draft.
        InputFilterTextField(
            currentDisplayingValue = remoteMaxValue,
            onValueSet = onMaxValueSet,
            testTag = testTag.maxTextField,
            modifier = Modifier.weight(0.4f),
            isEnabled = !isInfiniteSelected
        )
        // Selected state is drawn as a filled background with no border; unselected is a
        // transparent box with a 1dp border. The clip comes before the background so the fill
        // follows the rounded corners.
        Box(
            Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(4.dp))
                .border(
                    if (isInfiniteSelected) 0.dp else 1.dp,
                    LocalAppColors.current.theme.colorBorderSemanticInteraction,
                    RoundedCornerShape(4.dp)
                )
                .background(
                    color = if (isInfiniteSelected) LocalAppColors.current.theme.colorBackgroundInteractionToggleSelected else Color.Transparent
                )
                .testTag(testTag.infiniteButton.tag)
                .clickable { onInfiniteClicked(!isInfiniteSelected) },
        ) {
            // The icon colour switches to the inverted colour while selected so it stays readable
            // on the filled background.
            TastyworksIcon.INFINITE.ToCompose(
                Modifier.align(Alignment.Center),
                24.sp,
                if (isInfiniteSelected) LocalAppColors.current.theme.colorTextIconGeneralInverted else LocalAppColors.current.theme.colorTextIconGeneralSecondary
            )
        }
    }
}

/**
 * This text field handles the state of text input and provide a callback after the user has
 * finished input with a valid value.
 */
@Composable
private fun InputFilterTextField(
    currentDisplayingValue: String,
    onValueSet: (String) -> Unit,
    testTag: TestTag,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
) {
    // remember keeps only the first value, so later changes from the caller reach the draft
    // through the LaunchedEffect below.
    val textState = remember { mutableStateOf(currentDisplayingValue) }
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    // Keyed on the incoming value, so a new caller value overwrites whatever the user had typed.
    LaunchedEffect(currentDisplayingValue) {
        textState.value = currentDisplayingValue
    }

    // Clearing focus first closes the keyboard. The caller then receives the raw draft text, which
    // is not parsed here.
    val onDone = {
        focusManager.clearFocus()
        onValueSet(textState.value)
    }

    val keyboardIsOpen by keyboardIsOpenState()
    // Restarts whenever the keyboard state flips, so dismissing the keyboard without pressing Done
    // still commits the draft. A disabled field never commits this way. If the state is already
    // closed on first composition, the current text is reported once straight away.
    LaunchedEffect(keyboardIsOpen) {
        if (!keyboardIsOpen && isEnabled) {
            onDone()
        }
    }

    // While disabled, the draft stays in textState, so re-enabling the field shows the user's
    // earlier text again.
    BasicTextField(
        value = if (isEnabled) textState.value else stringResource(id = R.string.watchlist_no_limit),
        onValueChange = {
            if( it.count { (it == '.') } <= 1) {  // only allow valid decimals to be input
                // For example, typing after "1.2" to get "1.2." is rejected, and the field keeps
                // "1.2". Other characters are not filtered here beyond what the number keyboard
                // offers.
                textState.value = it
            }
        },
        modifier = modifier
            .fillMaxHeight()
            .clip(RoundedCornerShape(4.dp))
            .focusRequester(focusRequester)
            .testTag(testTag.tag)
            .background(LocalAppColors.current.theme.colorBackgroundInteractionField),
        enabled = isEnabled,
        singleLine = true,
        textStyle = AppTypography.Typography.small525.copy(color = if (isEnabled) LocalAppColors.current.theme.colorTextIconGeneralPrimary else LocalAppColors.current.theme.colorTextIconGeneralSecondary),
        cursorBrush = SolidColor(value = LocalAppColors.current.theme.colorTextIconGeneralPrimary),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done,
            keyboardType = KeyboardType.Number
        ),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        decorationBox = { innerTextField ->
            Box(
                Modifier.padding(start = 8.dp, end = 8.dp, top = 12.dp, bottom = 12.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The decoration box must call innerTextField, or the editable text would not be
                // drawn.
                innerTextField()
            }
        },
    )
}

/**
 * Preview only, with empty values and the lastPrice test tag.
 */
@Preview
@Composable
private fun WatchlistFilterInputRangeViewPreview() {
    AppTheme {
        Column(
            Modifier
                .fillMaxWidth()
                .height(200.dp),
        ) {
            // The callback ignores its argument and flips this local flag, which has the same
            // effect as using the value passed in.
            var isInfinity by remember {
                mutableStateOf(false)
            }
            WatchlistFilterInputRangeView(
                isInfiniteSelected = isInfinity,
                onInfiniteClicked = { isInfinity = !isInfinity },
                onMinValueSet = {},
                remoteMinValue = "",
                remoteMaxValue = "",
                onMaxValueSet = {},
                testTag = WatchlistFilterInputRangeTestTag.lastPrice
            )
        }
    }
}
