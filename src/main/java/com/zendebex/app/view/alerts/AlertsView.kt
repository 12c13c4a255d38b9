/*
 * Shows the alert held by the view model as a swipe-dismissable snackbar. AlertsView reads the
 * view model's current AlertsModel and, only while it is non-null, composes AlertSnackbar on the
 * given host state. The host state decides whether a snackbar is showing, while every text, color
 * and click action comes from the model. When AlertsView leaves composition, the view model is
 * torn down.
 */
package com.zendebex.app.view.alerts

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants
import java.util.Locale
import tasty.mobile.util.AccessibilityHelper

@Composable
fun AlertsView(viewModel: AlertsViewModel, snackbarHostState: SnackbarHostState) {
    // Reading the MutableState's value here subscribes this composable, so setting a new model
    // recomposes it, and setting null removes the host so no snackbar can render.
    viewModel.alertModelMutableState.value?.let {
        AlertSnackbar(snackbarHostState, it)
    }

    // The effect is keyed on the view model, so tearDown runs when the view leaves composition and
    // also for the old instance if a different view model is passed.
    DisposableEffect(viewModel) {
        onDispose {
            viewModel.tearDown()
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AlertSnackbar(state: SnackbarHostState, model: AlertsModel) {
    // This lambda runs only while the host state holds a current snackbar; its data is used solely
    // to dismiss it, never for the displayed message.
    SnackbarHost(state) { data ->
        val dismissState = rememberDismissState { dismissValue ->
            if (dismissValue == DismissValue.DismissedToEnd || dismissValue == DismissValue.DismissedToStart) {
                // Swiping either way dismisses the current snackbar data, which ends its display
                // early.
                data.dismiss()
            }
            // Returning true accepts every requested state, including a return to Default after a
            // partial swipe.
            true
        }
        SwipeToDismiss(
            state = dismissState,
            background = {},
            dismissContent = {
                Snackbar(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .border(
                            width = 1.dp,
                            color = model.borderColor,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clickable {
                            // With no click handler the tap does nothing, and tapping never
                            // dismisses the snackbar.
                            model.onAlertClicked?.invoke()
                        }
                        .testTag(TestTagConstants.AlertsView.alertNotification.tag),
                    backgroundColor = model.backgroundColor
                ) {
                    Row(
                        modifier = Modifier.padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon is a string drawn in the icon font and tinted with the border
                        // color, so it matches the outline.
                        Text(
                            text = model.alertIcon,
                            fontSize = AppTypography.FontSize.xxLarge,
                            fontFamily = AppTypography.FontFamily.zendebexIcons,
                            textAlign = TextAlign.Center,
                            style = TextStyle(color = model.borderColor)
                        )

                        Column(Modifier) {
                            // An empty or whitespace-only title skips the title line entirely,
                            // leaving the message alone in the column.
                            if (model.alertTitle.isNotBlank()) {
                                Text(
                                    text = model.alertTitle.uppercase(Locale.ROOT),
                                    style = AppTypography.Typography.medium400.copy(
                                        color = AppTheme.appColors.colorTextIconGeneralPrimary,
                                        textAlign = TextAlign.Start,
                                        lineHeight = 14.sp
                                    )
                                )
                            }

                            Text(
                                modifier = Modifier
                                    .testTag(TestTagConstants.AlertsView.alertMessageView.tag)
                                    .semantics {
                                        // The accessibility description is a fixed identifier from
                                        // the helper, not the message text, so it stays the same
                                        // for every alert.
                                        contentDescription = AccessibilityHelper.identifier(
                                            AccessibilityHelper.LABEL,
                                            "AlertsView",
                                            "alert message"
                                        )
                                    },
                                text = model.alertMessage,
                                style = AppTypography.Typography.medium400.copy(
                                    color = AppTheme.appColors.colorTextIconGeneralPrimary,
                                    textAlign = TextAlign.Start,
                                    lineHeight = 19.sp
                                )
                            )
                        }
                    }
                }
            }
        )
    }
}
