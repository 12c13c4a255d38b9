/*
 * Renders a full-screen costs and charges sheet for a trade confirmation from the fee strings and
 * states held by CostsAndChargesViewModel. CostsAndChargesView stacks a heading, a scrolling body
 * and a bottom button that runs dismiss. The body shows a link paragraph, opening and closing cost
 * blocks, an optional margin interest row and the total. Each expandable cost block keeps its own
 * remembered expand flags, and its fee rows can open an info dialog. Dialog visibility always
 * travels as a MutableState<Boolean>: a tap sets it true, and dismissing the dialog or tapping its
 * close icon sets it false. All text styles start from defaultTextStyle.
 */
package com.zendebex.app.scenes.trade.confirmation

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.trade.TradeCoordinator
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl

/**
 * Takes over the whole screen. dismiss is wired to the heading close icon, which is shown only for
 * non-crypto trades, and to the bottom button, which is always shown.
 */
@Composable
fun CostsAndChargesView(
    viewModel: CostsAndChargesViewModel,
    dismiss: () -> Unit,
) {
    // The state is created here and handed down through Body so the margin row can set it true.
    // The dialog sets it back to false when dismissed.
    val showMarginInfoDialogState = remember { mutableStateOf(false) }
    // The dialog exists only while the flag is true, so clearing the flag removes it from
    // composition.
    if (showMarginInfoDialogState.value) {
        MarginInterestRateInfoDialog(showMarginInfoDialogState)
    }
    // Read from the singleton on each recomposition. With isCrypto, it picks the background: a
    // crypto trade with the toggle off gets a transparent background, and every other case gets
    // the general surface colour.
    val cryptoTradingV2Enabled = FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.CRYPTO_TRADING_V2)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                if (viewModel.isCrypto() && !cryptoTradingV2Enabled)
                    Color.Transparent
                else
                    AppTheme.appColors.colorBackgroundGeneralSurface01,
            )
            // Consumes clicks so they don't reach the content underneath.
            .clickable {},
    ) {
        // weight(1f) gives this column all the height left after the bottom button. This keeps the
        // button pinned at the bottom while Body scrolls inside the column.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(16.dp, 16.dp, 16.dp, 0.dp),
        ) {
            Heading(dismiss = dismiss, isCrypto = viewModel.isCrypto())
            Body(viewModel = viewModel, showMarginInfoDialogState = showMarginInfoDialogState)
        }
        // Declared after the weighted column, so it takes its own 40dp plus padding below the
        // scrolling content.
        BackToReviewAndSendButton(viewModel.isCrypto(), cryptoTradingV2Enabled, dismiss)
    }
}

/**
 * A full-width 40dp primary button whose tap runs dismiss. The clip comes before background, so
 * the fill and the ripple get the 5dp rounded corners.
 */
@Composable
private fun BackToReviewAndSendButton(isCrypto: Boolean, isNewCryptoTradingFlow: Boolean, dismiss: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .fillMaxWidth()
            .height(40.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(AppTheme.appColors.colorBackgroundButtonPrimary)
            .clickable(
                onClick = { dismiss() },
            ),
    ) {
        Text(
            text = stringResource(id = R.string.back_to_review_and_send),
            modifier = Modifier.align(Alignment.Center),
            style = defaultTextStyle(
                AppTypography.Typography.large525
            ).copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                lineHeight = 24.sp,
            ),
        )
    }
}

/**
 * Lays out a scrolling list in a fixed order: cost-details header and link text, order summary
 * header, opening costs, closing costs, optional margin row, then the total. Values are read
 * through .state.value, so the list recomposes when the view model updates them.
 */
