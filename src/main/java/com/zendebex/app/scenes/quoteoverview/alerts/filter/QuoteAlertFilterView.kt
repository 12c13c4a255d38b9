/*
 * Renders the quote alert filter panel: a header with a close icon, a pair of status toggle
 * buttons and a pair of tappable sort labels, stacked top to bottom by QuoteAlertFilterView. Each
 * section reads its state straight from QuoteAlertFilterViewModel and reports taps through the
 * model's handlers, so the model holds all filter and sort state and this file only draws it.
 * Status toggles flip the model's MutableState themselves before calling the handler. Sort labels
 * work out the next direction and pass it in. Closing goes through model.trigger with the dismiss
 * route.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.filter

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylania.model.SortDirection
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.reusable.TitledDividerLine
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCoordinator
import com.zendebex.app.test.TestTagConstants
import tasty.icon.TastyworksIcon
import tasty.mobile.util.AccessibilityHelper

/**
 * Fraction of the available height the panel fills in portrait.
 */
private const val ALERT_FILTER_HEIGHT = 0.25f
/**
 * In landscape the panel takes the whole available height instead of a quarter.
 */
private const val ALERT_FILTER_HEIGHT_LANDSCAPE = 1.0f

@Composable
fun QuoteAlertFilterView(model: QuoteAlertFilterViewModel) {
    val focusManager = LocalFocusManager.current
    // Read from the configuration on each composition, so a rotation recomposes with the other
    // height fraction.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The outer box scrolls vertically, so content taller than the chosen height fraction can
    // still be reached.
    Box(
        Modifier.verticalScroll(rememberScrollState())
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
            .fillMaxHeight(if (isLandscape) ALERT_FILTER_HEIGHT_LANDSCAPE else ALERT_FILTER_HEIGHT)
            .fillMaxWidth()
    ) {
        Column(
            Modifier.wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 15.dp)
                .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
                .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
        ) {
            // The close icon's tap ends here: the model receives the DismissFilterDialog route
            // through trigger.
            HeaderRow { model.trigger(QuoteAlertCoordinator.Route.DismissFilterDialog) }
            Spacer(Modifier.height(20.dp))
            AlertStatusFilterSection(model)
            ViewsSpacer()
            SortAlertsSection(model)
        }
    }
}

@Composable
fun AlertStatusFilterSection(model: QuoteAlertFilterViewModel) {
    TitledDividerLine(stringResource(id = R.string.alert_status))
    ViewsSpacer()
    StatusFilterRow(model)
}

// region views
@Composable
fun SortAlertsSection(model: QuoteAlertFilterViewModel) {
    TitledDividerLine(stringResource(id = R.string.sort))
    ViewsSpacer()
    SortRow(model)
}

/**
 * Shared 10dp gap, used between each section title and its row and between the two sections.
 */
@Composable
private fun ViewsSpacer() = Spacer(Modifier.height(10.dp))

@Composable
private fun HeaderRow(onDismiss: () -> Unit) {
    val tastyColors = AppTheme.appColors
    Box(Modifier.fillMaxWidth()) {
        // Decorative drag indicator with a null content description, so accessibility services
        // skip it. With no align modifier it sits at the Box's default top-start corner.
        Icon(
            painterResource(id = R.drawable.ic_draggable_indicator),
            null,
            Modifier.size(16.dp),
            tastyColors.colorTextIconGeneralSecondary
        )
        // Centred title whose content description is built by getAccessibilityId from the LABEL
        // type and "title".
        Text(
            stringResource(id = R.string.filter_alerts),
            Modifier.align(Alignment.Center)
                .semantics { contentDescription = getAccessibilityId(AccessibilityHelper.LABEL, "title") },
            style = AppTypography.Typography.large525.copy(
                fontStyle = FontStyle.Normal,
                lineHeight = 22.sp,
                color = tastyColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Start,
            ),
        )
        // The close icon carries a test tag for UI tests, and its click calls onDismiss, which the
        // caller wires to the dismiss route.
        Icon(
            painterResource(id = R.drawable.ic_close_gray),
            null,
            Modifier.testTag(TestTagConstants.Alerts.closeFilterAlertsButton.tag)
                .align(Alignment.CenterEnd)
                .clickable { onDismiss() }
                .semantics { contentDescription = getAccessibilityId(AccessibilityHelper.BUTTON, "close") },
            tastyColors.colorTextIconGeneralSecondary,
        )
    }
}

