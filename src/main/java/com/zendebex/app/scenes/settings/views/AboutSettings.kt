/*
 * Builds the About settings screen in Jetpack Compose: a header bar above a scrolling column of
 * rounded cards showing app, market and quote status, links to open-source attributions and the
 * privacy policy, and a version row. AboutSettings reads three boolean statuses from
 * AboutSettingsState and maps each to a string and a drawable, through the private helpers or
 * inline. Three private composables share one card layout: a weighted label on the left and a
 * right-aligned group holding text, an image or an icon. Navigation is split: the attributions
 * card starts the licenses activity itself, while privacy-policy and home-up clicks go to caller
 * callbacks.
 */
package com.zendebex.app.scenes.settings.views

import android.content.Intent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.zendebex.app.R
import com.zendebex.app.compose.LifecycleAware
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.settings.models.AboutSettingsState
import com.zendebex.app.view.TopHeaderBar

/**
 * Top-level screen; the caller owns navigation and supplies the state object whose on and off
 * methods are bound below.
 */
@Composable
fun AboutSettings(
    settingsState: AboutSettingsState,
    onPrivacyPolicyClicked: () -> Unit,
    onHomeUpClicked: () -> Unit,
) {
    val scrollState = rememberScrollState()

    // The bound references settingsState::on and settingsState::off capture this exact state
    // instance, so any calls reach the same object whose statuses are read below.
    LifecycleAware(settingsState, settingsState::on, settingsState::off)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.appColors.colorBackgroundGeneralBody)
        ) {

        TopHeaderBar(
            titleResource = R.string.settings_about,
            onHomeUpClicked = onHomeUpClicked
        )

        // The inner column alone scrolls, so TopHeaderBar stays fixed above it while the status
        // and link cards scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .background(color = AppTheme.appColors.colorBackgroundGeneralBody)
                .padding(
                    horizontal = 7.dp,
                    vertical = 5.dp
                )
        ) {

            HeaderSpacer()

            StatusView(
                R.string.settings_app_status,
                getStateString(settingsState.appStatus.value),
                getStateDrawable(settingsState.appStatus.value)
            )
            ItemSpacer()
            // Market status uses open/closed wording instead of getStateString's connected/closed
            // but shares its icons; for example true gives settings_open with settings_connected,
            // and false gives settings_closed for both text and icon.
            StatusView(
                R.string.settings_market,
                if (settingsState.marketStatus.value) R.string.settings_open else R.string.settings_closed,
                if (settingsState.marketStatus.value) R.drawable.settings_connected else R.drawable.settings_closed
            )
            ItemSpacer()
            StatusView(
                R.string.settings_quotes,
                getStateString(settingsState.quoteStatus.value),
                getStateDrawable(settingsState.quoteStatus.value)
            )


            HeaderSpacer()

            // The context is read here in composable scope because the onClicked lambda runs
            // later, outside composition, where LocalContext cannot be read.
            val context = LocalContext.current
            PolicyAndAttributionView(
                R.string.settings_attributions,
                R.drawable.ic_baseline_keyboard_white_arrow_right_24,
                onClicked = {
                    val strAttributions = context.getString(R.string.settings_attributions)
                    OssLicensesMenuActivity.setActivityTitle(strAttributions)

                    val activityAbout =
                        Intent(context, OssLicensesMenuActivity::class.java)
                    context.startActivity(activityAbout)
                }
            )

            ItemSpacer()

            // Unlike the attributions card, this one launches nothing itself; the caller decides
            // what a privacy-policy click does.
            PolicyAndAttributionView(
                R.string.settings_privacy_policy,
                R.drawable.settings_privacy_policy,
                onClicked = {
                    onPrivacyPolicyClicked()
                }
            )

            ItemSpacer()

            VersionView(R.string.settings_version)
        }
    }
}

/**
 * Card row with a label on the left and, on the right, a status text followed by its status image.
 */
