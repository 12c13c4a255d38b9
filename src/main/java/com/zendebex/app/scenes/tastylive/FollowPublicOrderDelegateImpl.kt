/*
 * Builds the display model for one public order from a followed trader, turning order fields into
 * styled text, leg rows, a freshness badge and live last-price state. Reading tradesItemViewModel
 * drives everything: each read calls the private builders and assembles a fresh
 * FollowTradesItemViewModel. The two last-price states get their display fields once at
 * construction, get a quote source on every read of the price model, and lose it in tearDown.
 * publicOrder, trader and the duplicate callback are mutable, so later reads and clicks use
 * whatever values are assigned at that moment.
 */
package com.zendebex.app.scenes.tastylive

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.cylania.trade.model.Quote
import com.cylania.trade.util.DataFormatUtil
import com.cylania.util.DateFormatter
import com.cylania.util.QuotePriceFormatter
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.order.util.callOrPut
import com.zendebex.app.scenes.order.util.expirationDateAndDte
import com.zendebex.app.scenes.order.util.formattedAbbreviatedActionString
import com.zendebex.app.scenes.order.util.quantityMagnitude
import com.zendebex.app.scenes.order.util.strikePrice
import com.zendebex.app.util.BouleState
import com.zendebex.app.util.actionColor
import com.zendebex.app.util.defaultBouleState
import com.zendebex.app.util.defaultNumericDirectionBouleState
import com.zendebex.app.util.stringResourceForId

import java.util.Date
import java.util.Locale

import tasty.common.util.TextCase
import tasty.follow.model.PublicOrder
import tasty.follow.model.Trader
import tasty.ui.boule.UiBouleDirectionField
import tasty.ui.boule.UiBouleUtil
import tasty.ui.boule.UiBouleField
import tasty.ui.boule.UiViewAdapter
import tasty.ui.boule.UiViewNumericDirectionAdapter

/**
 * When no context is passed, each instance creates its own BoulangerieContext, which supplies the
 * quote service used for last-price updates.
 */
