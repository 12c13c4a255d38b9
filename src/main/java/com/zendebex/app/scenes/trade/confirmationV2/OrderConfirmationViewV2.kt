/*
 * Renders the order confirmation screen as a fixed header above a scrolling body. The body holds
 * the order card, cost summary, account section and key-information link, with a footer laid over
 * its bottom edge. OrderConfirmationViewV2 passes its scroll state down so the header shows a
 * separator once the body scrolls. It also measures the footer so the body keeps matching space at
 * its end. The footer variant and submit button colour come from OrderConfirmationFooterDataModel
 * through getSubmitButtonColor. A modal bottom sheet with near-empty content wraps the body and is
 * shown or hidden from a boolean state, with a scroll adjustment before it opens.
 */
package com.zendebex.app.scenes.trade.confirmationV2

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.cylania.trade.model.Cost
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.HeaderBottomBorder
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.consumePointerEvents
import com.zendebex.app.scenes.trade.bracketOrderV2.model.BracketOrderConfirmationData
import com.zendebex.app.scenes.trade.confirmation.DefaultFooter
import com.zendebex.app.scenes.trade.confirmation.ErrorFooter
import com.zendebex.app.scenes.trade.confirmation.WarningDepositFooter
import com.zendebex.app.scenes.trade.confirmation.WarningSubmitFooter
import com.zendebex.app.scenes.trade.confirmationV2.account.AccountDataModel
import com.zendebex.app.scenes.trade.confirmationV2.account.AccountSection
import com.zendebex.app.scenes.trade.confirmationV2.views.ConfirmationSection
import com.zendebex.app.scenes.trade.confirmationV2.views.OrderRow
import com.zendebex.app.scenes.trade.tradeV2components.CloseButton
import com.zendebex.app.scenes.trade.tradeV2components.SectionSpacer
import com.zendebex.app.scenes.trade.tradeV2components.TifRow
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.TradeCard
import com.zendebex.app.test.TestTagConstants.Trade
import kotlinx.coroutines.launch
import unnamed.costRow
import unnamed.cryptoCostRow

/**
 * Shows the optional notice above exactly one footer variant, in fixed priority: deposit warning,
 * then error, then submit warning, then the default footer. For example, with showDepositMessage
 * and showErrorMessage both true, only the deposit footer appears and the error message is never
 * drawn.
 */
@Composable
private fun Footer(model: OrderConfirmationFooterDataModel) {
    Column {
        // The notice is drawn only when the string is non-null, and its zero bottom padding puts
        // it directly on top of the footer below.
        model.zeroHashTradingNotice?.let {
            val theme = LocalAppColors.current.theme
            Text(
                text = it,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        start = ThemeDimensions.space300,
                        top = ThemeDimensions.space200,
                        end = ThemeDimensions.space300,
                        bottom = ThemeDimensions.space000
                    )
                    .testTag(Trade.ConfirmationV2.Footer.zeroHashTradingNoticeLabel.tag),
                style = AppTypography.Typography.xSmall400.copy(
                    color = theme.colorTextIconGeneralSecondary,
                    textAlign = TextAlign.Center
                ),
                color = theme.colorTextIconGeneralSecondary
            )
        }
        if (model.showDepositMessage) {
            // The deposit button is enabled only for the owner account, and no submit callback is
            // passed to this footer.
            WarningDepositFooter(
                message = model.depositFundsMessage,
                isUnderlyingTradeV2 = true,
                onDepositClicked = model.onDepositFundsClicked,
                isDepositEnabled = model.isOwnerAccount
            )
        } else if (model.showErrorMessage) {
            // No submit callback is passed here either; the compact order summary is still shown
            // alongside the error.
            ErrorFooter(
                message = model.errorMessage,
                isUnderlyingTradeV2 = true,
                compactOrderSummary = model.reviewButtonOrderSummary
            )
        } else if (model.showWarningMessage) {
            // The warning and default footers share one colour rule, so a roll or OCO order gets
            // the inverted colour in both.
            WarningSubmitFooter(
                message = model.warningMessage,
                isUnderlyingTradeV2 = true,
                onSubmitClicked = model.onSubmitClicked,
                compactOrderSummary = model.reviewButtonOrderSummary,
                submitButtonColor = getSubmitButtonColor(model.isRollFutures, model.isOcoOrder, model.isBuyOrder)
            )
        } else {
            // Fallback when no message flag is set; submit is always enabled in this branch.
            DefaultFooter(
                isUnderlyingTradeV2 = true,
                isSubmitEnabled = true,
                onSubmitClicked = model.onSubmitClicked,
                compactOrderSummary = model.reviewButtonOrderSummary,
                submitButtonColor = getSubmitButtonColor(model.isRollFutures, model.isOcoOrder, model.isBuyOrder)
            )
        }
    }
}

