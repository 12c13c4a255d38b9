/*
 * Renders a scrolling list of followed trades in which at most one card is selected at a time.
 * FollowTradesView holds a single selected index and passes it to every FollowFeedTradesItemView.
 * Each card keeps its own legs-expanded flag and toggles both the flag and the index on tap. While
 * another card is selected, a card dims to 20% opacity. A card shows a header row (trader image,
 * order information, price), then optionally the legs panel with close and duplicate buttons, the
 * reason line and the comments. alpha and bottomPadding derive modifier values from that shared
 * state, and followFeedTradesItemViewModel builds an item model with every optional section
 * filled.
 */
package com.zendebex.app.scenes.tastylive.view

import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.App
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.tastylive.FollowTradesItemViewModel
import com.zendebex.app.scenes.tastylive.FreshnessModel
import com.zendebex.app.scenes.tastylive.PublicOrderLegModel
import com.zendebex.app.scenes.tastylive.PublicOrderOptionLikeLegModel
import com.zendebex.app.scenes.tastylive.PublicOrderStockLikeLegModel
import com.zendebex.app.scenes.tastylive.TradersImageViewModel
import com.zendebex.app.scenes.tastylive.TradesPublicOrderInformationModel
import com.zendebex.app.scenes.tastylive.TradesPublicOrderPriceModel
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.view.PublicOrderOptionLikeLeg
import com.zendebex.app.view.PublicOrderStockLikeLeg
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel
import tasty.icon.TastyworksIcon

/**
 * Full opacity, used for the selected card and for every card when nothing is selected.
 */
private const val OPACITY_100 = 1.0F
/**
 * Opacity for cards that are not the current selection while some card is selected.
 */
private const val OPACITY_20 = 0.2F

/**
 * Draws one trade card and ties its local expanded flag to the list-wide selectedIndex, where -1
 * means no selection and any other value is a list position.
 */
@Composable
fun FollowFeedTradesItemView(
    model: FollowTradesItemViewModel,
    index: Int,
    selectedIndex: MutableState<Int>,
) {
    // The expanded flag is saved per card, so it survives recreation. It still gets forced off
    // below whenever this card is not the selected one.
    val showPublicOrderLegs = rememberSaveable {
        mutableStateOf(false)
    }

    // Collapses this card whenever the selection is cleared or moves elsewhere. So tapping card 3
    // while card 1 is open leaves only card 3 expanded on the next composition.
    if (selectedIndex.value == -1 || index != selectedIndex.value) {
        showPublicOrderLegs.value = false
    }

    Column(
        modifier = Modifier
            .background(AppTheme.appColors.colorBackgroundGeneralSurface01, RoundedCornerShape(4.dp))
            .clickable {
                // Toggles the legs and selects this item, or clears the selection if it was already selected
                showPublicOrderLegs.value = !showPublicOrderLegs.value
                if (selectedIndex.value == index) {
                    selectedIndex.value = -1
                } else {
                    selectedIndex.value = index
                }
            }
            .border(1.dp, AppTheme.appColors.colorBorderGeneralNeutral01, RoundedCornerShape(4.dp))
            .alpha(alpha = alpha(selectedIndex, index))
            .padding(bottom = bottomPadding(showPublicOrderLegs, model))
    ) {
        // The header row uses IntrinsicSize.Min height, so the fillMaxHeight children (information
        // column and price box) stretch to the tallest of them.
        Row(
            modifier = Modifier
                .padding(start = 12.dp)
                .height(IntrinsicSize.Min)
        ) {
            model.tradersImageViewModel?.let { tradersImageViewModel ->
                TradesTabTradersImageView(model = tradersImageViewModel)
            }
            TradesOrderInformationView(model.tradesPublicOrderInformationModel)
            TradesPriceView(model.tradesPublicOrderPriceModel, showPublicOrderLegs)
        }
        // Both conditions are needed. The flag can be true for an item without legs, and then it
        // only changes the price box corners and the bottom padding.
        if (model.hasLeg && showPublicOrderLegs.value) {
            // Close clears both the local flag and the shared index, so the card collapses and
            // every card in the list returns to full opacity.
            PublicOrderLegsView(model) {
                showPublicOrderLegs.value = false
                selectedIndex.value = -1
            }
        }

        model.publicOrderReason?.let { publicOrderReason ->
            Text(
                modifier = Modifier
                    .padding(top = 12.dp, start = 12.dp, end = 12.dp),
                text = publicOrderReason,
                style = AppTypography.Typography.xSmall525.followFontStyle(),
            )
        }

        // The comments block, with its header and 8dp top padding, appears only when at least one
        // comment exists.
        if (model.publicOrderComments.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(12.dp, 8.dp, 12.dp, 0.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = "Comments",
                    style = AppTypography.Typography.xSmall525.followFontStyle().copy(color = AppTheme.appColors.colorTextIconGeneralSecondary)
                )
                model.publicOrderComments.forEach { comment ->
                    Text(
                        text = comment,
                        style = AppTypography.Typography.xSmall525.followFontStyle()
                    )
                }
            }
        }
    }
}