@Composable
private fun Body(
    viewModel: CostsAndChargesViewModel,
    showMarginInfoDialogState: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 8.dp)
            .verticalScroll(state = rememberScrollState()),
    ) {
        SectionHeaderText(
            stringResource(R.string.full_cost_details),
            modifier = Modifier.padding(top = 24.dp),
        )
        // A tap on the linked phrase sends the coordinator route instead of opening the annotated
        // URL itself.
        CostDetailsText { viewModel.trigger(TradeCoordinator.Route.CommissionsAndFeesWebView) }
        SectionHeaderText(
            viewModel.getOrderSummary(),
            modifier = Modifier.padding(top = 24.dp),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The opening and closing blocks get the same shouldShow filter and isFutures flag. They
        // differ only in which group of view-model states they read.
        if (viewModel.shouldShowTotal(viewModel.openingTotalState)) {
            ExpandableCostRow(
                stringResource(R.string.estimated_additional_costs),
                value = viewModel.openingTotalState.state.value.toString(),
                commission = viewModel.openingCommissionState,
                clearingFees = viewModel.openingClearingState,
                proprietaryFees = viewModel.openingProprietaryState,
                regulatoryFees = viewModel.openingRegulatoryState,
                regulatoryFeesBreakdown = viewModel.openingRegulatoryBreakdownState,
                viewModel::shouldShow,
                viewModel.isFutures(),
            )
        }
        // Each block appears only when shouldShowTotal accepts its own total state. Either block,
        // or both, can be left out.
        if (viewModel.shouldShowTotal(viewModel.closingTotalState)) {
            ExpandableCostRow(
                stringResource(R.string.estimated_closing_costs),
                value = viewModel.closingTotalState.state.value.toString(),
                commission = viewModel.closingCommissionState,
                clearingFees = viewModel.closingClearingState,
                proprietaryFees = viewModel.closingProprietaryState,
                regulatoryFees = viewModel.closingRegulatoryState,
                regulatoryFeesBreakdown = viewModel.closingRegulatoryBreakdownState,
                viewModel::shouldShow,
                viewModel.isFutures(),
            )
        }

        // The margin row reuses the same commissions-and-fees route as the cost details link for
        // its "view rates" action.
        if (viewModel.showMarginInterestRate) {
            MarginInterestRateRow(
                showInfoDialogState = showMarginInfoDialogState,
                onViewRatesClicked = { viewModel.trigger(TradeCoordinator.Route.CommissionsAndFeesWebView) },
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The total row is shown without any shouldShowTotal check, unlike the cost blocks above.
        TotalRow(viewModel)
        Spacer(modifier = Modifier.height(50.dp))
    }
}

/**
 * Splits the localized text into three spans: plain text before the phrase, the link-coloured
 * phrase tagged "URL", and the plain remainder. Example: with the phrase at index 40 in a
 * 100-character text, the spans are 0..40 plain, 40..60 link and 60..100 plain.
 */
@Composable
private fun CostDetailsText(
    onTextClicked: () -> Unit,
) {
    val text = stringResource(R.string.cost_details_content)
    // When the phrase is missing from the localized string, the whole text is shown plain with an
    // empty link span.
    val firstSectionEndIndex = text.indexOf("costs & charges page").let { if (it < 0) text.length else it }
    // The link starts exactly where the first section ends, so no character is dropped or repeated
    // between spans.
    val secondSectionStartIndex = firstSectionEndIndex
    // 20 is the length of the linked phrase.
    val secondSectionEndIndex = (firstSectionEndIndex + 20).coerceAtMost(text.length)
    // Each pushStyle is matched by a pop in finally, so the style stack is unwound even when an
    // append throws.
    val costDetailsText = buildAnnotatedString {
        val firstStyleIndex = pushStyle(getSpanStyle(AppTheme.appColors.colorTextIconGeneralPrimary))
        try {
            append(text.substring(0, firstSectionEndIndex))
        } finally {
            pop(firstStyleIndex)
        }
        val linkStyleIndex = pushStyle(getSpanStyle(AppTheme.appColors.colorTextIconSemanticLink))
        try {
            // The annotation is pushed inside the link style and closed by pop() before that style
            // is popped. It therefore covers only the phrase range.
            pushStringAnnotation("URL", "https://broker.example/commissions-and-fees/")
            append(text.substring(secondSectionStartIndex, secondSectionEndIndex))
            pop()
        } finally {
            pop(linkStyleIndex)
        }
        val finalStyleIndex = pushStyle(getSpanStyle(AppTheme.appColors.colorTextIconGeneralPrimary))
        try {
            append(text.substring(secondSectionEndIndex, text.length))
        } finally {
            pop(finalStyleIndex)
        }
    }
    // Looks up "URL" annotations at the tapped character offset. Only a tap inside the linked
    // phrase finds one and calls onTextClicked; taps on the plain parts do nothing.
    ClickableText(text = costDetailsText, onClick = { offset ->
        costDetailsText.getStringAnnotations(
            tag = "URL", start = offset, end = offset
        )
            .firstOrNull()?.let {
                onTextClicked.invoke()
            }
    })
}

/**
 * The title is centred in the Box, and the close icon sits at the top end. With isCrypto true the
 * icon is omitted, leaving the bottom button as the only exit this view provides.
 */
@Composable
private fun Heading(dismiss: () -> Unit, isCrypto: Boolean) {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            text = stringResource(id = R.string.costs_and_charges),
            modifier = Modifier.align(Alignment.TopCenter),
            style = defaultTextStyle(
                AppTypography.Typography.large525,
            ).copy(
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
            ),
        )
        if (!isCrypto) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close_gray),
                contentDescription = null,
                tint = AppTheme.appColors.colorTextIconGeneralSecondary,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable(
                        onClick = { dismiss() },
                    ),
            )
        }
    }
}

