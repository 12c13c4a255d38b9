/*
 * Renders the form for creating a quote alert and wires each control to QuoteAlertCreateViewModel.
 * QuoteAlertCreateView stacks a header, a body of three input rows and a row of action buttons.
 * The trigger and operator rows are drop-downs and the threshold row is a numeric field with step
 * buttons; every change goes back through view-model callbacks rather than local state. The view
 * model's alertCreationState drives two things: the buttons are disabled while it is CREATING, and
 * a notification is posted once it becomes CREATED. Every test tag comes from getAccessibilityId,
 * which scopes the description under "QuoteAlertCreate".
 */
package com.zendebex.app.scenes.quoteAlert.views

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.reusable.NumericAdjusterButton
import com.zendebex.app.compose.reusable.NumericAdjusterTextField
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCoordinator
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateViewModel
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCreateViewModel.AlertCreationState
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.dropdownmenu.DropDownMenu
import com.zendebex.app.view.dropdownmenu.DropDownModel
import tasty.icon.TastyworksIcon
import tasty.mobile.util.AccessibilityHelper

/**
 * Fraction of the available height that the form's outer Box asks for in portrait.
 */
private const val CREATE_ALERT_HEIGHT = 0.36f
/**
 * In landscape the Box asks for the whole available height.
 */
private const val CREATE_ALERT_HEIGHT_LANDSCAPE = 1.0f
/**
 * Shared by the threshold row and the action-button row so both are 40dp tall; the drop-down
 * height in AlertViewInputRow is a separate 40.dp literal and does not follow this value.
 */
private val actionItemHeight = 40.dp

/**
 * The entry composable reads symbol, alertCreationState and the input values from the view model,
 * so it recomposes whenever those states change.
 */
@Composable
fun QuoteAlertCreateView(viewModel: QuoteAlertCreateViewModel) {
    val focusManager = LocalFocusManager.current
    val configuration = LocalConfiguration.current
    // The height fraction is picked from the current orientation on each recomposition, so
    // rotating the device switches between the two constants.
    Box(
        Modifier
            .verticalScroll(rememberScrollState())
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
            .fillMaxHeight(
                if (configuration.orientation ==
                    Configuration.ORIENTATION_LANDSCAPE
                ) {
                    CREATE_ALERT_HEIGHT_LANDSCAPE
                } else {
                    CREATE_ALERT_HEIGHT
                }
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding is 15dp on every side. The tap handler is keyed on Unit, so it is installed once
        // and keeps the focusManager captured at that time.
        Column(
            Modifier
                .wrapContentSize()
                .fillMaxWidth()
                .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 15.dp)
                .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
                .pointerInput(Unit) {
                    // A tap on the form clears the focus of the input field
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The close icon sends DismissCreateQuoteAlert through the view model's trigger
            // instead of closing anything here.
            HeaderRow(viewModel.symbol.value, {
                viewModel.trigger(QuoteAlertCoordinator.Route.DismissCreateQuoteAlert)
            })
            Spacer(modifier = Modifier.height(20.dp))
            CreateAlertBody(viewModel)
            Spacer(modifier = Modifier.height(32.dp))

            // Only CREATING disables the buttons. Every other state, CREATED included, leaves
            // Reset and Create usable, so a second alert can be created straight away.
            val isButtonEnabled = viewModel.alertCreationState.value !=
                AlertCreationState.CREATING

            ActionButtonsRow(isButtonEnabled, viewModel::reset, viewModel::createAlert)
        }
    }

    // The effect is keyed on the state value, so it restarts only when that value changes. Staying
    // in CREATED across recompositions posts one notification; a second one needs the state to
    // leave CREATED and return.
    LaunchedEffect(viewModel.alertCreationState.value) {
        if (viewModel.alertCreationState.value == AlertCreationState.CREATED) {
            viewModel.postAlertCreationNotification(
                message = stringResourceForId(id = R.string.new_alert_created)
            )
        }
    }
}

/**
 * Lays out the three rows in order: trigger type, operator, and threshold value. The first two are
 * drop-downs fed by view-model lists; the third supplies its own content.
 */
@Composable
private fun CreateAlertBody(viewModel: QuoteAlertCreateViewModel) {
    // The item identifiers below are listed as last, bid and ask for the trigger menu.
    val alertWhenId = getAccessibilityId(AccessibilityHelper.VIEW, "trigger type drop-down")
    AlertViewInputRow(
        title = "Alert When",
        value = viewModel.validTrigger.value,
        items = viewModel.validTriggersList,
        onItemSelected = viewModel::onValidTriggerChanged,
        identifier = alertWhenId,
        itemIdentifiers = listOf(
            getAccessibilityId(AccessibilityHelper.VIEW, "last menu item"),
            getAccessibilityId(AccessibilityHelper.VIEW, "bid menu item"),
            getAccessibilityId(AccessibilityHelper.VIEW, "ask menu item"),
        )
    )
    ViewsSpacer()
    // Operator drop-down; its item identifiers are listed as greater than, then less than.
    AlertViewInputRow(
        title = "Is",
        value = viewModel.operator.value,
        items = viewModel.operatorList,
        onItemSelected = viewModel::onOperatorChanged,
        identifier = getAccessibilityId(AccessibilityHelper.VIEW, "operator drop-down"),
        itemIdentifiers = listOf(
            getAccessibilityId(AccessibilityHelper.VIEW, "greater than menu item"),
            getAccessibilityId(AccessibilityHelper.VIEW, "less than menu item"),
        )
    )
    ViewsSpacer()
    // Passing content makes AlertViewInputRow skip its drop-down branch, so the value, items and
    // onItemSelected defaults go unused for this row.
    AlertViewInputRow(
        title = "Value",
        content = {
            ValueInputField(
                value = viewModel.threshold.value,
                viewModel::onThresholdChanged,
                viewModel::onThresholdSet,
                QuoteAlertKeyboardDismissed(viewModel)
            )
        },
        identifier = getAccessibilityId(AccessibilityHelper.VIEW, "threshold input row"),
    )
}

/**
 * Overlays three children in one Box: the drag-indicator icon at top-start, the title centred, and
 * the close icon at centre-end.
 */
@Composable
private fun HeaderRow(symbol: String, onDismiss: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            modifier = Modifier.size(16.dp),
            painter = painterResource(id = R.drawable.ic_draggable_indicator),
            contentDescription = null,
            tint = AppTheme.appColors.colorTextIconGeneralSecondary,
        )
        // The symbol is formatted into the create_symbol_alert string resource.
        val headerText = stringResource(R.string.create_symbol_alert, symbol)
        Text(
            text = headerText,
            modifier = Modifier
                .align(Alignment.Center)
                .semantics(mergeDescendants = false) {
                    testTag = getAccessibilityId(
                        AccessibilityHelper.VIEW,
                        "create alert header"
                    )
                },
            style = AppTypography.Typography.large525.copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                fontStyle = FontStyle.Normal,
                lineHeight = 22.sp,
                textAlign = TextAlign.Start,
            )
        )
        // The close icon is the only clickable element in the header; tapping it calls onDismiss.
        Icon(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable { onDismiss() }
                .semantics(mergeDescendants = false) {
                    testTag = getAccessibilityId(
                        AccessibilityHelper.BUTTON,
                        "header close"
                    )
                },
            painter = painterResource(id = R.drawable.ic_close_gray),
            contentDescription = null,
            tint = AppTheme.appColors.colorTextIconGeneralSecondary,
        )
    }
}

