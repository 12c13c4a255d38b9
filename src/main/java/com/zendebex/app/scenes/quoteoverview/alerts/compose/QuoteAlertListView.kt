/*
 * Draws the quote-alert list screen in Compose: a row of Edit/Done and Filter buttons sits above
 * either an empty state or a lazy list of alert cards. QuoteAlertListView owns two saveable
 * states: whether edit mode is on, and the id of the one card whose Remove panel is open. It
 * passes both down through AlertList to each AlertBox. Taps travel back up as callbacks. A card
 * tap in edit mode sets or clears the open id, and either remove control clears that id if needed
 * before asking QuoteAlertListViewModel to delete the alert.
 */
package com.zendebex.app.scenes.quoteoverview.alerts.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.AppTypography.Typography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.scenes.quoteAlert.QuoteAlertCoordinator
import com.zendebex.app.compose.LifecycleAware
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListItemViewModel
import com.zendebex.app.scenes.quoteoverview.alerts.QuoteAlertListViewModel
import com.zendebex.app.view.EmptyStateView
import com.zendebex.app.view.NoResultsEmptyStateView
import tasty.icon.FontIcon
import tasty.icon.TastyworksIcon
import tasty.mobile.util.AccessibilityHelper
import tasty.mobile.util.EmptyStatesUtil

/**
 * Shared button for the top action row, fixed at 69dp wide with no inner padding. It shows the
 * label uppercased, a 4dp gap, then the icon at 14sp. When isActive is false the button is
 * disabled, drawn at 60% opacity, and uses the disabled background instead of backgroundColor.
 */
@Composable
private fun ActionButton(
    icon: TastyworksIcon,
    text: String,
    isActive: Boolean,
    onClick: () -> Unit,
    accessibilityId: String,
    backgroundColor: Color = AppTheme.appColors.colorBackgroundButtonPrimary,
    iconColor: Color = AppTheme.appColors.colorTextIconGeneralSecondary,
    textColor: Color = AppTheme.appColors.colorTextIconGeneralPrimary
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .heightIn(min = 32.dp)
            .width(69.dp)
            .alpha(if (isActive) 1.0f else 0.6f)
            .semantics {
                // The identifier from getAccessibilityId is exposed as this node's content
                // description, so lookups by description find the button by that id.
                contentDescription = accessibilityId
            },
        enabled = isActive,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = AppTheme.appColors.colorBackgroundButtonDisabled,
            disabledContentColor = AppTheme.appColors.colorTextIconGeneralSecondary
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(
            text = text.uppercase(),
            style = Typography.xSmall525.copy(
                color = textColor,
                textAlign = TextAlign.Start
            )
        )
        Spacer(modifier = Modifier.width(4.dp))
        icon.ToCompose(
            color = iconColor,
            size = 14.sp
        )
    }
}


/**
 * filterText receives the open card id from QuoteAlertListView. Any non-null value disables every
 * button here, so a card's Remove panel must be closed before edit mode or the filter can change.
 * isAlertsExpanded only picks which first button is drawn, since Edit and Done both call the same
 * onAlertRemove toggle.
 */
@Composable
private fun ActionRow(
    filterText: String?,
    isAlertsExpanded: Boolean,
    onAlertRemove: () -> Unit,
    onFilter: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isAlertsExpanded) {
            ActionButton(
                icon = TastyworksIcon.CHECKMARK1,
                text = "Done",
                isActive = filterText == null,
                onClick = onAlertRemove,
                accessibilityId = getAccessibilityId(AccessibilityHelper.BUTTON, "done"),
                backgroundColor = AppTheme.appColors.colorBackgroundButtonGreen,
                iconColor = AppTheme.appColors.colorTextIconGeneralInverted,
                textColor = AppTheme.appColors.colorTextIconGeneralInverted
            )
        } else {
            ActionButton(
                icon = TastyworksIcon.EDIT,
                text = "Edit",
                isActive = filterText == null,
                onClick = onAlertRemove,
                accessibilityId = getAccessibilityId(AccessibilityHelper.BUTTON, "edit")
            )
        }
        Spacer(modifier = Modifier.width(7.dp))
        ActionButton(
            icon = TastyworksIcon.FILTER_2,
            text = "Filter",
            isActive = filterText == null,
            onClick = onFilter,
            accessibilityId = getAccessibilityId(AccessibilityHelper.BUTTON, "filter")
        )
    }
}

/**
 * Fixed 10dp vertical gap, used here between a card's status line and its trigger expression.
 */
@Composable
internal fun WidgetSpacer() {
    Spacer(modifier = Modifier.height(10.dp))
}


/**
 * Left part of a card: the status glyph and label on one line, then the trigger expression. Its
 * weight pairs with AlertRightDateBox's. Outside edit mode, 1.6 to 1.4 splits the row about 53% to
 * 47%. In edit mode, 1.2 to 1.8 gives 40% to 60% of the width left after the 64dp Delete button.
 */
