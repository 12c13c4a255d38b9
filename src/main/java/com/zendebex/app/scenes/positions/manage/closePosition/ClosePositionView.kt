/*
 * Lays out the close-position sheet: a surface-coloured box holding a padded column. The column
 * shows a header row with the title and a close icon, then the order-type items from the view
 * model. The composables keep no state of their own. They read the view model's models and forward
 * the close tap to viewModel.dismiss.
 */
package com.zendebex.app.scenes.positions.manage.closePosition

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.scenes.positions.manage.selectOrderType.SelectOrderTypeItemsView
import tasty.icon.TastyworksIcon

@Composable
fun ClosePositionView(viewModel: ClosePositionViewModel) {
    // The Box and the Column paint the same surface colour. In the Column, padding comes before
    // background, so the Column's colour covers only its inner area. The Box's colour fills the 16
    // dp side and 20 dp top and bottom margins.
    Box(
        modifier = Modifier
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01)
            .wrapContentHeight()
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
                .background(
                    AppTheme.appColors.colorBackgroundGeneralSurface01
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(viewModel)
            Spacer(modifier = Modifier.height(12.dp))
            // Passes the view model's selectOrderTypeModels through unchanged; this view adds no
            // selection logic of its own.
            SelectOrderTypeItemsView(viewModel.selectOrderTypeModels)
        }
    }
}

@Composable
private fun Header(
    viewModel: ClosePositionViewModel,
) {
    // SpaceBetween pushes the title to the start edge and the close icon to the end edge. Top
    // alignment lines the icon up with the top of the title.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "Close Position", style = AppTypography.Typography.large525.copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                fontStyle = FontStyle.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 22.sp
            )
        )

        // The clickable modifier sits on the icon itself, so only the icon's area responds to
        // taps, and closing is left to the view model.
        TastyworksIcon.CLOSE.ToCompose(
            color = AppTheme.appColors.colorTextIconGeneralSecondary,
            modifier = Modifier.clickable {
                viewModel.dismiss()
            },
        )
    }
}