class FollowPublicOrderDelegateImpl(
    override var publicOrder: PublicOrder,
    override var trader: Trader? = null,
    override var onDuplicateClicked: ((PublicOrder) -> Unit)? = null,
    private val boulangerieContext: BoulangerieContext = BoulangerieContext()
) : FollowPublicOrderDelegate {

    /**
     * Holds the underlying's last price for display; its state object is passed through the price
     * model so the UI observes updates without rebuilding the item.
     */
    private val lastPriceState: BouleState<UiViewAdapter, Quote> = defaultBouleState()
    /**
     * Pairs with lastPriceState; both are given the same quote in setupLastPrice, so price and
     * direction arrow come from one source.
     */
    private val lastPriceDirectionIndicatorState: BouleState<UiViewNumericDirectionAdapter, Quote> =
        defaultNumericDirectionBouleState(true)

    /**
     * Binds each state to its field by lookup key once per instance; the states have no quote
     * until setupLastPrice runs.
     */
    init {
        lastPriceState.let {
            val field = UiBouleUtil.lookup<Quote, UiViewAdapter, UiBouleField<Quote>>("UiQuote.LAST_PRICE")
            it.setBouleField(field)
        }
        lastPriceDirectionIndicatorState.let {
            val field = UiBouleUtil.lookup<Quote, UiViewNumericDirectionAdapter, UiBouleDirectionField<Quote>>("UiQuoteDirection.LAST_PRICE")
            it.setBouleField(field)
        }
    }

    /**
     * Uses the strategy when it has text, else the asset type's enum name; underscores become
     * spaces and the result is lowercased with the root locale before TextCase.capitalize and the
     * bought/sold prefix are applied.
     */
    private fun actionText(): String {
        val prefix = stringResourceForId(
            id = if (publicOrder.isBuy()) R.string.follow_trades_bought
            else R.string.follow_trades_sold
        )
        val text = if (TextCase.hasText(publicOrder.strategy)) {
            publicOrder.strategy.replace("_", " ")
        } else {
            publicOrder.assetType.name.replace("_", " ")
        }.lowercase(Locale.ROOT)

        return "$prefix ${TextCase.capitalize(text)}"
    }

    /**
     * Returns null for orders that are neither closing nor rolling; isClose is tested first, so an
     * order reporting both shows the closing text.
     */
    private fun closingOrRolling(): AnnotatedString? {
        if (publicOrder.isClose() || publicOrder.isRoll()) {
            val closingOrderText = stringResourceForId(
                id = if (publicOrder.isClose()) R.string.follow_trades_closing_order
                else R.string.follow_trades_rolling_order
            )

            return buildAnnotatedString {
                append(closingOrderText)
            }
        }
        return null
    }

    /**
     * Produces one styled line per comment, author in secondary color and body in primary; an
     * order with no comments yields an empty list.
     */
    private fun comments(): List<AnnotatedString> {
        val comments = mutableListOf<AnnotatedString>()
        for (publicComment in publicOrder.comments) {
            val comment = buildAnnotatedString {
                withStyle(SpanStyle(color = AppTheme.appColors.colorTextIconGeneralSecondary)) {
                    append(publicComment.authorName)
                }
                withStyle(SpanStyle(color = AppTheme.appColors.colorTextIconGeneralPrimary)) {
                    append(" - ${publicComment.body}")
                }
            }
            comments.add(comment)
        }
        return comments
    }

    /**
     * Freshness is measured against the current time on every call, so the same order can lose its
     * badge between reads; any freshness other than FRESH or TODAY returns null and no badge is
     * shown.
     */
    private fun freshnessModel(): FreshnessModel? {
        val freshness = publicOrder.howFresh(Date())

        return when (freshness) {
            PublicOrder.Freshness.FRESH -> FreshnessModel(
                TextCase.capitalize("FRESH".lowercase(Locale.ROOT)),
                R.drawable.ic_fresh,
                AppTheme.appColors.colorTextIconGeneralGreenSubtle
            )
            PublicOrder.Freshness.TODAY -> FreshnessModel(
                TextCase.capitalize("TODAY".lowercase(Locale.ROOT)),
                R.drawable.ic_stale,
                AppTheme.appColors.colorTextIconGeneralOrangeSubtle
            )
            else -> null
        }
    }

    /**
     * Returns null when no trader is set; otherwise a new image delegate is created on each call.
     */
    private fun getImageViewModel(): TradersImageViewModel? {
        return trader?.let { FollowTradersImageDelegateImpl(it).tradersImageViewModel }
    }

    private fun getOrderInformationModel(): TradesPublicOrderInformationModel {
        return TradesPublicOrderInformationModel(
            publicOrderSymbol = publicOrder.underlyingSymbol,
            publicOrderAction = actionText(),
            isBuy = publicOrder.isBuy(),
            publicOrderDateTime = DateFormatter.DATE_TIME_COMPACT.format(publicOrder.placedAt),
            freshnessModel = freshnessModel(),
            publicOrderIvRank = ivRank(),
            publicOrderClosingOrRolling = closingOrRolling()
        )
    }

    /**
     * setupLastPrice runs first so the states handed to the model already carry the current quote
     * for the underlying.
     */
    private fun getPriceModel(): TradesPublicOrderPriceModel {
        setupLastPrice()

        // Probability of profit is inserted into the pop_format resource with String.format, which
        // uses the default locale.
        return TradesPublicOrderPriceModel(
            publicOrderPrice = publicOrderPrice(),
            publicOrderOriginalPrice = QuotePriceFormatter.format(publicOrder.underlyingPrice, publicOrder),
            lastPriceMutableState = lastPriceState.state,
            lastPriceDirectionIndicatorMutableState = lastPriceDirectionIndicatorState.state,
            publicOrderPop = String.format(
                stringResourceForId(id = R.string.pop_format),
                publicOrder.probabilityOfProfit
            )
        )
    }

    /**
     * Label in secondary color, value in blue with a percent sign added after
     * DataFormatUtil.ivRank formats it.
     */
    private fun ivRank(): AnnotatedString {
        return buildAnnotatedString {
            withStyle(SpanStyle(color = AppTheme.appColors.colorTextIconGeneralSecondary)) {
                append("${stringResourceForId(id = R.string.iv_rank_title)} ")
            }
            withStyle(SpanStyle(color = AppTheme.appColors.colorTextIconGeneralBlue)) {
                append("${DataFormatUtil.ivRank(publicOrder.ivRank)}%")
            }
        }
    }

    /**
     * Builds one row per leg in order; only the first element of the abbreviated action pair is
     * shown.
     */
    private fun legModels(): List<PublicOrderLegModel> {
        val legItems = mutableListOf<PublicOrderLegModel>()
        for (leg in publicOrder.legs) {
            val actionText = leg.formattedAbbreviatedActionString()
            val actionColor = leg.action.actionColor()
            // Option-like legs carry expiration, days to expiration, strike and call/put; every
            // other leg gets a unit label instead.
            val model: PublicOrderLegModel = if (leg.isOptionLike()) {
                val expirationDateAndDte = leg.expirationDateAndDte()
                PublicOrderOptionLikeLegModel(
                    expirationDate = expirationDateAndDte.first,
                    daysToExpiration = expirationDateAndDte.second,
                    strikePrice = leg.strikePrice(),
                    optionType = leg.callOrPut(),
                    quantity = leg.quantityMagnitude(),
                    action = actionText.first,
                    actionColor = actionColor
                )
            } else {
                // Crypto is checked before futures, and any other asset type falls back to shares;
                // uppercase() here follows the default locale.
                val assetText = when {
                    leg.assetType.isCrypto() -> stringResourceForId(id = R.string.coins).uppercase()
                    leg.assetType.isFutures() -> stringResourceForId(id = R.string.contracts).uppercase()
                    else -> stringResourceForId(id = R.string.shares).uppercase()
                }
                PublicOrderStockLikeLegModel(
                    description = assetText,
                    quantity = leg.quantityMagnitude(),
                    action = actionText.first,
                    actionColor = actionColor
                )
            }
            legItems.add(model)
        }
        return legItems
    }

    /**
     * Price in primary color followed by a debit or credit tag; any order that is not a debit is
     * labeled credit in green.
     */
    private fun publicOrderPrice(): AnnotatedString {
        return buildAnnotatedString {
            withStyle(SpanStyle(color = AppTheme.appColors.colorTextIconGeneralPrimary)) {
                append("${QuotePriceFormatter.format(publicOrder.price, publicOrder)} ")
            }
            if (publicOrder.isDebit()) {
                withStyle(SpanStyle(color = AppTheme.appColors.colorTextIconGeneralRed)) {
                    append(stringResourceForId(id = R.string.follow_trades_debit))
                }
            } else {
                withStyle(SpanStyle(color = AppTheme.appColors.colorTextIconGeneralGreen)) {
                    append(stringResourceForId(id = R.string.follow_trades_credit))
                }
            }
        }
    }

    /**
     * Returns null when the reason has no text, so no reason row is built.
     */
    private fun reason(): AnnotatedString? {
        return if (TextCase.hasText(publicOrder.reason)) {
            buildAnnotatedString {
                withStyle(SpanStyle(color = AppTheme.appColors.colorTextIconSemanticLink)) {
                    append(stringResourceForId(id = R.string.reason).uppercase())
                }
                withStyle(SpanStyle(color = AppTheme.appColors.colorTextIconGeneralPrimary)) {
                    append(" - ${publicOrder.reason}")
                }
            }
        } else null
    }

    /**
     * Fetches the quote on every call and sets it as the source of both states, replacing any
     * earlier quote.
     */
    private fun setupLastPrice() {
        val quoteService = boulangerieContext.quoteService.get()
        val quote = quoteService.getQuote(publicOrder.underlyingSecurity)
        lastPriceState.setBouleSource(quote)
        lastPriceDirectionIndicatorState.setBouleSource(quote)
    }

    /**
     * Each read rebuilds every part of the model and rebinds the last-price states, so callers
     * should not read it more often than needed.
     */
    override val tradesItemViewModel: FollowTradesItemViewModel
        get() {
        // legModels is still called when there are no legs and then returns an empty list; the
        // duplicate lambda reads publicOrder when clicked, so a reassigned order is the one
        // passed, and expired orders only get a dimmed button at 0.5 opacity while keeping the
        // click handler.
        return FollowTradesItemViewModel(
            tradersImageViewModel = getImageViewModel(),
            tradesPublicOrderPriceModel = getPriceModel(),
            tradesPublicOrderInformationModel = getOrderInformationModel(),
            hasLeg = publicOrder.legs.isNotEmpty(),
            legModels = legModels(),
            publicOrderReason = reason(),
            publicOrderComments = comments(),
            onDuplicateTradeClicked = { onDuplicateClicked?.invoke(publicOrder) },
            duplicateTradeButtonOpacity = if (publicOrder.isExpired()) 0.5f else 1.0f
        )
    }

    /**
     * Clearing the source on both states detaches them from the quote set by setupLastPrice; a
     * later read of tradesItemViewModel sets a new one.
     */
    override fun tearDown() {
        lastPriceState.setBouleSource(null)
        lastPriceDirectionIndicatorState.setBouleSource(null)
    }
}
