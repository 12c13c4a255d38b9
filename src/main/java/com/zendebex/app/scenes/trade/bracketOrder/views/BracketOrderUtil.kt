/*
 * Helpers for the bracket order screens that map each BracketOrderType (Trigger, Profit, StopLoss)
 * to its header color, title and icon, and to the legs and price-details models of the matching
 * entry view model in BracketOrderViewModel. A Trigger maps to the trigger entry only for OTOCO
 * orders and to the position entry for every other complex order type. The file also formats a
 * Cost as colored text for a security.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.cylania.trade.model.ComplexOrderType
import com.cylania.trade.model.Cost
import com.cylania.trade.model.Security
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.trade.bracketOrder.BracketEntryContainerHeaderModel
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderType
import com.zendebex.app.scenes.trade.bracketOrder.viewModel.BracketOrderViewModel

@Composable
internal fun ContentSpacer() {
    // An empty Spacer with 12dp top padding serves as a fixed vertical gap between sections.
    Spacer(modifier = Modifier.padding(top = 12.dp))
}

/**
 * Returns an empty AnnotatedString when QuotePriceFormatter gives null. With the short code, the
 * price is in the primary color, followed by " db" in red for a debit or " cr" in green for a
 * credit. For example, "1.25" as a debit renders as "1.25 db".
 */
fun Cost.formatWithSecurity(security: Security?, withShortCode: Boolean): AnnotatedString {
    val price = QuotePriceFormatter.format(value, security)
    return if (price != null) {
        if (withShortCode) {
            val shortCode = if (isDebit) "db" else "cr"
            val shortCodeColor =
                if (isDebit) {
                    AppTheme.appColors.colorTextIconGeneralRed
                } else {
                    AppTheme.appColors.colorTextIconGeneralGreen
                }
            buildAnnotatedString {
                withStyle(
                    SpanStyle(color = AppTheme.appColors.colorTextIconGeneralPrimary)
                ) { append(price) }
                withStyle(
                    SpanStyle(color = shortCodeColor)
                ) { append(" $shortCode") }
            }
        } else {
            val deColor =
                if (isDebit) {
                    AppTheme.appColors.colorTextIconGeneralRed
                } else {
                    AppTheme.appColors.colorTextIconGeneralGreen
                }
            // In "$$price" the first $ is literal and the second interpolates, so "1.25" renders
            // as "$1.25", all red for a debit or green for a credit.
            buildAnnotatedString { withStyle(SpanStyle(color = deColor)) { append("$$price") } }
        }
    } else {
        AnnotatedString("")
    }
}

/**
 * These colors repeat the color choice in getEntryContainerHeaderModel, so a change to one must be
 * copied to the other or the two will disagree.
 */
fun BracketOrderType.getColor(): Color {
    return when (this) {
        BracketOrderType.Trigger -> {
            AppTheme.appColors.colorBorderGeneralNeutral02
        }

        BracketOrderType.Profit -> {
            AppTheme.appColors.colorTextIconGeneralGreen
        }

        BracketOrderType.StopLoss -> {
            AppTheme.appColors.colorTextIconGeneralRed
        }
    }
}

/**
 * Composable because the Profit and StopLoss titles come from stringResource. Trigger has no
 * resource title and shows the caller's triggerTitle, which is empty by default.
 */
@Composable
fun BracketOrderType.getEntryContainerHeaderModel(
    orderMessage: String? = null,
    triggerTitle: String = ""
): BracketEntryContainerHeaderModel {
    val title =
        when (this) {
            BracketOrderType.Trigger -> {
                triggerTitle
            }

            BracketOrderType.Profit -> {
                stringResource(R.string.complex_order_entry_close_at_profit_title)
            }

            BracketOrderType.StopLoss -> {
                stringResource(R.string.complex_order_entry_stop_loss_title)
            }
        }
    val color =
        when (this) {
            BracketOrderType.Trigger -> {
                AppTheme.appColors.colorBorderGeneralNeutral02
            }

            BracketOrderType.Profit -> {
                AppTheme.appColors.colorTextIconGeneralGreen
            }

            BracketOrderType.StopLoss -> {
                AppTheme.appColors.colorTextIconGeneralRed
            }
        }
    val icon =
        when (this) {
            BracketOrderType.Trigger -> {
                R.drawable.ic_symbol_details_icon
            }

            BracketOrderType.Profit -> {
                R.drawable.ic_indicator_up
            }

            BracketOrderType.StopLoss -> {
                R.drawable.ic_indicator_down
            }
        }
    // A non-null orderMessage is put before the title with a space. For example, orderMessage
    // "Sell" with Profit gives "Sell " plus the close-at-profit title.
    val displayTitle =
        if (orderMessage != null) {
            "$orderMessage $title"
        } else {
            title
        }
    return BracketEntryContainerHeaderModel(displayTitle, icon, color)
}

/**
 * Only Trigger looks at complexOrderType. OTOCO reads triggerEntryViewModel, and any other type
 * reads positionEntryViewModel. Profit and StopLoss always use their own entry view models.
 */
fun BracketOrderType.getLegsModel(
    viewModel: BracketOrderViewModel,
    complexOrderType: ComplexOrderType
) =
    when (this) {
        BracketOrderType.Trigger -> {
            if (complexOrderType == ComplexOrderType.OTOCO) {
                viewModel.triggerEntryViewModel.legsDataModel
            } else {
                viewModel.positionEntryViewModel.legsDataModel
            }
        }

        BracketOrderType.Profit -> {
            viewModel.profitEntryViewModel.legsDataModel
        }

        BracketOrderType.StopLoss -> {
            viewModel.lossEntryViewModel.legsDataModel
        }
    }

/**
 * Uses the same branch choice as getLegsModel, so for a given type and order kind the price
 * details and the legs come from the same entry view model.
 */
fun BracketOrderType.getPriceDetailsModel(
    viewModel: BracketOrderViewModel,
    complexOrderType: ComplexOrderType
) =
    when (this) {
        BracketOrderType.Trigger -> {
            if (complexOrderType == ComplexOrderType.OTOCO) {
                viewModel.triggerEntryViewModel.priceDetailsModel
            } else {
                viewModel.positionEntryViewModel.priceDetailsModel
            }
        }

        BracketOrderType.Profit -> {
            viewModel.profitEntryViewModel.priceDetailsModel
        }

        BracketOrderType.StopLoss -> {
            viewModel.lossEntryViewModel.priceDetailsModel
        }
    }
