/*
 * Builds a 40dp row that puts a title on the left and a dropdown on the right, both taken from one
 * TitledDropDownModel. The row passes model.title to Label and model.dropDownModel to
 * DropDownMenu, then splits the width between them.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.view.dropdownmenu.DropDownMenu
import com.zendebex.app.view.dropdownmenu.TitledDropDownModel

@Composable
fun BracketOrderLabelDropDownMenuRow(
    model: TitledDropDownModel,
    modifier: Modifier = Modifier
) {
    // The height and the 12dp side padding apply to the whole row, so both children share the
    // width left inside the padding.
    Row(
        modifier = modifier
            .height(40.dp)
            .fillMaxWidth()
            .padding(
                horizontal = 12.dp
            ),
    ) {
        // Weights 35 and 65 split that width 35:65. For example, 312dp of inner width gives
        // 109.2dp to the label and 202.8dp to the menu.
        Label(
            label = model.title,
            modifier = Modifier
                .weight(35F)
                .align(Alignment.CenterVertically)
        )
        DropDownMenu(
            model = model.dropDownModel,
            modifier = Modifier
                .weight(65f),
            textPadding = 8.dp
        )
    }
}

@Composable
fun Label(label: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // The full-width Box lets CenterStart pin the text to the left edge of the label's whole
        // share.
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Text(
                text = label,
                modifier = Modifier.align(Alignment.CenterStart),
                style = defaultFontStyle(AppTypography.Typography.medium525)
            )
        }
    }
}