/**
 * The header style uses xLarge525 with a 22sp line height, which overrides the 18sp from
 * defaultTextStyle. Spacing comes only from the caller's modifier.
 */
@Composable
private fun SectionHeaderText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = defaultTextStyle(
            AppTypography.Typography.xLarge525,
        ).copy(
            lineHeight = 22.sp,
        ),
    )
}

/**
 * SpaceBetween pushes the label to the start and the total value from viewModel.totalState to the
 * end.
 */
@Composable
private fun TotalRow(viewModel: CostsAndChargesViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        SectionHeaderText(stringResource(R.string.cost_total))
        Text(
            text = viewModel.totalState.state.value.toString(),
            style = defaultTextStyle(
                AppTypography.Typography.medium525,
            ).copy(
                fontSize = 18.sp,
                lineHeight = 22.sp,
            ),
        )
    }
}

/**
 * Passes a non-empty title, so InfoDialog uses its full layout: title row, divider, then
 * description.
 */
@Composable
private fun MarginInterestRateInfoDialog(
    showState: MutableState<Boolean>,
) {
    InfoDialog(
        title = stringResource(R.string.margin_interest_rate),
        description = stringResource(R.string.margin_interest_rate_content),
        showState,
    )
}

/**
 * Holds two separate tap targets. The label and info icon on the left open the margin info dialog
 * by setting the shared state true. The link and arrow on the right call onViewRatesClicked.
 */
@Composable
private fun MarginInterestRateRow(
    showInfoDialogState: MutableState<Boolean>,
    onViewRatesClicked: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(
                color = AppTheme.appColors.colorBackgroundGeneralSurface03,
            )
            .clip(RoundedCornerShape(5.dp))
            .border(
                width = 1.dp,
                color = AppTheme.appColors.colorBorderGeneralNeutral01,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 12.dp)
                .clickable(
                    onClick = { showInfoDialogState.value = true },
                ),
        ) {
            Text(
                text = stringResource(R.string.margin_interest_rate),
                style = defaultTextStyle(
                    AppTypography.Typography.medium525,
                ).copy(
                    color = AppTheme.appColors.colorTextIconGeneralPrimary,
                )
            )
            InfoIcon()
        }
        Row(
            modifier = Modifier
                .padding(end = 12.dp)
                .clickable(
                    onClick = { onViewRatesClicked() },
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.view_rates),
                style = defaultTextStyle(
                    AppTypography.Typography.medium400,
                ).copy(
                    color = AppTheme.appColors.colorTextIconSemanticLink,
                )
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_expand),
                contentDescription = null,
                tint = AppTheme.appColors.colorTextIconSemanticLink,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterVertically)
                    .size(17.dp),
            )
        }
    }
}