@Composable
private fun StatusFilterRow(model: QuoteAlertFilterViewModel) {
    // Both toggles get weight 1f, so after the fixed 5dp spacer they split the remaining width
    // equally inside a 36dp-high row.
    Row(
        Modifier.height(36.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AlertStatusFilter(
            text = stringResource(id = R.string.triggered),
            icon = TastyworksIcon.ALERT_TRIGGERED,
            onFilterSelected = model::onTriggeredSelected,
            filterState = model.includesTriggeredState,
            identifier = getAccessibilityId(AccessibilityHelper.BUTTON, "triggered"),
            modifier = Modifier.fillMaxHeight().weight(1f)
        )
        Spacer(Modifier.width(5.dp))
        AlertStatusFilter(
            text = stringResource(id = R.string.active),
            icon = TastyworksIcon.ALERT1,
            onFilterSelected = model::onActiveSelected,
            filterState = model.includesActiveState,
            identifier = getAccessibilityId(AccessibilityHelper.BUTTON, "active"),
            modifier = Modifier.fillMaxHeight().weight(1f)
        )
    }
}

/**
 * Draws one status toggle. On click it first flips filterState, then calls onFilterSelected, so
 * the handler sees the new value. Reading enabled.value during composition subscribes to that
 * state, so the flip recolours the button, text and icon without any other call. For example, if
 * the value is false, a tap sets it to true, the background switches to the selected toggle
 * colour, the border disappears and the text turns bold.
 */
@Composable
private fun AlertStatusFilter(
    text: String,
    icon: TastyworksIcon,
    onFilterSelected: () -> Unit,
    filterState: MutableState<Boolean>,
    identifier: String,
    modifier: Modifier = Modifier,
) {
    // The model's state is used directly and toggled on click
    val enabled = filterState
    Button(
        modifier = modifier.fillMaxSize()
            .semantics { contentDescription = identifier },
        onClick = {
            enabled.value = !enabled.value
            onFilterSelected()
        },
        colors = ButtonDefaults.buttonColors(
            if (enabled.value) AppTheme.appColors.colorBackgroundInteractionToggleSelected else AppTheme.appColors.colorBackgroundGeneralSurface01
        ),
        border = if (enabled.value) null else BorderStroke(1.dp, AppTheme.appColors.colorBorderSemanticInteraction),
        contentPadding = PaddingValues(6.dp)
    ) {
        Box(Modifier.fillMaxSize()) {
            Text(
                text,
                Modifier.align(Alignment.Center),
                color = if (enabled.value) AppTheme.appColors.colorTextIconGeneralInverted else AppTheme.appColors.colorTextIconGeneralSecondary,
                fontWeight = if (enabled.value) AppTypography.FontWeight.W525 else AppTypography.FontWeight.W200,
                lineHeight = 18.sp,
                textAlign = TextAlign.Center,
                style = AppTypography.Typography.medium,
            )

            // The icon sits at the start edge of the same Box that centres the text, so both share
            // the button's full area.
            icon.ToCompose(
                Modifier.align(Alignment.CenterStart),
                24.sp,
                if (enabled.value) AppTheme.appColors.colorTextIconGeneralInverted else AppTheme.appColors.colorTextIconGeneralSecondary
            )
        }
    }
}

@Composable
private fun SortRow(model: QuoteAlertFilterViewModel) {
    // Each label gets the current value of its sort state. A null value means that key is not
    // sorted, so no arrow is shown.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // These labels are literal strings, unlike the resource strings used for the status
        // buttons.
        SortView("TIME", model::onSortTimeChanged, getAccessibilityId(AccessibilityHelper.BUTTON, "time sort"), model.timeSortState.value)
        SortView("PRICE", model::onSortPriceChanged, getAccessibilityId(AccessibilityHelper.BUTTON, "price sort"), model.priceSortState.value)
    }
}

/**
 * Draws one sort label as text followed by an inline icon slot. The annotated string marks the
 * slot with sortId, and the inlineContent map supplies the composable for that same key, so the
 * two must match. The icon shows an up arrow for ASC and a down arrow for DESC.
 */
@Composable
private fun SortView(
    text: String,
    onSortChanged: (SortDirection) -> Unit,
    identifier: String,
    sortDirection: SortDirection? = null,
) {
    // Key that links the placeholder in the annotated string to its entry in inlineContent; "icon"
    // is the alternate text used for that slot.
    val sortId = "iconContent"
    val annotatedStr = buildAnnotatedString {
        append(text)
        appendInlineContent(sortId, "icon")
    }

    val inlineContent = mapOf(
        Pair(sortId, InlineTextContent(Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.Center)) {
            if (sortDirection != null) {
                Icon(
                    painter = painterResource(id = if (sortDirection == SortDirection.ASC) R.drawable.ic_menu_arrow_up else R.drawable.ic_menu_arrow_down),
                    contentDescription = null,
                    tint = AppTheme.appColors.colorTextIconGeneralPrimary
                )
            }
        })
    )
    Text(
        modifier = Modifier.clickable {
            // Next direction on tap: ASC becomes DESC, DESC becomes ASC, and null also becomes
            // ASC. A first tap on an unsorted label therefore requests ascending. The label itself
            // keeps no state; it changes only when the model's state changes.
            val newState = if (sortDirection == SortDirection.ASC) {
                SortDirection.DESC
            } else {
                SortDirection.ASC
            }
            onSortChanged(newState)
        }.semantics { contentDescription = identifier },
        text = annotatedStr,
        fontFamily = AppTypography.FontFamily.zendebexIcons,
        color = if (sortDirection != null) AppTheme.appColors.colorTextIconGeneralPrimary else AppTheme.appColors.colorTextIconGeneralSecondary,
        inlineContent = inlineContent,
        style = AppTypography.Typography.small650,
    )
}
// endregion views

private fun getAccessibilityId(viewType: AccessibilityHelper, viewDescription: String): String {
    // Every accessibility identifier in this file comes through here, with the fixed screen name
    // "QuoteAlertFilter" passed along with the view type and description.
    return AccessibilityHelper.identifier(
        viewType,
        "QuoteAlertFilter",
        viewDescription
    )
}