@Composable
private fun AlertLeftDetailsBox(
    scope: RowScope,
    icon: FontIcon,
    status: String,
    expression : String,
    statusTextColor: Color,
    statusIconTint: Color,
    isDeletedState: Boolean,
) {
    // with(scope) brings the caller's RowScope into reach so Modifier.weight can be used outside
    // the Row's own lambda.
    with(scope) {
        // requiredHeightIn keeps the left box at least 64dp tall even under smaller constraints.
        // Through the row's intrinsic height, that minimum also sets the height of the date box
        // and the Delete button.
        Column(
            modifier = Modifier
                .weight(if (isDeletedState) 1.2f else 1.6f)
                .requiredHeightIn(min = 64.dp)
                .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
                .padding(10.dp)
        ) {
            Row(
                modifier = Modifier.wrapContentSize()
            ) {
                // The icon's string form is drawn as text in the app icon font, so the glyph takes
                // statusIconTint as its color.
                Text(
                    text = icon.toString(),
                    modifier = Modifier.semantics {
                        contentDescription = "iconStatus"
                    },
                    color = statusIconTint,
                    fontSize = AppTypography.FontSize.large,
                    fontFamily = AppTypography.FontFamily.zendebexIcons
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = status,
                    modifier = Modifier.semantics {
                        contentDescription = "labelStatus"
                    },
                    color = statusTextColor,
                    style = Typography.small525
                )
            }

            WidgetSpacer()
            Text(
                text = expression,
                modifier = Modifier.semantics {
                    contentDescription = "labelTriggerType"
                },
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                style = Typography.medium650
            )
        }
    }
}

/**
 * Right part of a card, with the fixed TRIGGERED label and the trigger time pushed to opposite
 * ends by SpaceBetween. fillMaxHeight fills the height that AlertBox's row takes from its tallest
 * child, so both backgrounds line up.
 */
@Composable
private fun AlertRightDateBox(scope: RowScope, time : String, isDeletedState: Boolean) {
    with(scope) {
        Row(
            modifier = Modifier
                .weight(if (isDeletedState) 1.8f else 1.4f)
                .fillMaxHeight()
                .background(AppTheme.appColors.colorBackgroundGeneralSurface02)
                .padding(10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "TRIGGERED",
                modifier = Modifier.semantics {
                    contentDescription = "labelDateText"
                },
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
                style = Typography.xSmall525
            )
            Spacer(modifier = Modifier.width(5.dp))

            Text(
                text = time,
                modifier = Modifier.semantics {
                    contentDescription = "labelDate"
                },
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                style = Typography.xSmall525
            )
        }
    }
}

/**
 * One alert card. expandedId is shared by the whole list, so isCurrentExpanded is true only for
 * the card whose id equals it, and only that card shows the Remove panel.
 */
@Composable
internal fun AlertBox(
    expandedId: String?,
    isDeletedState: Boolean,
    viewModel: QuoteAlertListItemViewModel,
    onExpand: (String, Boolean) -> Unit,
    onRemove: (QuoteAlertListItemViewModel) -> Unit,
) {
    val isCurrentExpanded = expandedId == viewModel.id.value

    // The card is visible only while the item's own isExpanded state is false; once that turns
    // true, the card slides out vertically and fades instead of vanishing at once.
    AnimatedVisibility(
        visible = !(viewModel.isExpanded.value),
        exit = slideOutVertically() + fadeOut()) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .border(1.dp, AppTheme.appColors.colorBorderGeneralNeutral01, shape = RectangleShape)
                .clickable(onClick = {
                    // While editing, tapping an alert toggles its remove action
                    if (isDeletedState) {
                        // Passes the opposite of the current state. Tapping the open card sends
                        // false, which AlertList turns into null and so closes it. Tapping another
                        // card sends true, which moves the open id to that card and closes the
                        // previous one.
                        onExpand(viewModel.id.value, !isCurrentExpanded)
                    }
                })
        ) {
                    // IntrinsicSize.Max makes the row as tall as its tallest child's intrinsic
                    // height, which the fillMaxHeight children then match.
                    Row(
                        modifier = Modifier
                            .height(IntrinsicSize.Max)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                    ) {

                        AlertLeftDetailsBox(
                            this,
                            viewModel.icon.value,
                            viewModel.state.value,
                            "${viewModel.triggerType.value} ${viewModel.operator.value} ${viewModel.thresholdPrice.value}",
                            viewModel.statusTextColor.value,
                            viewModel.statusIconTint.value,
                            isDeletedState
                        )

                        AlertRightDateBox(
                            this,
                            viewModel.triggeredDateAndTime.value,
                            isDeletedState
                        )
                        // In edit mode each card also gets its own Delete button, which removes
                        // the alert directly without opening the Remove panel.
                        if(isDeletedState) {
                            DeleteButton({ onRemove(viewModel) })
                        }
                    }
                // Below the row and shown only for the open card; both this panel and the Delete
                // button route through the same onRemove.
                AlertBoxActions(isCurrentExpanded, {onRemove(viewModel)})
            }

        }
}

/**
 * Red 64dp-wide button that fills the card row's height; the inner Box centers the label within
 * that height.
 */