/**
 * Hosts the list and owns the single selection index shared by all items. That index is the only
 * coupling between cards.
 */
@Composable
fun FollowTradesView(
    tradesModels: MutableState<List<FollowTradesItemViewModel>>,
) {
    // -1 marks "nothing selected". rememberSaveable keeps the chosen position across configuration
    // changes.
    val selectedIndex = rememberSaveable {
        mutableStateOf(-1)
    }

    LazyColumn(
        modifier = Modifier
            .padding(8.dp)
            .background(AppTheme.appColors.colorBackgroundGeneralBody),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The index given to each item is its position in the current list. The selection follows
        // the position, not the trade, if the list contents change.
        itemsIndexed(tradesModels.value) { index, itemData ->
            FollowFeedTradesItemView(
                model = itemData,
                index = index,
                selectedIndex
            )
        }
    }
}

/**
 * Picks the leg renderer by the model's runtime type. A leg model that is neither stock-like nor
 * option-like draws nothing.
 */
@Composable
fun LegView(model: PublicOrderLegModel, isTopLeg: Boolean, isBottomLeg: Boolean) {
    when (model) {
        is PublicOrderStockLikeLegModel -> PublicOrderStockLikeLeg(model, isTopLeg, isBottomLeg)
        is PublicOrderOptionLikeLegModel -> PublicOrderOptionLikeLeg(model, isTopLeg, isBottomLeg)
        else -> {
        }
    }
}

/**
 * Lists every leg of the order, then a button row. onCloseClicked lets the caller reset its own
 * state.
 */
@Composable
fun PublicOrderLegsView(
    model: FollowTradesItemViewModel,
    onCloseClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 8.dp, start = 12.dp, end = 12.dp)
    ) {
        // Marks the first and last legs so the renderers can style the ends. With three legs,
        // index 0 is top, index 2 is bottom and index 1 is neither. A single leg is both top and
        // bottom.
        model.legModels.forEachIndexed { index, legModel ->
            LegView(
                model = legModel,
                isTopLeg = (index == 0),
                isBottomLeg = (index == model.legModels.size - 1)
            )
        }
        // Weights 35, 4 and 61 sum to 100. The close button takes 35% of the row width, the gap 4%
        // and the duplicate button 61%.
        Row(modifier = Modifier.padding(top = 8.dp)) {
            RoundedCornerButton(
                roundedCornerButtonModel = RoundedCornerButtonModel(
                    modifier = Modifier
                        .weight(35f),
                    text = stringResource(id = R.string.close),
                    textStyle = AppTypography.Typography.medium525.followFontStyle(),
                    color = AppTheme.appColors.colorBackgroundButtonPrimary,
                    enabled = true,
                    onClick = {
                        onCloseClicked.invoke()
                    }
                )
            )
            Spacer(modifier = Modifier.weight(4f))
            // The duplicate button's dimming comes only from the model's opacity, and it stays
            // enabled. A tap invokes the model's callback, and if that callback is null, nothing
            // happens.
            RoundedCornerButton(
                roundedCornerButtonModel = RoundedCornerButtonModel(
                    modifier = Modifier
                        .weight(61f)
                        .alpha(model.duplicateTradeButtonOpacity),
                    text = stringResource(id = R.string.follow_duplicate),
                    textStyle = AppTypography.Typography.medium525.followFontStyle(),
                    color = AppTheme.appColors.colorBackgroundButtonPrimary,
                    hasIcon = true,
                    painterIcon = painterResource(R.drawable.ic_trades),
                    iconTint = AppTheme.appColors.colorTextIconGeneralBlue,
                    enabled = true,
                    onClick = {
                        model.onDuplicateTradeClicked?.invoke()
                    }
                )
            )
        }
    }
}

/**
 * Middle column of the header row, weighted 46 against the price box's 36. It stacks the symbol,
 * the action line, the timestamp with freshness badge, and the IV rank text.
 */
