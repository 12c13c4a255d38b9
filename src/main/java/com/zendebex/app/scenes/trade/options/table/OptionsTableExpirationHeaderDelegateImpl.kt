/*
 * Drives the expiration header row of an options table by keeping three Compose states in step
 * with the detail data, expiration and entry it is given: header indicators, expected-move text,
 * and last price or IVR text. Assigning expirationDetailData moves two schedule-once updaters off
 * the old data and onto the new. When a watched property changes, those updaters rebuild the
 * indicators model or reformat the expected move. setLastPriceOrIvrState must run before
 * expirationEntry is assigned, and onReady before indicator subscriptions can attach; off detaches
 * subscriptions and tearDown releases updaters and state.
 */
package com.zendebex.app.scenes.trade.options.table

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString

import com.cylania.boule.Bouleable
import com.cylania.boule.util.BaseBouleArrayAdapter
import com.cylania.runloop.RunLoopUpdater
import com.cylania.trade.model.OptionExpiration
import com.cylania.trade.model.OptionExpirationType
import com.cylania.trade.model.OptionSettlementType
import com.cylania.trade.model.OrderEntry
import com.cylania.trade.model.QuoteExpiration
import com.cylania.trade.model.QuotePriceRange
import com.cylania.util.QuotePriceFormatter
import com.cylania.util.RequestState
import com.cylania.util.WrappedRequestState
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.util.BouleState
import com.zendebex.app.util.stringResourceForId

import tasty.ui.boule.UiBouleUtil
import tasty.ui.boule.UiBouleBaseField
import tasty.ui.boule.UiViewAdapter
import tasty.ui.orderentry.table.OptionExpirationDetailData
import tasty.ui.orderentry.table.ProTableExpirationEntry