/**
 * The caller owns visibility through showState. An outside tap, back press or DismissIcon tap
 * writes false, and the caller then stops composing the dialog. An empty title selects a compact
 * layout, where the description shares the row with the close icon. Otherwise the title takes that
 * row, and a divider and the description go beneath it.
 */
@Composable
fun InfoDialog(
    title: String,
    description: String,
    showState: MutableState<Boolean>,
) {
    Dialog(
        onDismissRequest = { showState.value = false }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppTheme.appColors.colorBackgroundGeneralSurface03,
                )
                .padding(8.dp)
        ) {
            Column(
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth()
            ) {
                if (title.isNotEmpty()) {
                    InfoDialogDismissRow(showState, { InfoDialogTitleText(title) })
                    Divider()
                    InfoDialogDescriptionText(description)
                } else {
                    InfoDialogDismissRow(showState, { InfoDialogDescriptionText(description) })
                }
            }
        }
    }
}

/**
 * The 9:1 weights split the full row width between the header and the close icon. Example: a 300dp
 * row gives the header box 270dp, less 4dp end padding, and the icon slot 30dp, in which the 20dp
 * icon sits.
 */
@Composable
private fun InfoDialogDismissRow(
    showState: MutableState<Boolean>,
    infoHeaderContent: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .padding(end = 4.dp)
                .weight(9f)
        ) {
            infoHeaderContent()
        }
        DismissIcon(
            showState, modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Dialog title style: large525 with a 20sp line height, so a wrapped title gets more line spacing
 * than body text.
 */
@Composable
internal fun InfoDialogTitleText(text: String) {
    Text(
        text = text,
        style = defaultTextStyle(
            AppTypography.Typography.large525,
        ).copy(
            lineHeight = 20.sp,
        ),
    )
}

/**
 * Dialog body style: medium400 with the default primary colour and 18sp line height.
 */
@Composable
internal fun InfoDialogDescriptionText(text: String) {
    Text(
        text = text,
        style = defaultTextStyle(
            AppTypography.Typography.medium400,
        ),
    )
}

/**
 * The 20dp close icon writes false into the shared state, so whoever composes the dialog drops it.
 */
@Composable
private fun DismissIcon(showState: MutableState<Boolean>, modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.ic_close_gray),
        contentDescription = null,
        tint = AppTheme.appColors.colorTextIconGeneralSecondary,
        modifier = modifier
            .size(20.dp)
            .clickable(
                onClick = { showState.value = false },
            ),
    )
}

/**
 * Draws a 1dp neutral line between two 8dp gaps, adding 17dp of height in total.
 */
@Composable
private fun Divider() {
    Spacer(modifier = Modifier.height(8.dp))
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(
                color = AppTheme.appColors.colorBorderGeneralNeutral01,
            )
    )
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * The header shows the title and total, and a tap toggles expandedState. When expanded, the
 * commission is always listed; clearing, proprietary and regulatory fees are listed only if
 * shouldShow accepts their string. The regulatory row toggles a second flag that reveals its
 * filtered breakdown, indented by 12dp. Both flags are remembered per call site, so the opening
 * and closing blocks expand independently. The flags reset if the block leaves composition.
 */