@Composable
fun RowScope.TradesOrderInformationView(model: TradesPublicOrderInformationModel) {
    Column(
        modifier = Modifier
            .padding(all = 12.dp)
            .weight(46f)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The symbol is clipped to one line with an ellipsis, so long instrument names do not push
        // the rows below.
        Text(
            modifier = Modifier.testTag(TestTagConstants.TastyLive.TradesTab.tradesInstrumentsNames.tag),
            text = model.publicOrderSymbol,
            style = AppTypography.Typography.large525.followFontStyle()
                .copy(lineHeight = 22.sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // isBuy picks green. Any non-buy action is shown in red.
            val actionColor = if (model.isBuy) {
                AppTheme.appColors.colorTextIconGeneralGreen
            } else {
                AppTheme.appColors.colorTextIconGeneralRed
            }
            Text(
                text = model.publicOrderAction,
                style = AppTypography.Typography.xSmall525.followFontStyle().copy(color = actionColor),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // When a closing or rolling label is present, it follows the action after an arrow
            // glyph drawn from the icon font, all in the secondary colour.
            model.publicOrderClosingOrRolling?.let { rollingOrClosing ->
                Text(
                    text = TastyworksIcon.ARROW_RIGHT.toString(),
                    fontFamily = AppTypography.FontFamily.zendebexIcons,
                    style = TextStyle().followFontStyle().copy(
                        color = AppTheme.appColors.colorTextIconGeneralSecondary,
                        fontSize = AppTypography.FontSize.xSmall,
                        fontWeight = AppTypography.FontWeight.W525,
                    )
                )
                Text(
                    modifier = Modifier
                        .padding(start = 2.dp),
                    text = rollingOrClosing,
                    style = AppTypography.Typography.xSmall525.followFontStyle().copy(color = AppTheme.appColors.colorTextIconGeneralSecondary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        Row {
            Text(
                text = model.publicOrderDateTime,
                style = AppTypography.Typography.xSmall525.followFontStyle().copy(
                    color = AppTheme.appColors.colorTextIconGeneralSecondary,
                )
            )
            // The freshness icon and text share freshnessColor and appear only when the model has
            // a freshness entry.
            model.freshnessModel?.let { freshnessModel ->
                Row(
                    modifier = Modifier
                        .padding(start = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        modifier = Modifier
                            .size(10.dp),
                        painter = painterResource(freshnessModel.freshnessIcon),
                        contentDescription = null,
                        tint = freshnessModel.freshnessColor,
                    )
                    Text(
                        text = freshnessModel.freshness,
                        style = AppTypography.Typography.xSmall525.followFontStyle().copy(
                            color = freshnessModel.freshnessColor,
                            textAlign = TextAlign.End
                        )
                    )
                }
            }
        }
        Text(
            text = model.publicOrderIvRank,
            style = AppTypography.Typography.xSmall525.followFontStyle()
        )
    }
}

/**
 * Right-hand price box of the header row. Its corner shape depends on the card's expanded flag.
 */
@Composable
fun RowScope.TradesPriceView(model: TradesPublicOrderPriceModel, showPublicOrderLegs: MutableState<Boolean>) {
    // The box uses the card's surface colour. When legs are shown, the bottom-start corner is also
    // rounded, in addition to the two end corners.
    Box(
        modifier = Modifier
            .weight(36f)
            .background(
                AppTheme.appColors.colorBackgroundGeneralSurface01,
                when (showPublicOrderLegs.value) {
                    true -> RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp, bottomStart = 4.dp)
                    else -> RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
                }
            )
            .fillMaxHeight()
    ) {
        Column(
            modifier = Modifier
                .padding(12.dp)
                .align(Alignment.CenterEnd),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = model.publicOrderPrice,
                style = AppTypography.Typography.large525.followFontStyle()
                    .copy(textAlign = TextAlign.End, lineHeight = 22.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = model.publicOrderOriginalPrice,
                style = AppTypography.Typography.xSmall525.followFontStyle().copy(
                    color = AppTheme.appColors.colorTextIconGeneralSecondary,
                    textAlign = TextAlign.End
                )
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The indicator and last price are read through mutable states. Changing those
                // states recomposes just this row without rebuilding the item model.
                Text(
                    text = model.lastPriceDirectionIndicatorMutableState.value,
                    fontSize = AppTypography.FontSize.xSmall,
                    fontFamily = AppTypography.FontFamily.zendebexIcons,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = model.lastPriceMutableState.value,
                    style = AppTypography.Typography.xSmall525.followFontStyle().copy(
                        color = AppTheme.appColors.colorTextIconGeneralSecondary,
                        textAlign = TextAlign.End
                    )
                )
            }

            Text(
                text = model.publicOrderPop,
                style = AppTypography.Typography.xSmall525.followFontStyle().copy(
                    color = AppTheme.appColors.colorTextIconGeneralSecondary,
                    textAlign = TextAlign.End
                ),
            )
        }
    }
}

/**
 * Returns 0.2 only when some card is selected and it is not this one. With selection 2, index 0
 * gives 0.2 and index 2 gives 1.0. With selection -1, every card gives 1.0.
 */
fun alpha(selectedIndex: MutableState<Int>, index: Int) =
    if (selectedIndex.value != -1 && index != selectedIndex.value) {
        OPACITY_20
    } else {
        OPACITY_100
    }

/**
 * Returns 0dp only when legs are hidden and there is neither a reason nor any comment. Otherwise,
 * 12dp keeps the last visible section off the card's bottom border.
 */
fun bottomPadding(showPublicOrderLegs: MutableState<Boolean>, model: FollowTradesItemViewModel) =
    if (!showPublicOrderLegs.value && model.publicOrderReason == null  && model.publicOrderComments.isEmpty()) {
        0.dp
    } else {
        12.dp
    }

/**
 * Builds an item model with every optional part present: trader image, freshness badge, closing
 * label absent, one option leg, reason, two comments and a no-op duplicate callback. It renders
 * every section except the rolling/closing arrow.
 */
fun followFeedTradesItemViewModel(): FollowTradesItemViewModel {
    return FollowTradesItemViewModel(
        tradersImageViewModel = TradersImageViewModel(
            bitmapState = mutableStateOf(BitmapFactory.decodeResource(App.instance.resources, android.R.drawable.stat_notify_sync)),
            name = "Alex"
        ),
        tradesPublicOrderInformationModel = TradesPublicOrderInformationModel(
            publicOrderSymbol = "/MNQM2",
            publicOrderAction = "Sold Option",
            isBuy = false,
            publicOrderDateTime = "3/31 11:56am",
            freshnessModel = FreshnessModel(
                freshness = "FRESH",
                freshnessIcon = R.drawable.ic_fresh,
                freshnessColor = AppTheme.appColors.colorTextIconGeneralGreenSubtle
            ),
            publicOrderIvRank = buildAnnotatedString {
                // The IV rank text is a two-span annotated string: the label is in the secondary
                // colour and the value in blue.
                withStyle(style = SpanStyle(color = AppTheme.appColors.colorTextIconGeneralSecondary)) {
                    append("IV Rank ")
                }
                withStyle(style = SpanStyle(color = AppTheme.appColors.colorTextIconGeneralBlue)) {
                    append("81%")
                }
            }
        ),
        tradesPublicOrderPriceModel = TradesPublicOrderPriceModel(
            publicOrderPrice = buildAnnotatedString {
                // The price is split into a primary-coloured amount and a green suffix inside one
                // annotated string.
                withStyle(
                    style = SpanStyle(
                        color = AppTheme.appColors.colorTextIconGeneralPrimary,
                    )
                ) {
                    append("200.00 ")
                }
                withStyle(
                    style = SpanStyle(
                        color = AppTheme.appColors.colorTextIconGeneralGreen,
                    )
                ) {
                    append("cr")
                }
            },
            publicOrderOriginalPrice = "14,885.50",
            publicOrderPop = "PoP 67.76%",
            lastPriceMutableState = mutableStateOf(buildAnnotatedString { append("14,918.00") }),
            lastPriceDirectionIndicatorMutableState = mutableStateOf(buildAnnotatedString { append(TastyworksIcon.TICK_UP.toString()) })
        ),
        legModels = listOf(
            PublicOrderOptionLikeLegModel(
                expirationDate = "Apr 6",
                daysToExpiration = "45d",
                strikePrice = "155",
                optionType = "P",
                quantity = "1",
                action = "STC",
                actionColor = AppTheme.appColors.colorTextIconGeneralRed
            )
        ),
        hasLeg = true,
        publicOrderReason = buildAnnotatedString {
            // The reason uses a link-coloured label span followed by primary-coloured text. Each
            // comment below follows the same label-then-text pattern.
            withStyle(style = SpanStyle(AppTheme.appColors.colorTextIconSemanticLink)) {
                append("REASON ")
            }
            withStyle(style = SpanStyle(AppTheme.appColors.colorTextIconGeneralPrimary)) {
                append("- Can I take a swing trade?")
            }
        },
        publicOrderComments = listOf(
            buildAnnotatedString {
                withStyle(style = SpanStyle(AppTheme.appColors.colorTextIconGeneralSecondary)) {
                    append("Sam ")
                }
                withStyle(style = SpanStyle(AppTheme.appColors.colorTextIconGeneralPrimary)) {
                    append("- day trade!")
                }
            },
            buildAnnotatedString {
                withStyle(style = SpanStyle(AppTheme.appColors.colorTextIconGeneralSecondary)) {
                    append("Jordan ")
                }
                withStyle(style = SpanStyle(AppTheme.appColors.colorTextIconGeneralPrimary)) {
                    append("- wow, I have not traded crude all week!")
                }
            }
        ),
        onDuplicateTradeClicked = {  },
        duplicateTradeButtonOpacity = 1.0F
    )
}