/**
 * The Boolean passed to onThresholdValueChanged gives the direction: false for the down arrow,
 * true for the up arrow. Stepping itself is left to the caller.
 */
@Composable
private fun ValueInputField(
    value: String,
    onThresholdValueChanged: (Boolean) -> Unit,
    onThresholdValueSet: (String) -> Unit,
    onKeyboardClosed: (String) -> Unit,
) {
    // The rounded clip is on the Row, so the field and both buttons share one outline with 4dp
    // corners.
    Row(
        modifier = Modifier
            .height(actionItemHeight)
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The string value is converted with toTQuantityTextFieldValue on every recomposition, so
        // the shown text always follows the view model's threshold.
        NumericAdjusterTextField(
            value.toTQuantityTextFieldValue(),
            onThresholdValueSet,
            KeyboardType.Decimal,
            TextAlign.End,
            AppTheme.appColors.colorTextIconGeneralPrimary,
            AppTheme.appColors.colorBackgroundInteractionField,
            1f,
            onKeyboardClosed = onKeyboardClosed,
            identifier = getAccessibilityId(AccessibilityHelper.TEXT_FIELD, "threshold")
        )
        NumericAdjusterButton(
            icon = TastyworksIcon.ARROW_DOWN,
            onClick = { onThresholdValueChanged(false) },
            iconTint = AppTheme.appColors.colorTextIconGeneralSecondary,
            backgroundColor = AppTheme.appColors.colorBackgroundButtonPrimary,
            24f,
            identifier = getAccessibilityId(
                AccessibilityHelper.BUTTON,
                "threshold decrement"
            )
        )
        // A 1dp strip in the field colour separates the two arrow buttons.
        Spacer(
            Modifier
                .fillMaxHeight()
                .width(1.dp)
                .background(AppTheme.appColors.colorBackgroundInteractionField)
        )
        NumericAdjusterButton(
            icon = TastyworksIcon.ARROW_UP,
            onClick = { onThresholdValueChanged(true) },
            iconTint = AppTheme.appColors.colorTextIconGeneralSecondary,
            backgroundColor = AppTheme.appColors.colorBackgroundButtonPrimary,
            24f,
            identifier = getAccessibilityId(
                AccessibilityHelper.BUTTON,
                "threshold increment"
            )
        )
    }
}

/**
 * Both buttons share one enabled flag. With weights 1 and 3 and a 7dp gap, a 327dp row leaves
 * 320dp, which is split into 80dp for Reset and 240dp for Create.
 */
