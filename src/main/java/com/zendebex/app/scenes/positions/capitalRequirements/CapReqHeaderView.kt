/*
 * Draws the capital requirements screen's top bar: a full-width Compose box at least 60dp tall
 * with a back control on the left, the localized title centered and a refresh icon on the right.
 * It keeps no state; both controls only forward to the CapReqViewModel passed in.
 */
package com.zendebex.app.scenes.positions.capitalRequirements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.view.compose.BackButton

@Composable
fun CapReqHeaderView(viewModel: CapReqViewModel) {
    // Box stacks its children, so each item is placed by its own align modifier, not by the order
    // it is declared in.
    Box(
        modifier = Modifier.fillMaxWidth().heightIn(min = 60.dp).background(
            color = AppTheme.appColors.colorBackgroundGeneralSurface01
        )
    ) {
        // The test tags on the back button and the title let UI tests find them.
        BackButton(
            onClick = { viewModel.dismiss() },
            modifier = Modifier.testTag(TestTagConstants.CapReqHeaderView.backButton.tag)
                .align(Alignment.CenterStart).padding(start = 20.dp)
        )
        Text(
            text = stringResource(id = R.string.capital_requirements),
            modifier = Modifier.align(Alignment.Center)
                .testTag(TestTagConstants.CapReqHeaderView.screenHeaderTitle.tag),
            color = AppTheme.appColors.colorTextIconGeneralPrimary,
            style = AppTypography.Typography.medium525,
        )
        // Size is applied before the end padding, so the 20dp comes out of the 45dp box. The
        // clickable modifier comes after the padding, so the touch area is about 25dp wide, not
        // 45dp.
        Icon(
            painter = painterResource(id = R.drawable.refresh),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterEnd).size(45.dp)
                .padding(end = 20.dp).clickable {
                // This only asks the view model to schedule a refresh. Nothing here waits for or
                // reads the result.
                viewModel.refresh()
            },
            tint = AppTheme.appColors.colorTextIconGeneralPrimary,
        )
    }
}
