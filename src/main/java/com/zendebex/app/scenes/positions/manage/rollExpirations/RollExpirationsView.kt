/*
 * Renders a panel that lists roll expiration choices from the view model as full-width buttons,
 * under a header row with a title and a close icon. RollExpirationsView stacks Header and
 * ExpirationItems in a padded column. ExpirationItems draws one ExpirationItem per entry in
 * viewModel.expirationItems and treats null as an empty list. Each button shows a price, a db or
 * cr tag and a date, all read from the view model. Tapping a button calls the item's perform and
 * dismisses through the view model's listener, while the close icon dismisses directly.
 */
package com.zendebex.app.scenes.positions.manage.rollExpirations

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import tasty.icon.TastyworksIcon
import tasty.ui.position.ManagePositionActionMenuFactory

/**
 * Places the title on the left and the close icon on the right using SpaceBetween, with both
 * vertically centred.
 */
@Composable
private fun Header(viewModel: RollExpirationsViewModel) {
    Row (
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = "Roll Expirations",
            style = AppTypography.Typography.large525.copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Start,
                lineHeight = 22.sp
            ),
        )
        // Keeps at least 20dp between the title and the icon when the title runs long.
        Spacer(modifier = Modifier.width(20.dp))
        // Tapping the icon only calls dismiss and performs no item.
        TastyworksIcon.CLOSE.ToCompose(
            modifier = Modifier
                .clickable { viewModel.dismiss() }
            ,
            color = AppTheme.appColors.colorTextIconGeneralSecondary
        )
    }
}

@Composable
fun RollExpirationsView(viewModel: RollExpirationsViewModel) {
    // The outer box paints the surface colour across the full width, and its height follows the
    // content.
    Box (
        modifier = Modifier
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
            .wrapContentHeight()
            .fillMaxWidth()
        ,
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before background, so this background covers only the padded-in area, and
        // the outer box fills the 16dp and 20dp margins with the same colour.
        Column (
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 20.dp,
                    end = 16.dp,
                    bottom = 20.dp
                )
                .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(viewModel)
            Spacer(modifier = Modifier.height(18.dp))
            ExpirationItems(viewModel)
        }
    }
}

@Composable
fun ExpirationItems(viewModel: RollExpirationsViewModel) {
    // A null list renders no rows instead of failing.
    val expirations = viewModel.expirationItems ?: listOf()

    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A spacer follows every row, including the last, so three items leave three 8dp gaps.
        expirations.forEach { item ->
            ExpirationItem(viewModel, item)
            Spacer(Modifier.height(8.dp))
        }
    }
}

@Composable
private fun ExpirationItem(viewModel: RollExpirationsViewModel, item: ManagePositionActionMenuFactory.RollExpirationMenuItem) {

    // Material Button content is a RowScope, so the texts below sit in one row, and that scope is
    // what allows the weight modifier further down.
    Button(
        modifier = Modifier.height(40.dp).fillMaxWidth(),
        onClick = {
            item.perform().addCompleteListener {
                // dismiss is not called at tap time. It is registered as a complete listener on
                // the value that perform returns.
                viewModel.dismiss()
            }
        },
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.appColors.colorBackgroundButtonPrimary
        )
    ) {
        Text(
            text = viewModel.priceText(item),
            color = AppTheme.appColors.colorTextIconGeneralPrimary,
            textAlign = TextAlign.Right,
            lineHeight = 18.sp,
            style = AppTypography.Typography.medium525
        )
        Spacer(modifier = Modifier.width(5.dp))
        // isDebit is read twice, once for the label and once for the colour: true gives "db" in
        // red and false gives "cr" in green.
        Text(
            text = if (viewModel.isDebit(item)) "db" else "cr",
            color = if (viewModel.isDebit(item)) AppTheme.appColors.colorTextIconGeneralRed else AppTheme.appColors.colorTextIconGeneralGreen,
            textAlign = TextAlign.Right,
            lineHeight = 18.sp,
            style = AppTypography.Typography.medium525
        )
        // The weighted spacer takes all remaining width and pushes the date to the button's right
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        // The date is shown in blue when isActiveDate is true and in the secondary colour
        // otherwise.
        Text(
            text = viewModel.dateText(item),
            color = if (viewModel.isActiveDate(item)) AppTheme.appColors.colorTextIconGeneralBlue else AppTheme.appColors.colorTextIconGeneralSecondary,
            textAlign = TextAlign.Right,
            lineHeight = 18.sp,
            style = AppTypography.Typography.medium525
        )
    }
}