/**
 * Bar with a centred title and a close button; the caller decides on the bottom border by passing
 * whether the body has scrolled away from the top.
 */
@Composable
private fun Header(
    showBottomSeparator: Boolean,
    onCloseClicked: () -> Unit
) {
    val theme = LocalAppColors.current.theme
    val headerTestTag = Trade.ConfirmationV2.Header
    Column {
        // Equal min and max pin the bar at exactly 60dp whatever the title's font scale.
        Box(modifier = Modifier
            .heightIn(min = 60.dp, max = 60.dp)
            .padding(horizontal = ThemeDimensions.space200)
            .fillMaxWidth()
            .testTag(headerTestTag.container.tag)
        ) {
            Text(
                text = stringResource(id = R.string.confirmation_page_title),
                modifier = Modifier
                    .align(Alignment.Center)
                    .testTag(headerTestTag.titleLabel.tag),
                style = AppTypography.Typography.large525,
                color = theme.colorTextIconGeneralPrimary
            )

            CloseButton(
                onCloseClicked = onCloseClicked,
                testTag = headerTestTag.closeButton.tag,
                color = theme.colorTextIconGeneralSecondary
            )
        }
        if (showBottomSeparator) {
            HeaderBottomBorder()
        }
    }
}

/**
 * Emits the link text, a gap and an expand icon with no layout of its own, so they take the
 * arrangement of the enclosing scope. The caller wraps them in a clickable Row, so all three line
 * up horizontally and share one tap target.
 */
@Composable
private fun KeyInformationLink() {
    val theme = LocalAppColors.current.theme
    Text(
        text = stringResource(R.string.key_information_docs_link),
        style = AppTypography.Typography.medium400.copy(textDecoration = TextDecoration.Underline),
        color = theme.colorTextIconGeneralPrimary
    )

    // A width spacer only adds horizontal room, which only has an effect when this is called
    // inside a Row.
    Spacer(modifier = Modifier.width(ThemeDimensions.space150))

    // The icon is decorative, hence the null content description; the text carries the meaning for
    // accessibility.
    Icon(
        painter = painterResource(R.drawable.ic_expand),
        contentDescription = null,
        tint = theme.colorTextIconGeneralPrimary,
        modifier = Modifier.size(ThemeDimensions.size400)
    )
}

/**
 * Emits three label/value rows for last, bid and ask straight into the caller's column, after a
 * larger top gap and with small gaps between rows.
 */
