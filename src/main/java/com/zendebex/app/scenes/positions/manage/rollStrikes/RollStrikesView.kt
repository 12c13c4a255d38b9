/*
 * Draws a panel with a "Roll Strikes" title, a close icon and one full-width button for each
 * action item held by the view model. Every exit path ends in viewModel.dismiss(): tapping the
 * close icon calls it at once, while an action button calls it only after the action reports
 * completion. The list is read from a plain view model property during composition, so the buttons
 * reflect whatever that property holds when this view composes.
 */
package com.zendebex.app.scenes.positions.manage.rollStrikes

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
import tasty.ui.util.BouleMenuActionItem

/**
 * Both the Box and the Column paint the same surface colour. The Column applies its background
 * after its padding, so only the Box's background covers the 16/20 dp padded edge.
 */
@Composable
fun RollStrikesView(
    viewModel: RollStrikesViewModel
){
    Box(
        modifier = Modifier
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
                .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
        ) {
            Header(viewModel =viewModel)

            Spacer(modifier = Modifier.height(18.dp))

            ActionItems(viewModel = viewModel)
        }

    }
}

/**
 * SpaceBetween pushes the title and close icon to opposite ends. The 20 dp spacer between them
 * keeps a minimum gap when the title runs long.
 */
@Composable
private fun Header(
    viewModel: RollStrikesViewModel
){
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {

        Text(
            text = "Roll Strikes",
            style = AppTypography.Typography.large525.copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Start,
                lineHeight = 22.sp
            ),
        )

        Spacer(modifier = Modifier.width(20.dp))

        // Closing here dismisses without performing any action item.
        TastyworksIcon.CLOSE.ToCompose(
            modifier = Modifier.clickable(onClick = { viewModel.dismiss() }),
            color = AppTheme.appColors.colorTextIconGeneralSecondary
        )
    }
}

@Composable
fun ActionItems(
    viewModel: RollStrikesViewModel
){
    // A null list renders an empty column, leaving only the header and spacer visible.
    val actionItems = viewModel.actionItems ?: emptyList()
    Column {
        actionItems.forEach{ item ->
            ActionItem(
                viewModel = viewModel, 
                item = item
            )
            // A spacer follows every item, including the last, so the column ends with 8 dp of
            // trailing space; three items take 3×40 + 3×8 = 144 dp.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}


/**
 * A flat (zero elevation), primary-coloured, 40 dp button that shows the item's icon glyph
 * followed by its label.
 */
@Composable
private fun ActionItem(
    viewModel: RollStrikesViewModel,
    item: BouleMenuActionItem
){
    Button(
        modifier = Modifier
            .height(40.dp)
            .fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.appColors.colorBackgroundButtonPrimary
        ),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        onClick = {
            val result = item.perform()
            // Close the sheet once the action has finished
            result.addCompleteListener {
                // Dismissal waits for the listener rather than happening on tap, so the panel
                // stays open until the performed action's result completes.
                viewModel.dismiss()
            }
        },
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is drawn as text in the icon font family. A null icon yields empty text, so
            // the row still lays out, with the label sitting after the 8 dp spacer.
            Text(
                text = item.icon?.string ?: "",
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
                fontSize = AppTypography.FontSize.large,
                fontFamily = AppTypography.FontFamily.zendebexIcons
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = item.text,
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Right,
                lineHeight = 18.sp,
                style = AppTypography.Typography.medium525
            )
        }
    }
}
