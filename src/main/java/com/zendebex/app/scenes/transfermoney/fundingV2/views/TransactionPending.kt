/*
 * Renders a centered panel for a pending money transfer: a row of two avatars joined by an arrow,
 * above a bold title and a secondary subtitle. TransactionPending fills the width with the raised
 * surface color and passes its TransferIconsModel to the private TransferIcons row, which draws
 * the from avatar, the tinted arrow, then the to avatar. Both composables read their colors from
 * LocalAppColors.current, and the previews wrap the panel in AppTheme. The two previews show a
 * deposit and a withdrawal by swapping the bank and account icons between the from and to sides.
 */
package com.zendebex.app.scenes.transfermoney.fundingV2.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.reusable.dataTables.text.TextComponent
import com.zendebex.app.compose.reusable.dataTables.text.TextInline
import com.zendebex.app.compose.reusable.dataTables.text.TextPair
import com.zendebex.app.compose.reusable.general.AvatarView

@Composable
fun TransactionPending(
    titleText: String,
    subtitleText: String,
    transferIconsModel: TransferIconsModel,
    modifier: Modifier = Modifier
) {
    val currentTheme = LocalAppColors.current.theme
    // The children sit space400 apart and stay centered if the column gets extra height. The
    // background is applied before the padding, so the surface color also fills the horizontal
    // padding.
    Column(
        verticalArrangement = Arrangement.spacedBy(
            ThemeDimensions.space400,
            Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .background(currentTheme.colorBackgroundGeneralSurface02Raised)
            .padding(horizontal = ThemeDimensions.space300)
    ) {
        // Column order sets the layout: the icon row sits above the title and subtitle.
        TransferIcons(transferIconsModel)

        // TextPair takes composable slots. The title fills the label slot and the subtitle fills
        // the value slot, both centered with space200 between them.
        TextPair(
            labelText = {
                TextInline(
                    weight = TextComponent.TextInline.Weight.Bolder,
                    variant = TextComponent.TextInline.Variant.Primary,
                    size = TextComponent.TextInline.Size.Large,
                    textAlign = TextAlign.Center,
                    text = titleText
                )
            },
            valueText = {
                TextInline(
                    variant = TextComponent.TextInline.Variant.Secondary,
                    size = TextComponent.TextInline.Size.Default,
                    textAlign = TextAlign.Center,
                    text = subtitleText
                )
            },
            alignment = TextComponent.TextPair.Alignment.Center,
            spacing = ThemeDimensions.space200
        )
    }
}

/**
 * Lays out the model's avatars and arrow from left to right. Which side is the bank and which is
 * the account depends only on the model passed in.
 */
@Composable
private fun TransferIcons(
    model: TransferIconsModel,
    modifier: Modifier = Modifier
) {
    val currentTheme = LocalAppColors.current.theme
    // wrapContentWidth keeps the row as wide as its three icons, so the parent's horizontal
    // centering places the group in the middle.
    Row(
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space200, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .wrapContentWidth()
    ) {
        AvatarView(
            icon = model.fromIcon,
            variant = model.fromVariant
        )
        // The arrow is decorative, so its null contentDescription keeps accessibility services
        // from announcing it. Its resource comes from the model's arrowIcon.
        Icon(
            painter = painterResource(model.arrowIcon),
            contentDescription = null,
            tint = currentTheme.colorTextIconGeneralSecondary
        )
        AvatarView(
            icon = model.toIcon,
            variant = model.toVariant
        )
    }
}

/**
 * Deposit case: the bank icon goes on the from side and the individual account on the to side.
 */
@Composable
@Preview
private fun DepositTransactionPendingPreview() {
    AppTheme {
        TransactionPending(
            titleText = "Your deposit is on its way",
            subtitleText = "Your ACH transfer request of $1,000.00 was successfully submitted. Funds are typically available in 1–2 business days.",
            transferIconsModel = TransferIconsModel(
                fromIcon = R.drawable.ic_ipo_bank,
                toIcon = R.drawable.account_individual,
                fromVariant = AvatarView.Variant.Secondary,
                toVariant = AvatarView.Variant.Account01
            ),
        )
    }
}

/**
 * Withdrawal case: the sides are the reverse of the deposit preview, and the account uses a
 * different avatar variant.
 */
@Composable
@Preview
private fun WithdrawalTransactionPendingPreview() {
    AppTheme {
        TransactionPending(
            titleText = "Your withdrawal is on its way",
            subtitleText = "Your ACH transfer request of $1,000.00 was successfully submitted. Funds are typically available in 1–2 business days.",
            transferIconsModel = TransferIconsModel(
                fromIcon = R.drawable.account_individual,
                toIcon = R.drawable.ic_ipo_bank,
                fromVariant = AvatarView.Variant.Account04,
                toVariant = AvatarView.Variant.Secondary
            ),
        )
    }
}
