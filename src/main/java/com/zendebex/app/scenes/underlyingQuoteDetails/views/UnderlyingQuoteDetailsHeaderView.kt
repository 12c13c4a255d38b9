/*
 * Draws the header row for a quote details view from one model: a back button on the left, the
 * symbol with its halted, hard-to-borrow and description details in the middle, and watchlist and
 * alert actions on the right. The composable keeps no state of its own, and every tap calls a
 * callback held by the model. The back and alert buttons get test tags from the private helper at
 * the end, which adds a fixed view name to each.
 */
package com.zendebex.app.scenes.underlyingQuoteDetails.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.extension.consumePointerEvents
import com.zendebex.app.scenes.underlyingQuoteDetails.UnderlyingQuoteDetailsHeaderModel
import com.zendebex.app.view.compose.BackButton
import com.zendebex.app.view.homeheader.HeaderSymbolAndSubtitle
import tasty.icon.TastyworksIcon
import tasty.mobile.util.AccessibilityHelper

@Composable
fun UnderlyingQuoteDetailsHeader(
    model: UnderlyingQuoteDetailsHeaderModel
) {
    // Child weights of 0.4, 1 and 0.4 share the width left after the 12dp padding, so the middle
    // takes 1/1.8, about 56%, and each side about 22%.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackButton(
            onClick = model.onBackClick,
            modifier = Modifier
                .weight(.4f)
                .semantics(mergeDescendants = false) {
                    // With mergeDescendants set to false, this tag stays on the back button's own
                    // node instead of joining its children into one.
                    testTag = getAccessibilityId(AccessibilityHelper.BUTTON, "back")
                }
        )

        // The middle column has the largest weight, so a long symbol or description has the most
        // room before the side columns limit it.
        HeaderSymbolAndSubtitle(
            symbol = model.symbol,
            isHalted = model.isHalted,
            hardToBorrow = model.hardToBorrow,
            description = model.description,
            modifier = Modifier
                .weight(1f)
                .consumePointerEvents(),
        )

        // Inside its 0.4 share, this nested row uses End arrangement to push both action icons
        // against the right edge.
        Row(
            modifier = Modifier
                .weight(.4f)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This icon uses a plain clickable rather than IconButton, so its touch area is only
            // the 24dp icon. It also gets no test tag, unlike the two buttons.
            Icon(
                painter = painterResource(R.drawable.ic_watchlist_round),
                contentDescription = stringResource(R.string.add_symbol_to_new_list),
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        model.onWatchlistClick()
                    },
                tint = AppTheme.appColors.colorTextIconGeneralSecondary
            )

            Spacer(modifier = Modifier.width(10.dp))

            // A Material IconButton gives the alert action a touch target larger than its 24-unit
            // icon.
            IconButton(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    testTag = getAccessibilityId(AccessibilityHelper.BUTTON, "add alert")
                },
                onClick = { model.onShowCreateAlertDialog() }
            ) {
                TastyworksIcon.ALERT_ADD.ToCompose(
                    size = 24.sp,
                    color = AppTheme.appColors.colorTextIconGeneralSecondary
                )
            }
        }
    }
}

/**
 * Both button tags pass through here, so they share the same view name and differ only in the
 * description.
 */
private fun getAccessibilityId(viewType: AccessibilityHelper, viewDescription: String) =
    AccessibilityHelper.identifier(viewType, "UnderlyingQuoteDetailsHeaderView", viewDescription)