@Composable
private fun ExpandableCostRow(
    title: String,
    value: String,
    commission: MutableState<String>,
    clearingFees: MutableState<String>,
    proprietaryFees: MutableState<String>,
    regulatoryFees: MutableState<String>,
    regulatoryFeesBreakdown: MutableState<List<CostsAndChargesViewModel.FeeBreakdownWrapper>>,
    shouldShow: (String) -> Boolean,
    isFutures: Boolean,
) {
    val expandedState = remember { mutableStateOf(false) }
    // This flag is not cleared when the block collapses. Reopening the block shows the breakdown
    // in whatever state it was left.
    val expandedRegFeesState = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = AppTheme.appColors.colorBorderGeneralNeutral01,
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(
                    color = AppTheme.appColors.colorBackgroundGeneralSurface03,
                )
                .border(
                    width = 1.dp,
                    color = AppTheme.appColors.colorBorderGeneralNeutral01,
                )
                .clickable(
                    onClick = { expandedState.value = !expandedState.value },
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 12.dp),
                style = defaultTextStyle(
                    AppTypography.Typography.medium650
                ),
            )
            Row(
                modifier = Modifier
                    .padding(end = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = value,
                    style = defaultTextStyle(
                        AppTypography.Typography.medium650,
                    ),
                )
                ExpandableArrow(isExpanded = expandedState.value)
            }
        }
        if (expandedState.value) {
            Spacer(
                modifier = Modifier.height(8.dp),
            )
            ExpandedFeesRow(
                titleId = R.string.cost_charges_commission,
                fee = commission.value,
            )
            if (shouldShow(clearingFees.value)) {
                ExpandedFeesRow(
                    titleId = R.string.clearing_fee,
                    fee = clearingFees.value,
                )
            }
            if (shouldShow(proprietaryFees.value)) {
                ExpandedFeesRow(
                    titleId = R.string.proprietary_fee,
                    fee = proprietaryFees.value,
                )
            }
            if (shouldShow(regulatoryFees.value)) {
                // The same fee line is labelled as regulatory and exchange fees for futures, and
                // as a regulatory fee otherwise.
                ExpandedFeesRow(
                    titleId = if (isFutures) R.string.regulatory_exchange_fees else R.string.regulatory_fee,
                    fee = regulatoryFees.value,
                    expandable = true,
                    isExpanded = expandedRegFeesState.value,
                    onClick = { expandedRegFeesState.value = !expandedRegFeesState.value },
                )
                if (expandedRegFeesState.value) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp),
                    ) {
                        // The breakdown uses the same shouldShow filter as the totals, so items
                        // whose fee string is rejected are skipped. Each item passes its
                        // description, which gives the row an info icon and dialog when the
                        // description is non-null.
                        regulatoryFeesBreakdown.value.filter {
                            shouldShow(it.getFee())
                        }.forEach {
                            ExpandedFeesRow(
                                title = it.getName(),
                                fee = it.getFee(),
                                description = it.getDescription(),
                                valueTextColor = AppTheme.appColors.colorTextIconGeneralSecondary
                            )
                        }
                    }
                }
            }
        }
    }
    // This spacer sits outside the bordered column, so consecutive cost blocks are separated by
    // 12dp of empty space.
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * Only isExpanded == true gives the down chevron in primary tint. Both false and null give the
 * right chevron in secondary tint. The RowScope receiver is needed for align(CenterVertically).
 */
@Composable
private fun RowScope.ExpandableArrow(
    modifier: Modifier = Modifier,
    isExpanded: Boolean?,
) {
    val arrowModifier = modifier.align(Alignment.CenterVertically)
    if (isExpanded == true) {
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_down),
            contentDescription = null,
            tint = AppTheme.appColors.colorTextIconGeneralPrimary,
            modifier = arrowModifier,
        )
    } else {
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_chevron_right_24),
            contentDescription = null,
            tint = AppTheme.appColors.colorTextIconGeneralSecondary,
            modifier = arrowModifier,
        )
    }
}

/**
 * Resolves the string resource and delegates to the String overload. It takes no description, so
 * rows built through it never get an info icon.
 */