@Composable
private fun ActionButtonsRow(
    isButtonsEnabled: Boolean,
    onResetPressed: () -> Unit,
    onCreateAlertPressed: () -> Unit
) {
    Row(
        modifier = Modifier
            .height(actionItemHeight)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The disabled background equals the enabled one, so while CREATING the background colour
        // gives no sign that the button is disabled.
        AlertActionButton(
            isButtonsEnabled = isButtonsEnabled,
            weight = 1f,
            backgroundColor = AppTheme.appColors.colorBackgroundButtonPrimary,
            disabledBackgroundColor = AppTheme.appColors.colorBackgroundButtonPrimary,
            textColor = AppTheme.appColors.colorTextIconGeneralPrimary,
            textResourceId = R.string.quote_alert_reset,
            onClick = onResetPressed,
            identifier = getAccessibilityId(AccessibilityHelper.BUTTON, "reset"),
            iconResourceId = R.drawable.refresh
        )
        Spacer(modifier = Modifier.width(7.dp))
        AlertActionButton(
            isButtonsEnabled = isButtonsEnabled,
            weight = 3f,
            backgroundColor = AppTheme.appColors.colorBackgroundButtonBlue,
            disabledBackgroundColor = AppTheme.appColors.colorBackgroundButtonBlue,
            textColor = AppTheme.appColors.colorTextIconGeneralInverted,
            textResourceId = R.string.quote_alert_create_alert,
            onClick = onCreateAlertPressed,
            identifier = getAccessibilityId(AccessibilityHelper.BUTTON, "create")
        )
    }
}

/**
 * The RowScope receiver is what allows Modifier.weight here, so this can only be called inside a
 * Row.
 */
@Composable
private fun RowScope.AlertActionButton(
    isButtonsEnabled: Boolean,
    weight: Float,
    backgroundColor: Color,
    disabledBackgroundColor: Color,
    textColor: Color,
    textResourceId: Int,
    onClick: () -> Unit,
    identifier: String,
    iconResourceId: Int? = null,
) {
    // The test tag is set on the Button's own modifier, so tests find the button by the identifier
    // passed in.
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxHeight()
            .weight(weight)
            .semantics(mergeDescendants = false) {
                testTag = identifier
            },
        enabled = isButtonsEnabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = disabledBackgroundColor
        ),
        content = {
            if (iconResourceId != null) {
                Icon(
                    painter = painterResource(iconResourceId),
                    contentDescription = null,
                    tint = AppTheme.appColors.colorTextIconGeneralSecondary
                )
                Spacer(modifier = Modifier.width(5.dp))
            }
            Text(
                text = stringResource(textResourceId),
                color = textColor,
                style = AppTypography.Typography.small525
            )
        }
    )
}

/**
 * Puts a 10dp gap between the body's input rows.
 */
@Composable
private fun ViewsSpacer() {
    Spacer(modifier = Modifier.height(10.dp))
}

/**
 * Splits the width 1:3 between the title and the input area after a 10dp gap. When content is
 * given it is shown; otherwise a drop-down is built from value and items.
 */
@Composable
private fun AlertViewInputRow(
    title: String,
    value: String = "",
    items: List<String> = emptyList(),
    onItemSelected: (String) -> Unit = { _ -> },
    content: (@Composable () -> Unit)? = null,
    identifier: String,
    itemIdentifiers: List<String>? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppTheme.appColors.colorTextIconGeneralSecondary,
            style = AppTypography.Typography.medium525
        )
        Spacer(modifier = Modifier.width(10.dp))
        Box(
            modifier = Modifier
                .weight(3f)
                .semantics(mergeDescendants = false) {
                    // The identifier tags the whole input area rather than the inner control.
                    testTag = identifier
                },
            contentAlignment = Alignment.TopStart
        ) {
            if (content != null) {
                content()
            } else {
                // The expanded flag is remembered inside the else branch. If a row ever switched
                // between content and drop-down, the flag would be dropped and start again at
                // false.
                var isExpanded by remember { mutableStateOf(false) }
                // onToggle only ever sets the flag to true, and onDismiss sets it back to false.
                // onSelect forwards the chosen string without touching the flag.
                DropDownMenu(
                    model = DropDownModel(
                        value = value,
                        list = items,
                        isExpanded = isExpanded,
                        onDismiss = { isExpanded = false },
                        onSelect = onItemSelected,
                        onToggle = { isExpanded = true },
                        itemIdentifiers = itemIdentifiers
                    ),
                    modifier = Modifier.height(40.dp),
                    16.dp
                )
            }
        }
    }
}

/**
 * Every tag built here uses the fixed screen name "QuoteAlertCreate"; the nullable description is
 * passed through unchanged. Being internal, the helper is visible to the rest of the module.
 */
internal fun getAccessibilityId(viewType: AccessibilityHelper, viewDescription: String?): String =
    AccessibilityHelper.identifier(viewType, "QuoteAlertCreate", viewDescription)
