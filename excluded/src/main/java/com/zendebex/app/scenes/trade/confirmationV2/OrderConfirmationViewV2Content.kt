/*
 * Lays out the order confirmation screen as a scrolling column of sections above a footer that
 * stays in place. The caller passes in precomputed data models and several pieces of shared
 * mutable state. Tapping the account card writes the tap's y offset into clickPositionY and
 * toggles isAccountButtonSelected. The footer box writes its measured height into footerHeight.
 * The scrolling column reads isAccountButtonSelected and footerHeight back to size its last
 * spacer, so the footer measurement feeds later layouts of the content above it. The account card
 * is shown only when the selected account has a value, and its switch button needs more than one
 * account option.
 */
package com.zendebex.app.scenes.trade.confirmationV2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cylania.trade.model.Cost
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.bottomDoneContainerHeight
import com.zendebex.app.scenes.trade.bracketOrderV2.model.BracketOrderConfirmationData
import com.zendebex.app.scenes.trade.bracketOrderV2.views.BracketConfirmationView
import com.zendebex.app.scenes.trade.bracketOrderV2.views.OcoConfirmationSection
import com.zendebex.app.scenes.trade.confirmationV2.account.AccountDataModel
import com.zendebex.app.scenes.trade.confirmationV2.account.AccountSection
import com.zendebex.app.test.TestTagConstants

/**
 * The content column of the Confirmation V2 body.
 * Renders the precomputed [dataModel] / [footerDataModel] and the [bracketData]
 * section (OCO or standard bracket) plus the account section.
 */
@Composable
internal fun OrderConfirmationViewV2Content(
    accountDataModel: AccountDataModel,
    dataModel: OrderConfirmationDataModel,
    footerDataModel: OrderConfirmationFooterDataModel,
    bracketData: BracketOrderConfirmationData?,
    isAccountButtonSelected: MutableState<Boolean>,
    clickPositionY: MutableFloatState,
    footerHeight: MutableState<Dp>,
    scrollState: ScrollState,
    density: Density,
    bpEffect: Cost,
    bpBefore: String,
    bpAfter: String,
    onKeyInfoLinkClicked: () -> Unit,
    onShowFullCostDetailsClicked: () -> Unit
) {
    // The outer column fills the available space and holds two children: the weighted scrolling
    // column and the footer box, which gets its own measured height.
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives this column all the height the footer does not use. That bounded height
        // is what lets verticalScroll scroll the sections instead of growing the column past the
        // screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space300)
        ) {
            // The comparison with true turns the nullable result of the safe call into a plain
            // condition. A null bracketData goes to OrderSection with isSimpleOrder true. A
            // bracket with isOcoOrder true goes to OcoConfirmationSection. Any other bracket goes
            // to OrderSection with isSimpleOrder false.
            if (bracketData?.isOcoOrder == true) {
                // Use simplified OCO-specific confirmation section
                OcoConfirmationSection(
                    symbol = bracketData.symbol,
                    positionDescription = bracketData.positionDescription,
                    isHalted = dataModel.isHalted,
                    isHtb = dataModel.hardToBorrow
                )
            } else {
                // Use standard order section for regular orders and standard brackets
                OrderSection(
                    dataModel = dataModel,
                    onShowFullCostDetailsClicked = onShowFullCostDetailsClicked,
                    isSimpleOrder = bracketData == null,
                    showHaltCard = dataModel.isCryptoOrder
                )
            }

            // Bracket Confirmation View for standard brackets (non-OCO)
            bracketData?.let { data ->
                BracketConfirmationView(
                    profitEntry = data.profitEntryData,
                    lossEntry = data.lossEntryData,
                    isDebit = data.isStopLossDebitOrder,
                    actionText = data.actionText,
                    netLabelContent = {
                        OrderConfirmViewLabel(
                            modifier = Modifier.fillMaxWidth(),
                            labelMaxLines = dataModel.netLabelMaxLines,
                            estimatedCostLabel = dataModel.estimatedCostLabel,
                            costEffectLabel = dataModel.costEffectTitle,
                            costOfPriceLabel = dataModel.costOfPriceLabel,
                            orderFee = dataModel.orderFee,
                            onFullCostDetailsClicked = onShowFullCostDetailsClicked
                        )
                    }
                )
            }

            // Account row card
            accountDataModel.selectedAccount?.value?.let { account ->
                AccountSection(
                    icon = AccountDataModel.getIcon(account),
                    title = accountDataModel.selectedAccount.title,
                    subTitle = accountDataModel.selectedAccount.subTitle,
                    showSwitchAccountButton = accountDataModel.accountOptions.size > 1 && dataModel.showSwitchAccountButton,
                    accountAccentColor = accountDataModel.getIconColor(account),
                    isExpanded = isAccountButtonSelected.value,
                    onClick = { offset ->
                        clickPositionY.floatValue = offset.y
                        isAccountButtonSelected.value = !isAccountButtonSelected.value
                    },
                    buyingPowerBefore = bpBefore,
                    buyingPowerAfter = bpAfter,
                    bpEffect = bpEffect
                )
            }

            // Key information link
            if (dataModel.showKeyInfoLink) {
                // The modifiers apply in order: padding first, then the 20 by 20 dp minimum size,
                // then clickable. So the tappable area is the inner, at least 20 dp region and
                // does not include the horizontal padding.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = ThemeDimensions.space300)
                        .defaultMinSize(minWidth = 20.dp, minHeight = 20.dp)
                        .clickable(onClick = onKeyInfoLinkClicked)
                ) {
                    KeyInformationLink()
                }
            }

            // While the account selection is open, keep the content clear
            // of the bottom done container area.
            if (isAccountButtonSelected.value) {
                // The spacer's height is the gap between bottomDoneContainerHeight and the
                // footer's measured height in dp. For example, 120 and 80 give a 40 dp spacer,
                // which lets the last sections scroll clear of the done container while account
                // selection is open.
                Spacer(
                    modifier = Modifier.height(
                        (bottomDoneContainerHeight - footerHeight.value.value).dp
                    )
                )
            } else {
                // Arrangement.spacedBy still puts a space300 gap before this spacer, so the column
                // ends with that gap even while account selection is closed.
                Spacer(modifier = Modifier.height(ThemeDimensions.space000))
            }
        }

        // Footer
        Box(
            modifier = Modifier
                .onSizeChanged { footerHeight.value = with(density) { it.height.toDp() } }
                .testTag(TestTagConstants.Trade.ConfirmationV2.Footer.container.tag),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The enclosing box converts each new pixel height to dp with the given density and
            // stores it in footerHeight. Any change in footer size therefore updates the spacer in
            // the scrolling column.
            Footer(footerDataModel = footerDataModel)
        }
    }
}
