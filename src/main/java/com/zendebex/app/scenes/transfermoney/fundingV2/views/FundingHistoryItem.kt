/*
 * Draws one funding history entry. FundingHistoryItem passes the item's description to
 * NavigationCardView as the title, and builds the subtitle with SubtitleView from the same item.
 * SubtitleView takes the label's text, icon and color from the item's status, then places the date
 * string next to it. The preview shows a completed item inside AppTheme.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent
import com.zendebex.app.compose.reusable.dataTables.text.TextInline
import com.zendebex.app.compose.reusable.dataTables.text.TextPairRow
import com.zendebex.app.compose.reusable.general.IconView
import com.zendebex.app.compose.reusable.navigation.NavigationCardView
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.transfermoney.fundingV2.model.FundingHistoryItemData

/**
 * Renders one funding history entry as a navigation card: the description is the title and the
 * subtitle puts the status before the date, in one row.
 */
@Composable
fun FundingHistoryItem(
    data: FundingHistoryItemData,
    modifier: Modifier = Modifier,
) {
    NavigationCardView(
        title = data.description,
        subtitle = {
            SubtitleView(data)
        },
        onClick = {},
        modifier = modifier,
        false,
    )
}

@Preview(showBackground = true)
@Composable
private fun FundingHistoryItemPreview(
   
) {
    AppTheme {
        // With COMPLETED status, the preview shows that status's text and icon, colored by its
        // variant, next to the fixed sample date.
        FundingHistoryItem(
            data = FundingHistoryItemData(
                description = "description",
                date = "Jan 12th, 2021",
                status = Status.COMPLETED,
                onClick = {},
            )
        )
    }
}

@Composable
private fun SubtitleView(data: FundingHistoryItemData) {
    // Read once, so the icon tint and the date color come from the same current theme.
    val theme = LocalAppColors.current.theme
    // The status variant goes to both the icon tint and TextInline, so the icon and the label use
    // the same variant. The date string is shown exactly as stored, without formatting, in the
    // secondary text color.
    TextPairRow(
        labelText = {
            TextInline(
                stringResource(data.status.getText()),
                iconView = {
                    IconView(
                        icon = data.status.getIcon(),
                        size = IconView.Size.Small,
                        tint = data.status.getVariant().getColor(theme),
                    )
                },
                variant = data.status.getVariant(),
                type = TextComponent.TextInline.Type.IconLeft,
            )
        },
        valueText = {
            Text(
                text = data.date,
                color = theme.colorTextIconGeneralSecondary,
                style = AppTypography.Typography.small400,
            )
        },
        alignment = TextComponent.TextPairRow.Alignment.Left,
    )
}