@Composable
private fun ExpandedFeesRow(
    @StringRes titleId: Int,
    fee: String,
    expandable: Boolean = false,
    isExpanded: Boolean? = null,
    valueTextColor: Color = AppTheme.appColors.colorTextIconGeneralPrimary,
    onClick: () -> Unit = {}
) {
    ExpandedFeesRow(
        title = stringResource(id = titleId),
        fee = fee,
        expandable = expandable,
        isExpanded = isExpanded,
        valueTextColor = valueTextColor,
        onClick = onClick,
    )
}

/**
 * Each fee line is a 32dp row followed by an 8dp spacer, so every line adds 40dp to the expanded
 * block.
 */
@Composable
private fun ExpandedFeesRow(
    title: String,
    fee: String,
    description: String? = null,
    expandable: Boolean = false,
    isExpanded: Boolean? = null,
    valueTextColor: Color = AppTheme.appColors.colorTextIconGeneralPrimary,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NameAndInfoIcon(title, description)
        FeeAndExpandableArrowIcon(
            expandable = expandable,
            onClick = onClick,
            fee = fee,
            valueTextColor = valueTextColor,
            isExpanded = isExpanded
        )
    }
    Spacer(
        modifier = Modifier.height(8.dp)
    )
}

/**
 * The click is enabled only when expandable is true, so taps on plain fee values are ignored.
 */
@Composable
private fun FeeAndExpandableArrowIcon(
    expandable: Boolean,
    onClick: () -> Unit,
    fee: String,
    valueTextColor: Color,
    isExpanded: Boolean?
) {
    Row(
        modifier = Modifier
            .clickable(
                enabled = expandable,
                onClick = { onClick() },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            fee,
            style = defaultTextStyle(
                AppTypography.Typography.medium525,
            ).copy(
                color = valueTextColor
            ),
        )
        // The arrow keeps its space but is invisible for rows that can't expand.
        ExpandableArrow(
            modifier = Modifier.alpha(if (expandable) 1f else 0f),
            isExpanded = isExpanded,
        )
    }
}

/**
 * The whole label row is clickable and sets the dialog flag. The dialog is composed only when a
 * description exists, and it is opened with an empty title, so InfoDialog uses its compact layout.
 */
@Composable
private fun NameAndInfoIcon(
    title: String,
    description: String? = null
) {
    val showDialogState = remember { mutableStateOf(false) }
    if (description != null && showDialogState.value) {
        InfoDialog("", description, showDialogState)
    }
    Row(
        modifier = Modifier.clickable(
            onClick = { showDialogState.value = true },
        ),
    ) {
        Text(
            title,
            style = defaultTextStyle(
                AppTypography.Typography.medium525,
            ).copy(
                color = AppTheme.appColors.colorTextIconGeneralSecondary
            ),
        )
        if (description != null) {
            InfoIcon()
        }
    }
}

/**
 * A decorative 17dp info icon with no content description, spaced 8dp from the preceding label.
 */
@Composable
private fun InfoIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_info),
        contentDescription = null,
        tint = AppTheme.appColors.colorTextIconGeneralSecondary,
        modifier = Modifier
            .padding(start = 8.dp)
            .size(17.dp),
    )
}

/**
 * Forces the primary colour and an 18sp line height onto any typography. Callers apply .copy()
 * afterwards, so their own colour or line height wins; for example, headers use 22sp.
 */
private fun defaultTextStyle(thisDefaultTextStyle: TextStyle) =
    thisDefaultTextStyle.copy(
        color = AppTheme.appColors.colorTextIconGeneralPrimary,
        lineHeight = 18.sp,
    )

/**
 * Only the colour varies. The plain and link spans of the cost details text therefore share size,
 * weight, style and font family.
 */
private fun getSpanStyle(color: Color) =
    SpanStyle(
        color = color,
        fontSize = AppTypography.FontSize.medium,
        fontWeight = AppTypography.FontWeight.W400,
        fontStyle = FontStyle.Normal,
        fontFamily = AppTypography.FontFamily.interFont,
    )