@Composable
private fun LastBidAskSection(lastInfo: String, bidInfo: String, askInfo: String) {

    val theme = LocalAppColors.current.theme
    val testTags = Trade.ConfirmationV2.Content.OrderDetails

    Spacer(modifier = Modifier.height(ThemeDimensions.space300))
    Row (
        modifier = Modifier
            .padding(horizontal = ThemeDimensions.space300)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ){
        Text(
            text = stringResource(id = R.string.last),
            modifier = Modifier.testTag(testTags.lastTitleLabel.tag),
            style = AppTypography.Typography.medium400,
            color = theme.colorTextIconGeneralSecondary)
        // The weighted spacer takes all free width in the row, pushing the value to the right
        // edge; the bid and ask rows repeat this pattern.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = lastInfo,
            modifier = Modifier.testTag(testTags.lastDescriptionLabel.tag),
            style = AppTypography.Typography.medium400,
            color = theme.colorTextIconGeneralSecondary)
    }
    Spacer(modifier = Modifier.height(ThemeDimensions.size050))
    Row (
        modifier = Modifier
            .padding(horizontal = ThemeDimensions.space300)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ){
        Text(
            text = stringResource(id = R.string.bid),
            modifier = Modifier.testTag(testTags.bidTitleLabel.tag),
            style = AppTypography.Typography.medium400,
            color = theme.colorTextIconGeneralSecondary)

        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = bidInfo,
            modifier = Modifier.testTag(testTags.bidDescriptionLabel.tag),
            style = AppTypography.Typography.medium400,
            color = theme.colorTextIconGeneralSecondary)
    }
    Spacer(modifier = Modifier.height(ThemeDimensions.size050))
    Row (
        modifier = Modifier
            .padding(horizontal = ThemeDimensions.space300)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ){
        Text(
            text = stringResource(id = R.string.ask),
            modifier = Modifier.testTag(testTags.askTitleLabel.tag),
            style = AppTypography.Typography.medium400,
            color = theme.colorTextIconGeneralSecondary)

        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = askInfo,
            modifier = Modifier.testTag(testTags.askDescriptionLabel.tag),
            style = AppTypography.Typography.medium400,
            color = theme.colorTextIconGeneralSecondary)
    }
}

/**
 * Root of the screen. The scrolling column and the footer Box are stacked in one Box, so the
 * footer overlaps the content instead of following it. The footer's measured height is fed back as
 * bottom padding on the column.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun OrderConfirmationViewV2(
    onCloseClicked: () -> Unit,
    dataModel: OrderConfirmationDataModel,
    accountDataModel: AccountDataModel,
    onShowFullCostDetailsClicked: () -> Unit,
    bpBefore: String,
    bpAfter: String,
    onKeyInfoLinkClicked: () -> Unit,
    footerDataModel: OrderConfirmationFooterDataModel,
    bpEffect: Cost?,
    bracketData: BracketOrderConfirmationData? = null
) {
    // Routes the system back gesture to the same callback as the header's close button.
    BackHandler { onCloseClicked.invoke() }
    val theme = LocalAppColors.current.theme
    // BoxWithConstraints supplies maxHeight, which the sheet effect reads as the visible height
    // when it computes its scroll target.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(color = theme.colorBackgroundGeneralSurface01Deeper)
            .consumePointerEvents()
    ) {
        // The sheet starts hidden and skips the half-expanded stop, so show() goes straight to the
        // expanded state.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        val scrollState = rememberScrollState()
        // Visibility flag for the sheet; the LaunchedEffect below is keyed on it.
        val showBottomSheet = remember { mutableStateOf(false) }
        // Read only by the sheet effect: scrolling to this offset minus the visible height brings
        // that pixel position to the bottom edge of the viewport.
        val sheetScrollOffset = remember { mutableFloatStateOf(0f) }
        val density = LocalDensity.current
        val scope = rememberCoroutineScope()
        // Starts at 0dp, so the body has no bottom space until the footer is first measured; the
        // footer's onGloballyPositioned callback writes it.
        val footerHeight = remember { mutableStateOf(0.dp) }

        // Shows or hides the sheet whenever its visibility flag changes
        LaunchedEffect(showBottomSheet.value) {
            // A change of the flag cancels and restarts this effect, so a hide request interrupts
            // a show that is still suspended.
            if (showBottomSheet.value) {
                // Example: an offset of 2000px with a 1500px visible height scrolls the body to
                // 500px. An offset of 1000px gives -500, which coerceAtLeast clamps to 0, the top.
                val visibleHeight = with(density) { maxHeight.toPx() }
                // The scroll runs in its own coroutine so it animates at the same time as
                // sheetState.show(), which suspends until the sheet finishes opening.
                scope.launch {
                    scrollState.animateScrollTo(
                        (sheetScrollOffset.floatValue - visibleHeight).toInt().coerceAtLeast(0)
                    )
                }
                sheetState.show()
            } else {
                sheetState.hide()
            }
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // The header sits outside the sheet layout, so it stays fixed while the body scrolls;
            // its separator shows whenever the scroll position is above zero.
            Header(
                showBottomSeparator = scrollState.value != 0,
                onCloseClicked = onCloseClicked
            )
            // The sheet content is only a 1dp spacer, with a transparent background, an
            // Unspecified scrim and gestures disabled, so it cannot be dragged and moves only
            // through sheetState in the effect above. The whole body, footer included, drops to
            // 70% opacity while dataModel reports loading.
            ModalBottomSheetLayout(
                sheetContent = {
                    Spacer(modifier = Modifier.height(1.dp))
                },
                modifier = Modifier
                    .testTag(Trade.ConfirmationV2.Content.container.tag)
                    .alpha(if (dataModel.isLoading) 0.7f else 1f),
                sheetState = sheetState,
                sheetGesturesEnabled = false,
                sheetElevation = 6.dp,
                sheetBackgroundColor = Color.Transparent,
                scrimColor = Color.Unspecified,
                content = {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Padding is applied after verticalScroll, so it becomes extra space at
                        // the end of the scrollable content and the last items can scroll clear of
                        // the overlaid footer. Example: a 240px footer at density 3 gives 80dp of
                        // trailing space.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(scrollState)
                                .padding(bottom = footerHeight.value)
                        ) {
                            OrderSection(dataModel, onShowFullCostDetailsClicked)
                            // The account section appears only when an account is selected. Here
                            // it is read-only: no switch, no selection highlight and an empty
                            // click handler.
                            accountDataModel.selectedAccount?.let { selected ->
                                AccountSection(
                                    icon = AccountDataModel.getIcon(selected.value),
                                    accountName = selected.title,
                                    accountId = selected.subTitle,
                                    showSwitch = false,
                                    accountColor = accountDataModel.getIconColor(selected.value),
                                    bpBefore = bpBefore,
                                    bpAfter = bpAfter,
                                    onClick = {},
                                    isSelected = false,
                                    bpEffect = bpEffect
                                )
                            }

                            // The clickable Row supplies both the horizontal layout and the tap
                            // target for the link's text, gap and icon.
                            Row(modifier = Modifier.clickable(onClick = onKeyInfoLinkClicked)) {
                                KeyInformationLink()
                            }
                        }
                        // Aligned to the bottom of the Box that also holds the scrolling column,
                        // so it floats over the content. Each layout pass reports its pixel
                        // height, which is converted to dp with the current density.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .onGloballyPositioned {
                                    // Writing this state recomposes the scroll column with the new
                                    // padding. The write runs on every layout, but storing an
                                    // equal dp value does not trigger another recomposition.
                                    footerHeight.value = with(density) { it.size.height.toDp() }
                                }
                        ) {
                            Footer(footerDataModel)
                        }
                    }
                }
            )
        }
    }
}

/**
 * Each test object from ConfirmationPreviewParameterProvider picks the bracket data and crypto
 * flag; the order, account, buying-power and cost values are fixed samples.
 */