class OptionsTableExpirationHeaderDelegateImpl(
    private val boulangerieContext: BoulangerieContext = BoulangerieContext(),
) : OptionsTableExpirationHeaderDelegate {
    /**
     * Created only in onReady and cleared in tearDown; while it is null, subscribing and
     * unsubscribing the indicators do nothing.
     */
    private var indicatorUpdater: RunLoopUpdater? = null

    // Moves the indicator and expected-move subscriptions over to the new detail data.
    override var expirationDetailData: OptionExpirationDetailData? = null
        set(value) {
            // An identity check, so assigning the same object again does not drop and re-add its
            // listeners.
            if (field === value) {
                return
            }
            // Both unsubscribe calls read the field, so they must run before it is replaced, or
            // the old data's listeners would stay attached.
            unsubscribeIndicatorUpdater()
            unsubscribeExpectedMoveRangeUpdater()
            field = value
            subscribeIndicatorUpdater()
            subscribeExpectedMoveRangeUpdater()
        }

    /**
     * Read by processExpectedMove and the indicator lambdas; setting it alone schedules no update.
     */
    override var optionExpiration: OptionExpiration? = null

    override var expirationEntry: ProTableExpirationEntry? = null
        set(value) {
            // Rebinding runs on every assignment, null included, and throws
            // UninitializedPropertyAccessException if setLastPriceOrIvrState has not yet created
            // the lateinit state.
            field = value
            initializeLastPriceOrIvrState()
        }

    override var expectedMoveFor: ((OptionExpiration) -> RequestState)? = null

    /**
     * Starts with every flag false, so no indicators show until the first update; writes equal by
     * == are not treated as changes.
     */
    override val headerIndicatorsState: MutableState<OptionChainHeaderIndicatorsModel> = mutableStateOf(
        OptionChainHeaderIndicatorsModel(
            hasIndicators = { false },
            hasPosition = { false },
            hasWorkingOrder = { false },
            hasOrderEntryLeg = { false },
        ),
        structuralEqualityPolicy(),
    )

    /**
     * Stays empty until a loaded expected move is formatted.
     */
    override var expectedMoveRangeState: MutableState<String> = mutableStateOf("")

    /**
     * Built on first access; each run re-reads optionExpiration and expectedMoveFor, so those must
     * be set before it fires to produce text.
     */
    private val expectedMoveRangeUpdater by lazy {
        boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
            processExpectedMove()
        }
    }

    /**
     * Assigned only by setLastPriceOrIvrState, which also returns it.
     */
    override lateinit var lastPriceOrIvrState: BouleState<UiViewAdapter, QuoteExpiration>

    private val orderEntry: OrderEntry
        get() = boulangerieContext.tradeModels.get().orderEntryManager.get().orderEntry

    private fun initializeLastPriceOrIvrState() {
        // Both fields are looked up by name on every entry assignment.
        val ivrField = UiBouleUtil.lookup<Bouleable, UiViewAdapter, UiBouleBaseField<UiViewAdapter, Bouleable>>("UiQuoteExpiration.IMPLIED_VOLATILITY")
        val lastPriceField = UiBouleUtil.lookup<Bouleable, UiViewAdapter, UiBouleBaseField<UiViewAdapter, Bouleable>>("UiQuote.LAST_PRICE")
        // A null entry counts as not futures, and the safe call then hands a null source to the
        // state.
        val isFutures = expirationEntry?.isFuturesMonthHeader() == true
        if (isFutures) {
            lastPriceOrIvrState.apply {
                setBouleField(lastPriceField)
                setBouleSource(expirationEntry?.underlyingQuote)
            }
        } else {
            lastPriceOrIvrState.apply {
                setBouleField(ivrField)
                setBouleSource(expirationEntry?.quoteExpiration)
            }
        }
    }

    /**
     * Each guard returns silently, leaving the current text unchanged when the expiration,
     * provider or request state is missing.
     */
    internal fun processExpectedMove() {
        val expiration = optionExpiration ?: return
        val getExpectedMove = expectedMoveFor ?: return
        val requestState = getExpectedMove(expiration) ?: return
        setExpectedMove(requestState)
    }

    private fun setExpectedMove(requestState: RequestState) {
        // An unloaded request is ignored, so the previous text stays instead of being replaced by
        // a placeholder.
        if (!requestState.isLoaded) {
            return
        }

        // Loaded states of any other type also leave the text untouched.
        if (requestState is WrappedRequestState<*>) {
            // Half the range width is shown, so a width of 3.0 formats 1.5 inside "(± …)"; a null
            // range or NaN width gives "(± --)", as does a null from the formatter.
            val expectedMoveRange = requestState.value as QuotePriceRange?
            val formattedPrice = if (expectedMoveRange != null && !expectedMoveRange.width.isNaN()) {
                val formattedValue =
                    QuotePriceFormatter.formatNormalPrice(expectedMoveRange.width / 2.0f) ?: "--"
                "(± $formattedValue)"
            } else {
                "(± --)"
            }
            expectedMoveRangeState.value = formattedPrice
        }
    }

    private fun subscribeExpectedMoveRangeUpdater() {
        // Reading the lazy property here creates the updater even when there is no data to watch.
        val updater = expectedMoveRangeUpdater
        expirationDetailData?.let { data ->
            updater.apply {
                // Scheduling right away fills the text for the new data instead of waiting for its
                // first change.
                on(data.expectedMoveRangeProperty())
                schedule()
            }
        }
    }

    private fun subscribeIndicatorUpdater() {
        // Returns until onReady has created the updater.
        val updater = indicatorUpdater ?: return
        val legsData = expirationDetailData ?: return
        updater.apply {
            // Watches the legs, the sizes of the working and position adapters, and the order
            // entry, so a change in any of them reschedules updateIndicatorsState.
            on(legsData.optionLegsForExpiration?.expirationLegs as Bouleable?)
            on(legsData.optionWorkingLegsAdapter, BaseBouleArrayAdapter.Property.size)
            on(legsData.optionPositionEntriesAdapter, BaseBouleArrayAdapter.Property.size)
            on(orderEntry)
            schedule()
        }
    }

    private fun unsubscribeExpectedMoveRangeUpdater() {
        // Null data means nothing was subscribed, so there is nothing to remove.
        val data = expirationDetailData ?: return
        expectedMoveRangeUpdater.apply {
            off(data.expectedMoveRangeProperty())
        }
    }

    private fun unsubscribeIndicatorUpdater() {
        val updater = indicatorUpdater ?: return
        // Unlike the expected-move path, this continues with null data: off is then given null
        // targets, and the order entry is detached either way.
        val legsData = expirationDetailData
        updater.run {
            off(legsData?.optionLegsForExpiration?.expirationLegs as Bouleable?)
            off(legsData?.optionWorkingLegsAdapter, BaseBouleArrayAdapter.Property.size)
            off(legsData?.optionPositionEntriesAdapter, BaseBouleArrayAdapter.Property.size)
            off(orderEntry)
        }
    }

    /**
     * Each call makes a fresh text state starting at "--", and an adapter that writes a prefix
     * plus the value. For a futures header, "12.50" becomes the last-price label followed by
     * 12.50. A null value leaves the previous text.
     */
    override fun setLastPriceOrIvrState(isFutures: Boolean): BouleState<UiViewAdapter, QuoteExpiration> {
        val textBouleState: MutableState<AnnotatedString> =
            mutableStateOf(buildAnnotatedString { append("--") }, structuralEqualityPolicy())

        lastPriceOrIvrState = BouleState<UiViewAdapter, QuoteExpiration>(textBouleState, adapter = UiViewAdapter { value ->
            if (value != null) {
                textBouleState.value =
                    buildAnnotatedString {
                        if (isFutures) {
                            append("${stringResourceForId(id = R.string.last)} $value")
                        } else {
                            append("${stringResourceForId(id = R.string.options_ivr_prefix)} $value")
                        }
                    }
            }
        })
        return lastPriceOrIvrState
    }

    /**
     * Builds a new model on every call. The flags are lambdas evaluated when read, so they see the
     * data as it is then, while the color is fixed now. Because of the != true checks, missing
     * detail data or a null adapter counts as present, so hasPosition is true when there is no
     * data.
     */
    override fun updateIndicatorsState() {
        headerIndicatorsState.value =
            OptionChainHeaderIndicatorsModel(
                hasIndicators = {
                    optionExpiration?.expirationType == OptionExpirationType.WEEKLY ||
                        optionExpiration?.expirationType == OptionExpirationType.QUARTERLY ||
                        optionExpiration?.settlementType == OptionSettlementType.AM ||
                        (
                            (expirationDetailData?.optionPositionEntriesAdapter?.isEmpty() != true) ||
                                (expirationDetailData?.optionWorkingLegsAdapter?.isEmpty() != true) ||
                                (
                                    expirationDetailData?.optionLegsForExpiration?.isEmpty() != true
                                )
                        )
                },
                hasPosition = {
                    expirationDetailData?.optionPositionEntriesAdapter?.isEmpty() != true
                },
                hasWorkingOrder = {
                    expirationDetailData?.optionWorkingLegsAdapter?.isEmpty() != true
                },
                hasOrderEntryLeg = {
                    expirationDetailData?.optionLegsForExpiration?.isEmpty() != true
                },
                orderEntryIndicatorColor = if (expirationDetailData?.optionLegsForExpiration?.expirationLegs
                        ?.any { it.isShort() } == true
                ) {
                    // Red when any leg is short; green otherwise, including when there are no legs
                    // or no data.
                    AppTheme.appColors.colorTextIconGeneralRedSubtle
                } else {
                    AppTheme.appColors.colorTextIconGeneralGreenSubtle
                },
            )
    }

    override fun onReady() {
        // Repeated calls keep the one updater. Detail data assigned before this point gets
        // indicator listeners only once a different object is assigned.
        if (indicatorUpdater == null) {
            indicatorUpdater =
                boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
                    updateIndicatorsState()
                }
        }
    }

    /**
     * Keeps the data and updaters. Because the setter skips identical objects, listening again
     * requires assigning different detail data.
     */
    override fun off() {
        unsubscribeIndicatorUpdater()
        unsubscribeExpectedMoveRangeUpdater()
    }

    override fun tearDown() {
        // Assigning null runs the setter, which detaches listeners from the old data before the
        // updaters are torn down.
        expirationDetailData = null
        safeTearDown(indicatorUpdater, expectedMoveRangeUpdater, lastPriceOrIvrState)
        // Cleared so a later onReady builds a fresh updater.
        indicatorUpdater = null
    }
}
