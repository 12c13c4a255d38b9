/*
 * Draws a flat top bar with a centered title, an optional back button at the start edge and
 * content supplied by the caller. TopHeaderBar sets the bar's colors and removes its elevation,
 * then hands layout to TopAppBarTextContent. That function stacks the title, the back button and
 * the caller's content in one full-width Box. Test tags on the title and the button let UI tests
 * find them.
 */
package com.zendebex.app.view

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

/**
 * Callers give the title as a string resource id or as plain text; onHomeUpClicked is required
 * even when showHomeUpButton is false.
 */
@Composable
fun TopHeaderBar(
    onHomeUpClicked: () -> Unit,
    @StringRes titleResource: Int? = null,
    @StringRes titleContentDescriptionId: Int? = null,
    title: String = "",
    showHomeUpButton: Boolean = true,
    rightContent: @Composable BoxScope.() -> Unit = {},
) {
    TopAppBar(
        backgroundColor = MaterialTheme.colors.background,
        contentColor = Color.White,
        elevation = 0.dp,
        content = {
            TopAppBarTextContent(
                showHomeUpButton = showHomeUpButton,
                onHomeUpClicked = onHomeUpClicked,
                titleResource = titleResource,
                title = title,
                rightContent = rightContent,
                titleContentDescriptionId = titleContentDescriptionId
            )
        },
    )
}

@Composable
private fun TopAppBarTextContent(
    showHomeUpButton: Boolean,
    onHomeUpClicked: () -> Unit,
    @StringRes titleResource: Int? = null,
    title: String = "",
    rightContent: @Composable BoxScope.() -> Unit,
    @StringRes titleContentDescriptionId: Int? = null,
) {
    // The Box paints its own surface color across the full width, so that color covers the bar's
    // background.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
    ) {
        // A description id wins; otherwise the plain title is used as the description, even when
        // the visible text comes from titleResource.
        val titleContentDescription = titleContentDescriptionId?.let { stringId -> stringResource(id = stringId) } ?: title
        // If titleResource is set, its text is shown and title is ignored; with neither set, the
        // title is empty.
        Text(
            text = titleResource?.let { stringId -> stringResource(id = stringId) } ?: title,
            style = AppTypography.Typography.medium525,
            color = AppTheme.appColors.colorTextIconGeneralPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    contentDescription = titleContentDescription
                }
                .align(alignment = Alignment.Center)
                .testTag(TestTagConstants.TopHeaderBar.screenHeaderTitle.tag)
        )
        // The label is read here because stringResource is composable and cannot be called inside
        // the semantics block below.
        val backButtonDescription = stringResource(R.string.back_button)
        if (showHomeUpButton) {
            Button(
                onClick = onHomeUpClicked,
                modifier = Modifier
                    .align(alignment = Alignment.CenterStart)
                    .semantics {
                        contentDescription = backButtonDescription
                    }
                    .testTag(TestTagConstants.TopHeaderBar.backButton.tag),
                elevation = null,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            ) {
                // The icon has no description of its own, so screen readers announce only the
                // button's label.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back_react),
                    contentDescription = null
                )
            }
        }
        // The caller's content is drawn last, so it sits above the title, and it can align itself,
        // for example to CenterEnd.
        rightContent()
    }
}