@Preview
@Composable
fun OrderConfirmationViewV2Preview(@PreviewParameter(ConfirmationPreviewParameterProvider::class) input: ConfirmationPreviewParameterProvider.TestObject) {
    AppTheme(){
        // The OCO argument compares with == true, so a missing bracketData yields false.
        OrderConfirmationViewV2(
            onCloseClicked = {},
            dataModel = OrderConfirmationDataModel.previewData,
            accountDataModel = AccountDataModel.previewData,
            onShowFullCostDetailsClicked = {},
            bpBefore = "$100,000.00",
            bpAfter = "$77,262.27",
            onKeyInfoLinkClicked = {},
            footerDataModel = OrderConfirmationFooterDataModel.previewData(
                input.bracketData?.isOcoOrder == true,
                input.isCryptoOrder
            ),
            bpEffect = Cost.credit(200.0),
            bracketData = input.bracketData,
        )
    }
}


/**
 * Builds the order card, made of the order row, price and time in force, and, unless
 * showSummarySection is false, a cost summary below it. The call in OrderConfirmationViewV2 passes
 * only two arguments, so there the summary is shown and isCryptoOrder stays false, selecting
 * costRow.
 */
@Composable
private fun OrderSection(dataModel: OrderConfirmationDataModel, onShowFullCostDetailsClicked: () -> Unit, showSummarySection : Boolean = true, isCryptoOrder: Boolean = false) {
    val theme = LocalAppColors.current.theme
    TradeCard(
        content = {
            Column {
                OrderRow(
                    orderSummary = dataModel.orderSummary,
                    orderDescription = dataModel.orderDescription,
                    rollFuturesSymbolAndDateModel = dataModel.rollFuturesSymbolAndDateModel,
                    isHalted = dataModel.isHalted,
                    hardToBorrow = dataModel.hardToBorrow,
                )
                SectionSpacer()
                // PriceRow also emits the last/bid/ask rows into this Column unless the data model
                // hides them.
                PriceRow(dataModel.priceDescription, dataModel.hidePriceDetailsSection, dataModel.lastInfo, dataModel.bidInfo, dataModel.askInfo)
                SectionSpacer()
                val tifTitleTag = Trade.ConfirmationV2.Content.OrderDetails
                // Inside with, tifDescription resolves to dataModel.tifDescription.
                with(dataModel) {
                    TifRow(tifDescription, tifTitleTag.tifTitleLabel, tifTitleTag.tifDescriptionLabel)
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = ThemeDimensions.space300),
        backgroundColor = theme.colorBackgroundGeneralSurface02Raised
    )
    if (showSummarySection) {
        ConfirmationSection(
            header = R.string.summary_title,
            topIcon = R.drawable.ic_summary,
            content = {
                Column {
                    // Crypto orders get only the estimated trade cost and the commission
                    // disclosure. Other orders get the full breakdown and the callback that opens
                    // the full cost details.
                    if (isCryptoOrder) {
                        cryptoCostRow(estTradeCost = dataModel.estTradeCost, cryptoCommissionFeeDisclaimer = dataModel.commissionsDisclosure)
                    } else {
                        costRow(
                            estTotalCost = dataModel.estTotalCost,
                            estTradeCost = dataModel.estTradeCost,
                            commission = dataModel.commission,
                            fees = dataModel.fees,
                            estAdditionalCost = dataModel.estAdditionalCost,
                            onShowFullCostDetailsClicked = onShowFullCostDetailsClicked,
                            showEstTradeCost = dataModel.showEstTradeCost
                        )
                    }
                }
            },
            modifier = Modifier
        )
    }
}

/**
 * The price title and description form one Row. The last/bid/ask block is emitted after that Row
 * into the caller's column, and is skipped when hidePriceDetailsSection is true.
 */
@Composable
fun PriceRow(priceDescription: String, hidePriceDetailsSection: Boolean, lastInfo: String, bidInfo: String, askInfo: String) {
    val theme = LocalAppColors.current.theme
    val testTags = Trade.ConfirmationV2.Content.OrderDetails

    Row(
        modifier = Modifier
            .padding(horizontal = ThemeDimensions.space300)
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text = stringResource(id = R.string.price_title),
                modifier = Modifier.testTag(testTags.priceTitleLabel.tag),
                style = AppTypography.Typography.medium400,
                color = theme.colorTextIconGeneralSecondary
            )
            Spacer(modifier = Modifier.height(ThemeDimensions.space050))
            Text(
                text = priceDescription,
                modifier = Modifier.testTag(testTags.priceDescriptionLabel.tag),
                style = AppTypography.Typography.medium400,
                color = theme.colorTextIconGeneralPrimary
            )
        }
    }
    if (!hidePriceDetailsSection) {
        LastBidAskSection(lastInfo, bidInfo, askInfo)
    }
}

/**
 * Composable only because it reads the theme from LocalAppColors. Roll-futures and OCO orders take
 * precedence over side: an OCO buy gets the inverted colour, not green. Otherwise a buy gets green
 * and any other order gets red.
 */
@Composable
private fun getSubmitButtonColor(
    isRollFutures: Boolean,
    isOcoOrder: Boolean,
    isBuyOrder: Boolean
): Color {
    val theme = LocalAppColors.current.theme
    return if (isRollFutures || isOcoOrder)
        theme.colorBackgroundButtonInverted
    else if (isBuyOrder)
        theme.colorBackgroundButtonGreen
    else
        theme.colorBackgroundButtonRed
}