@Composable
private fun DeleteButton(onClick : () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxHeight()
            .width(64.dp)
            .semantics {
                contentDescription = "deleteButton"
            },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.appColors.colorBackgroundButtonRed
        )
    ) {
        Box(modifier = Modifier.fillMaxHeight(1f), contentAlignment = Alignment.Center) {
            Text("Delete")
        }
    }
}

/**
 * Scales the panel in or out as expanded changes. It holds a single Remove action, whose click
 * goes through onClickChevron to the card's onRemove.
 */
@Composable
private fun AlertBoxActions(
    expanded: Boolean,
    onClickChevron : () -> Unit
) {
    AnimatedVisibility(
        visible = expanded,
        modifier = Modifier.wrapContentSize(),
        enter = scaleIn(),
        exit = scaleOut()
    ) {
        Row (
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            AlertBoxActionsButton(this, AppTheme.appColors.colorBackgroundButtonRed,icon = TastyworksIcon.TRASH, "Remove",onClick = onClickChevron)
        }
    }
}

/**
 * Weight 1 in the caller's RowScope shares the row equally among buttons, so the lone Remove
 * button spans the padded row. The icon and label both use the inverted text color over the given
 * background.
 */
@Composable
private fun AlertBoxActionsButton(
    scope: RowScope,
    color: Color,
    icon: TastyworksIcon,
    description: String,
    onClick: () -> Unit
) {
    with(scope) {
        Button(
            onClick = onClick,
            modifier = Modifier
                .heightIn(min = 32.dp)
                .weight(1f)
                .clip(RoundedCornerShape(4.dp))
                .semantics {
                    contentDescription = "buttonAction"
                },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color
            ),
        ) {
            icon.ToCompose(
                color = AppTheme.appColors.colorTextIconGeneralInverted,
                size = 13.85.sp
            )

            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = description,
                color = AppTheme.appColors.colorTextIconGeneralInverted,
                style = Typography.small525
            )
        }
    }
}

/**
 * Lazily lists the alerts keyed by id, so each row's remembered item view model and animation
 * state stay with their own alert when others are removed. onExpand receives the new open id, or
 * null to close.
 */
@Composable
private fun AlertList(model: QuoteAlertListViewModel,
                      isDeletedState: Boolean,
                      expandedId: String?,
                      onExpand: (String?) -> Unit) {
    LazyColumn {
        items(items = model.alertsList, key = {it.id}) { alert ->
            // The item view model is remembered per alert across recompositions of this row, and is
            // started and stopped with the screen.
            val alertViewModel = remember(alert) { QuoteAlertListItemViewModel(model.runLoop, alert) }
            LifecycleAware(alertViewModel)
            AlertBox(
                expandedId,
                isDeletedState,
                alertViewModel,
                { id, display -> onExpand(if (display) id else null) }
            ){
                // Clears the open id first if it belongs to this alert, so the top buttons are
                // enabled again and no id is left pointing at a deleted card.
                if (it.id.value == expandedId) onExpand(null)
                model.deleteQuoteAlert(it)
            }
        }
    }
}
/**
 * Screen entry point. Both states use rememberSaveable, so edit mode and the open card survive
 * configuration changes; they start as off and null.
 */
@Composable
fun QuoteAlertListView(viewModel: QuoteAlertListViewModel) {
    var isAlertsExpanded by rememberSaveable {
        mutableStateOf(false)
    }

    var expandedId by rememberSaveable {
        mutableStateOf<String?>(null)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.appColors.colorBackgroundGeneralBody, shape = RectangleShape)
            .padding(horizontal = 8.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top
    ) {
        ActionRow(
            filterText = expandedId,
            isAlertsExpanded =isAlertsExpanded,
           {  isAlertsExpanded = if(isAlertsExpanded){
               false
            }else{
                viewModel.alertsList.isNotEmpty()
            } },
            { viewModel.trigger(QuoteAlertCoordinator.Route.FilterDialog)}
        )
        when {
            // An empty list while a filter is active is shown as "no results" rather than as the
            // state with no alerts at all.
            viewModel.alertsList.isEmpty() -> {
                if (viewModel.isFilterActive.value) {
                    NoResultsEmptyStateView()
                } else {
                    EmptyStateView(
                        headerText = EmptyStatesUtil.NO_ALERTS_HEADER,
                        bodyText = "Your alerts will be displayed here if you choose to add them",
                        icon = R.drawable.not_found
                    )
                }
            }
            else -> {
                // Edit mode reaches each card as isDeletedState, and the lambda stores whatever
                // open id or null AlertList reports.
                AlertList(viewModel,isAlertsExpanded,expandedId){ expandedId = it}
            }
        }
    }
}

/**
 * Builds ids through AccessibilityHelper from the view type, the fixed QuoteAlertList screen name
 * and a short description, for example BUTTON with "done".
 */
internal fun getAccessibilityId(viewType: AccessibilityHelper, viewDescription: String): String =
    AccessibilityHelper.identifier(viewType, "QuoteAlertList", viewDescription)