@Composable
private fun StatusView(
    labelId: Int,
    statusLabelId: Int,
    drawableId: Int,
) {
    Card(
        modifier = Modifier
            .height(61.dp)
            .clip(shape = RoundedCornerShape(10.dp)),
        backgroundColor = AppTheme.appColors.colorBackgroundGeneralSurface01,

        ) {
        Row(
            modifier = Modifier
                .padding(7.dp)
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // weight(1f) lets the label take all width the right-hand group leaves over, which
            // keeps that group pinned to the right edge.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = labelId),
                style = AppTypography.Typography.medium525,
                color = AppTheme.appColors.colorTextIconGeneralPrimary
            )

            // Spacer
            Spacer(modifier = Modifier.width(7.dp))

            Row(
                modifier = Modifier
            ) {
                Text(
                    text = stringResource(id = statusLabelId),
                    style = AppTypography.Typography.medium525,
                    color = AppTheme.appColors.colorTextIconGeneralPrimary
                )

                // Spacer
                Spacer(modifier = Modifier.width(7.dp))

                // A null contentDescription makes accessibility treat the image as decorative; the
                // status text beside it carries the meaning.
                Image(
                    painter = painterResource(id = drawableId),
                    contentDescription = null
                )
            }
        }
    }
}

@Composable
private fun PolicyAndAttributionView(
    labelId: Int,
    drawableId: Int,
    onClicked: () -> Unit
) {
    // clip comes before clickable, so the touch ripple is drawn inside the rounded 10dp corners
    // instead of the square bounds.
    Card(
        modifier = Modifier
            .height(61.dp)
            .clip(shape = RoundedCornerShape(10.dp))
            .clickable { onClicked() },
        backgroundColor = AppTheme.appColors.colorBackgroundGeneralSurface01
    ) {
        Row(
            modifier = Modifier
                .padding(7.dp)
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = labelId),
                style = AppTypography.Typography.medium525,
                color = AppTheme.appColors.colorTextIconGeneralPrimary
            )

            // Spacer
            Spacer(modifier = Modifier.width(7.dp))

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.End
            ) {

                // The tint replaces the drawable's own colors with the secondary text color, so
                // both arrow and policy icons match the theme.
                Icon(
                    painter = painterResource(id = drawableId),
                    contentDescription = null,
                    tint = AppTheme.appColors.colorTextIconGeneralSecondary
                )
            }
        }
    }
}

/**
 * Same card layout as StatusView, but the right-hand side is plain text and not a resource.
 */
@Composable
private fun VersionView(
    labelId: Int,
) {
    Card(
        modifier = Modifier
            .height(61.dp)
            .clip(shape = RoundedCornerShape(10.dp)),
        backgroundColor = AppTheme.appColors.colorBackgroundGeneralSurface01,

        ) {
        Row(
            modifier = Modifier
                .padding(7.dp)
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = labelId),
                style = AppTypography.Typography.medium525,
                color = AppTheme.appColors.colorTextIconGeneralPrimary
            )

            // Spacer
            Spacer(modifier = Modifier.width(7.dp))

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.End
            ) {
                // The version shown is this fixed literal, so the row changes only when this text
                // is edited here.
                Text(
                    text = "4.16.0 (331)",
                    style = AppTypography.Typography.medium525,
                    color = AppTheme.appColors.colorTextIconGeneralPrimary
                )

            }
        }
    }
}


// Helpers
private fun getStateString(state: Boolean): Int {
    // Maps a status flag to its label: true gives settings_connected, false gives settings_closed.
    return if (state) {
        R.string.settings_connected
    } else {
        R.string.settings_closed
    }
}

/**
 * Keyed on the same flag as getStateString, so the icon always matches the label; for example
 * false gives the settings_closed text and the settings_closed drawable together.
 */
private fun getStateDrawable(state: Boolean): Int {
    return if (state) {
        R.drawable.settings_connected
    } else {
        R.drawable.settings_closed
    }
}
