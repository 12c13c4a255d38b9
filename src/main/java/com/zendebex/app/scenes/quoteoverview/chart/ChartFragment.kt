/*
 * Shows a candlestick-and-volume price chart in a bottom-sheet dialog fragment, either embedded or
 * full screen, chosen by the "ChartFullScreen" argument. The view model pushes data through
 * callbacks set in onViewCreated. onChartUpdated reaches updateChart, which either patches the
 * newest candle through updateChartDataSet or rebuilds everything through drawChart and
 * updateDataLists. Order and position updates become price lines on the right axis, and
 * "UpdateChartMarker" fragment results choose which kind is shown. In full screen, a slider, zoom
 * buttons and a gesture listener keep the visible window and the slider in step, and a DataStore
 * preference switches between dropdown controls and a range bubble bar.
 */
package com.zendebex.app.scenes.quoteoverview.chart

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.cylania.dx.model.ChartTimeAggregation
import com.cylania.dx.model.ChartTimePeriod
import com.cylania.text.OrderStatusFormatter
import com.cylania.trade.model.Candlestick
import com.cylania.trade.model.NumericDirection
import com.cylania.trade.model.OrderStatus
import com.cylania.trade.model.OrderType
import com.cylania.trade.model.PositionEntry
import com.cylania.trade.model.Quote
import com.cylania.trade.model.Security
import com.cylania.trade.util.DataFormatUtil
import com.cylania.trade.util.PositionUtil
import com.cylania.trade.util.TwSymbolUtil
import com.cylania.util.QuotePriceFormatter
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.config.ViewModelFactory
import com.zendebex.app.model.parcelable.SecurityParcelable
import com.zendebex.app.scenes.quoteoverview.chart.mutators.ChartMutatorsType
import com.zendebex.app.scenes.underlyingQuoteDetails.underlyingQuoteDetailsComponent
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.datastore.DataStoreKeys
import com.zendebex.app.util.extensions.dataStore
import com.zendebex.app.util.screenHeight
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.dropdownmenu.DropDownMenu
import com.zendebex.app.view.rangebubblebar.ChartRangeBubbleBar

import javax.inject.Inject
import javax.inject.Named

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private const val ZOOM_STEPPER = 0.3f

class ChartFragment : BottomSheetDialogFragment() {

    /**
     * Gets gesture events in embedded mode, is told about landscape changes and is notified on
     * dismiss; it is bound under the "underlyingQuoteDetails" name.
     */
    @Inject
    @Named("underlyingQuoteDetails")
    lateinit var chartDelegate: ChartDelegate

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily with the injected factory, so it must not be touched before onAttach has run
     * the injection, or the lateinit factory throws.
     */
    private val viewModel: ChartViewModel by viewModels(
        factoryProducer = { viewModelFactory },
    )
    /**
     * Null until onCreate. It then emits the simplified-controls preference, false when unset, and
     * emits only when the value changes; the DataStore is read on the IO dispatcher.
     */
    private var simplifiedChartControls: Flow<Boolean>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so chartDelegate and viewModelFactory are set before onCreate,
        // onCreateView or any view model access.
        underlyingQuoteDetailsComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the full-screen instance shows as a dialog; the embedded instance places its view
        // in the parent layout.
        showsDialog = isFullScreen
        simplifiedChartControls =
            requireContext().dataStore.data.map { preferences -> preferences[DataStoreKeys.SIMPLIFIED_CHART_CONTROL_KEY] ?: false }
                .distinctUntilChanged().flowOn(Dispatchers.IO)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val fragmentRes = if (isFullScreen) {
            R.layout.fragment_chart_quote_overview_fullscreen
        } else {
            R.layout.fragment_chart_quote_overview
        }
        // Inflated without attaching; the fragment framework adds the returned view to the
        // container.
        val view = inflater.inflate(fragmentRes, container, false)
        // Each lookup tolerates a missing view because the two layouts may not hold the same
        // controls. The composition is disposed when the view tree's lifecycle is destroyed, so it
        // lives no longer than the fragment view.
        view.findViewById<ComposeView>(R.id.chart_time_period_spinner)?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DropDownMenu(
                    model = viewModel.mutatorViewModel(ChartMutatorsType.TIME_PERIOD),
                    modifier = Modifier.clip(shape = RoundedCornerShape(8.dp / 2)),
                )
            }
        }
        view.findViewById<ComposeView>(R.id.chart_tick_interval_spinner)?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DropDownMenu(
                    model = viewModel.mutatorViewModel(ChartMutatorsType.TICK_INTERVAL),
                    modifier = Modifier.clip(shape = RoundedCornerShape(8.dp / 2)),
                )
            }
        }
        view.findViewById<ComposeView>(R.id.chart_range_bubble_bar)?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // A selection goes straight to the view model; the onCreateView callback file
                // drives the same mutation from the preference-gated path.
                ChartRangeBubbleBar(
                    onItemSelected = { viewModel.mutateRangeBubbleBar(it) },
                    selectedValue = viewModel.rangeBubbleBarState.value,
                )
            }
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // Paired with viewModel.on() in onResume, so the view model is switched off between pause
        // and the next resume.
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume; setOnClickListener replaces the earlier listener, so taps
        // never run twice.
        addFullScreenButtonClickListener()
        viewModel.on()
    }

    override fun onStart() {
        super.onStart()
        // Reapplies axis, grid and highlight settings on every start, before any redraw through
        // onChartUpdated.
        setupChartDisplay()

        if (isFullScreen) {
            // Full screen only: dragging the slider pans the chart, and the zoom buttons zoom
            // toward the right or left edge of the content.
            setSliderTouchEventListener(
                ChartTouchListenerHelper.getSliderTouchListener(this) { offset ->
                    onSliderMoved(offset)
                },
            )
            addZoomInButtonClickListener { zoomHorizontallyToTheEnd(true) }
            addZoomOutButtonClickListener {
                // Zoom-out is skipped once the viewport cannot shrink further on x, so the slider
                // width is only recomputed after a real zoom.
                if (combinedChart()?.viewPortHandler?.canZoomOutMoreX() == true) {
                    zoomHorizontallyToTheEnd(false)
                }
            }
            // The embedded chart hands gestures to the injected delegate instead.
            setChartGestureListener(ChartTouchListenerHelper.getFullScreenChartGestureListener(this))
        } else {
            setChartGestureListener(chartDelegate)
        }
        // Registered on the activity's fragment manager with this fragment as lifecycle owner. The
        // "ChartMarker" string in the bundle chooses between order lines, position lines or none.
        setResultListener("UpdateChartMarker") { _, bundle ->
            handleViewPagerScreenChange(bundle.getString("ChartMarker"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val security = forcedSecurity()
        if (security != null) {
            // A security passed in the arguments is handed to the selection view model before any
            // callback is wired.
            viewModel.selectedSecurityViewModel.setForcedSecurity(security)
        }

        // Each callback reads the quote and the chart state when it runs, not when it is set, so a
        // redraw always uses the latest period and aggregation.
        viewModel.onChartUpdated = {
            updateChart(
                quote = viewModel.quote,
                period = viewModel.chartState.period,
                aggregation = viewModel.chartState.aggregation,
                newRawData = it,
            )
        }
        viewModel.onWorkingOrderStatusesChanged = { handleWorkingOrderStatusChange(it) }
        viewModel.onPositionEntriesUpdated = { handlePositionsChange(it) }
        // Sets the watermark and header to the display symbol of the underlying security. It also
        // replaces the right-axis formatter, which drawChart and updateChart later reuse for the
        // price marker and the last-price label.
        viewModel.onQuoteUpdated = {
            val underlyingSecurity = it.security.underlyingSecurity
            val symbol = TwSymbolUtil.INSTANCE.translateForDisplay(underlyingSecurity)
            setWaterMarkText(symbol)
            setFullScreenHeader(symbol, it.description)
            combinedChart()?.axisRight?.valueFormatter = RightAxisValueFormatter(underlyingSecurity)
        }

        if (isFullScreen) {
            // Peek height and view height are both set to the screen height, and the sheet starts
            // expanded, so the full-screen sheet covers the whole screen.
            val dialog = dialog as? BottomSheetDialog
            val behavior = dialog?.behavior
            activity?.let { activity ->
                val screenHeight = activity.screenHeight
                behavior?.setPeekHeight(screenHeight)
                behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                view.layoutParams.height = screenHeight
                view.requestLayout()
            }
            // Every dismissal of the dialog goes through dismissChart, which restores orientation
            // and notifies the delegate.
            this.dialog?.setOnDismissListener { dismissChart() }
        } else if (entryFragment() != "QuoteOverviewDialog") {
            view.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.requestLayout()
        }

        // Collection starts on each STARTED and is cancelled at STOPPED. The Trade V2 screen hides
        // the whole controls container and never collects the preference.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (isUnderlyingTradeV2Screen) {
                    hideChartControls()
                } else {
                    simplifiedChartControls?.collect {
                        updateChartControlsVisibility(it)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole chart from raw candles: candles are tied to the right (price) axis and
     * volume bars to the left axis, and the x labels are indexed by each candle's position in the
     * raw list.
     */
    private fun drawChart(
        rawChartData: List<Candlestick>,
        selectedQuote: Quote?,
        period: ChartTimePeriod,
        aggregation: ChartTimeAggregation,
        marker: DirectionalQuoteDetailMarker,
    ) {
        val candleEntryList = ArrayList<CandleEntry>()
        val barEntryList = ArrayList<BarEntry>()
        val barEntryColorList = ArrayList<Int>()
        val labelList = ArrayList<String>()
        updateDataLists(
            rawChartData,
            period,
            aggregation,
            labelList,
            candleEntryList,
            barEntryList,
            barEntryColorList,
        )
        val candleSet = CandleDataSet(candleEntryList, "")
        candleSet.setDecreasingColor(colorResourceForId(id = R.color.color_chart_functional_negative))
        candleSet.setDecreasingPaintStyle(Paint.Style.FILL)
        candleSet.setIncreasingColor(colorResourceForId(id = R.color.color_chart_functional_positive))
        candleSet.setIncreasingPaintStyle(Paint.Style.FILL)
        // A color of 0 is fully transparent, so the highlight lines are invisible and the marker
        // alone shows the selection.
        candleSet.setHighLightColor(0)
        candleSet.setShowCandleBar(true)
        candleSet.setShadowColorSameAsCandle(true)
        candleSet.setAxisDependency(YAxis.AxisDependency.RIGHT)
        // Shrinks each candle body on both sides so that neighboring candles do not touch.
        candleSet.setBarSpace(0.1f)

        val barSet = BarDataSet(barEntryList, "")
        barSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        barSet.setColors(barEntryColorList)
        val barData = BarData(barSet)
        barData.setDrawValues(false)
        // Each volume bar takes 0.85 of one x unit, leaving a gap between bars.
        barData.setBarWidth(0.85f)

        val chart = combinedChart()
        if (chart != null) {
            val xAxis: XAxis? = chart.xAxis
            xAxis?.setValueFormatter(IndexAxisValueFormatter(labelList))
            val combinedData = CombinedData()

            // Only non-empty sets are added. A list where every open is zero or NaN therefore adds
            // no candle data and no bar data.
            if (candleSet.entryCount > 0) {
                combinedData.setData(CandleData(candleSet))
            }
            if (barData.entryCount > 0) {
                combinedData.setData(barData)
            }

            chart.data = combinedData
            chart.invalidate()
            // Pairs with the axis minimum of -0.5 from setupChartDisplay. For example, 50 candles
            // at x 0..49 give an axis of -0.5..49.5, so the first and last candles are not cut in
            // half.
            xAxis?.setAxisMaximum((combinedData.xMax + 0.5).toFloat())
            // Caps horizontal zoom at the candle count; for example, 50 candles allow up to 50x,
            // which shows about one candle.
            chart.viewPortHandler.setMaximumScaleX(chartDataEntryCount.toFloat())

            chart.setDrawMarkers(true)
            chart.setHighlightPerTapEnabled(true)
            chart.setHighlightPerDragEnabled(true)
            // The marker gets the raw candles, period, aggregation and security so it can describe
            // the candle under a highlight.
            marker.chartData = rawChartData
            marker.chartView = combinedChart()
            marker.chartPeriod = period
            marker.chartTimeAggregation = aggregation
            marker.security = selectedQuote?.security
            chart.setMarker(marker)

            // Reuses the formatter set in onQuoteUpdated so the last-price label matches the axis
            // labels.
            val valueFormatter = chart.axisRight?.getValueFormatter()
            val rightAxisRendererWithMarker = RightAxisRendererWithMarker(
                chart.context,
                chart.viewPortHandler,
                chart.axisRight,
                chart.getTransformer(chart.axisRight?.axisDependency),
            )
            // Set styles for marker view
            rightAxisRendererWithMarker.lastPrice = selectedQuote?.last
            // The label color is set only when the quote has a direction; otherwise the renderer
            // keeps its own color.
            selectedQuote?.lastDirection?.let {
                rightAxisRendererWithMarker.lastPriceLabelColor = directionColor(it)
            }
            rightAxisRendererWithMarker.formatter = valueFormatter
            rightAxisRendererWithMarker.padding =
                chart.resources.getDimension(R.dimen.chartPriceMarker_label_offset)
            rightAxisRendererWithMarker.radius =
                chart.resources.getDimension(R.dimen.chartPriceMarker_label_radius)
            // A new renderer is installed on every full redraw, so it always holds the current
            // last price.
            chart.setRendererRightYAxis(rightAxisRendererWithMarker)
        }
    }

    /**
     * Fills the four caller-owned lists in place, and the caller passes them empty. The candle,
     * bar and color lists grow together, one element each per kept candle. For example, three
     * candles with a zero open in the middle give labels for x 0, 1 and 2, but candles and bars
     * only at x 0 and 2.
     */
    private fun updateDataLists(
        rawChartData: List<Candlestick>,
        period: ChartTimePeriod,
        aggregation: ChartTimeAggregation,
        labelList: ArrayList<String>,
        candleEntryList: ArrayList<CandleEntry>,
        barEntryList: ArrayList<BarEntry>,
        barEntryColorList: ArrayList<Int>,
    ) {
        // Each candle's x value is its position in the raw list. Candles skipped for a zero or NaN
        // open therefore leave gaps in x, but still get a label, so labelList stays indexed by x.
        val dataSize = rawChartData.size
        for (i in 0 until dataSize) {
            val data = rawChartData.getOrNull(i) ?: continue
            // The date formatter depends on both the period and the aggregation.
            val label = period.getDateFormatter(aggregation).format(data.timestamp)
            labelList.add(label)
            // A zero or NaN open means the candle has no usable price, so it is left out of the
            // candles and the bars.
            if (data.open == 0.0 || data.open.isNaN()) continue
            candleEntryList.add(
                CandleEntry(
                    i.toFloat(),
                    data.high.toFloat(),
                    data.low.toFloat(),
                    data.open.toFloat(),
                    data.close.toFloat(),
                ),
            )
            barEntryList.add(BarEntry(i.toFloat(), data.volume.toFloat()))
            // Colors are matched to bars by order, so this add must stay next to the bar add.
            barEntryColorList.add(barColor(data))
        }
    }

    /**
     * Places the slider so that its right edge sits offset pixels left of the container's right
     * edge. The slider's width is taken as the container width divided by the chart's scaleX. For
     * example, a 300px container at scale 3 gives a 100px slider, and offset 50 gives x = 300 -
     * 100 - 50 = 150, clamped into 0..200. It needs the container and chart to exist, because the
     * !! throw otherwise.
     */
    fun updateSliderRightOffset(offset: Int) {
        val sliderContainerWidth = sliderContainer?.width?.toFloat()!!
        val scale = combinedChart()?.scaleX!!
        val scaledSliderContainerWidth = sliderContainerWidth / scale
        val desiredSliderX = sliderContainer?.width!! - scaledSliderContainerWidth - offset
        val slider = slider
        if (slider != null) {
            // 0f <= overflowLeftTrimmedX <= available width
            val overflowLeftTrimmedX = desiredSliderX.coerceAtLeast(0f)
                .coerceAtMost(sliderContainer?.width?.toFloat()!! - scaledSliderContainerWidth)
            slider.x = overflowLeftTrimmedX
        }
    }

    /**
     * The slider's width shows the visible share of the chart. For example, a 300px container at
     * scaleX 1.3 gives 300 / 1.3 = 230px after truncation. The method returns early with no
     * container.
     */
    fun updateSliderWidth(currentScaleX: Float) {
        val sliderContainerWidth = sliderContainer?.width ?: return
        val desiredSliderWidth = (sliderContainerWidth / currentScaleX).toInt()
        slider?.layoutParams?.width = desiredSliderWidth
        slider?.requestLayout()
    }

    /**
     * Adds one styled price line to the right axis. Orders get a dashed accent line, an outlined
     * label box and the working-orders icon. Positions get a solid subtle line, a filled label box
     * and the filled-orders icon. Lines pile up until a caller runs removeAllLimitLines.
     */
    private fun addLimitLine(
        limitLine: ChartPositionsOrOrdersIndicatorLine,
        limitLineLabel: String,
        isOrderStatus: Boolean,
    ) {
        limitLine.setLabel(limitLineLabel)
        limitLine.setTextColor(
            colorResourceForId(
                id = if (isOrderStatus) {
                    R.color.color_chart_auxiliary_color_02
                } else {
                    R.color.color_text_icon_general_inverted
                },
            ),
        )
        limitLine.setTextStyle(Paint.Style.FILL)
        limitLine.setTextSize(10f)
        val iconRes = when (isOrderStatus) {
            true -> R.drawable.ic_working_orders_filter
            false -> R.drawable.ic_filled_orders_filter
        }
        limitLine.iconResource = iconRes
        limitLine.lineStyle = Paint.Style.STROKE
        val textRecStyle = if (isOrderStatus) {
            Paint.Style.STROKE
        } else {
            Paint.Style.FILL
        }
        limitLine.textRecStyle = textRecStyle
        if (isOrderStatus) {
            // The dash pattern is 14 units drawn, 8 skipped, starting at phase 0.
            limitLine.enableDashedLine(14f, 8f, 0.0f)
        }
        val lineColorRes = if (isOrderStatus) {
            R.color.color_chart_auxiliary_color_02
        } else {
            R.color.color_chart_auxiliary_color_01_subtle
        }
        limitLine.setLineColor(colorResourceForId(id = lineColorRes))
        limitLine.setLineWidth(1f)

        val chart = combinedChart()
        chart?.axisRight?.addLimitLine(limitLine)
        chart?.invalidate()
    }

    /**
     * Adds one line per order, and a null list adds nothing. Stop-like orders sit at their stop
     * trigger price and all others at their limit price. The label is chart_marker_text formatted
     * with the quantity magnitude and the formatted order price.
     */
    private fun addOrderStatusesLimitLine(orderStatuses: List<OrderStatus>?) {
        if (orderStatuses == null) {
            return
        }

        for (aOrder in orderStatuses) {
            val orderPrice = if (OrderType.isStopLike(aOrder.orderType)) {
                aOrder.stopTriggerPrice
            } else {
                aOrder.limitPrice
            }.toFloat()
            val limitLine = ChartPositionsOrOrdersIndicatorLine(orderPrice)
            val limitText = stringResourceForId(id = R.string.chart_marker_text)
            val quantity = DataFormatUtil.quantityMagnitude(aOrder.firstLeg)
            val chartOrderPrice = OrderStatusFormatter.formatPrice(aOrder)
            val label = String.format(limitText, quantity, chartOrderPrice)
            addLimitLine(limitLine, label, true)
        }
    }

    /**
     * Adds one line per position at its average price, with the price formatted for the underlying
     * security; a null list adds nothing.
     */
    private fun addPositionsLimitLine(positionEntries: List<PositionEntry>?) {
        if (positionEntries == null) {
            return
        }

        for (aPositionEntry in positionEntries) {
            val limitLine =
                ChartPositionsOrOrdersIndicatorLine(aPositionEntry.averagePrice.toFloat())
            val limitText = stringResourceForId(id = R.string.chart_marker_text)
            val quantity = DataFormatUtil.quantityMagnitude(aPositionEntry)
            val positionPrice = QuotePriceFormatter.format(
                aPositionEntry.averagePrice,
                aPositionEntry.security.underlyingSecurity,
            )
            val label = String.format(limitText, quantity, positionPrice)
            addLimitLine(limitLine, label, false)
        }
    }

    /**
     * Looked up on every call. It is null before the view exists and after it is destroyed, so
     * every caller uses safe calls.
     */
    fun combinedChart(): CombinedChart? = view?.findViewById(R.id.combinedChart)

    /**
     * Counts candle entries only, and is 0 when there is no chart or no candle data.
     */
    private val chartDataEntryCount: Int
        get() = combinedChart()?.candleData?.entryCount ?: 0

    /**
     * Entries outside the viewport at the current zoom: total minus total / scaleX. For example,
     * 100 entries at scale 4 give 100 - 25 = 75, and scale 1 gives 0.
     */
    val hiddenEntryCountByCurrentScale: Float
        get() = chartDataEntryCount.toFloat() - chartDataEntryCount / (combinedChart()?.scaleX ?: 1f)

    /**
     * Pixels the slider can travel, which is the container width minus the slider width; it is 0
     * when either view is missing.
     */
    val availableScrollDistance: Float
        get() {
            val slider = slider
            val sliderContainer = sliderContainer
            if (slider == null || sliderContainer == null) return 0f
            return sliderContainer.width.toFloat() - slider.width
        }

    val sliderContainer: MaterialCardView?
        get() = view?.findViewById(R.id.slider_container)

    private val slider: MaterialCardView?
        get() = view?.findViewById(R.id.slider)

    /**
     * Keys read here must match those written by args in the companion object.
     */
    private val isFullScreen: Boolean
        get() = arguments?.getBoolean("ChartFullScreen") ?: false

    private val isUnderlyingTradeV2Screen: Boolean
        get() = arguments?.getBoolean(UNDERLYING_TRADE_V2_ARG) ?: false

    private fun entryFragment(): String? = arguments?.getString("QuoteOverviewEntry")

    private fun setChartGestureListener(chartGestureListener: OnChartGestureListener) {
        combinedChart()?.onChartGestureListener = chartGestureListener
    }

    /**
     * Maps a slider pixel offset to a chart x position: hidden entries / travel pixels * offset.
     * For example, 75 hidden entries, 200px of travel and an offset of 100 give x 37.5, which
     * becomes the left edge of the viewport. With no hidden entries and no travel, 0/0 is NaN and
     * the move is skipped.
     */
    private fun onSliderMoved(offset: Float) {
        if (chartDataEntryCount <= 0) {
            return
        }

        val scrolledEntryCounts = hiddenEntryCountByCurrentScale / availableScrollDistance * offset
        if (scrolledEntryCounts.isNaN()) {
            return
        }

        combinedChart()?.moveViewToX(scrolledEntryCounts)
    }

    private fun setupChartDisplay() {
        val lineLength = 8f
        val dashPhase = 16f
        // Both dash lengths are 8, so each grid line is 8 on and 8 off, with phase 16; the x and y
        // grids share this effect.
        val dashedLine = DashPathEffect(
            FloatArray(2) {
                lineLength
            },
            dashPhase,
        )

        combinedChart()?.apply {
            setScaleXEnabled(true)
            setScaleYEnabled(true)
            setDrawGridBackground(false)
            setBackgroundColor(Color.TRANSPARENT)
            // draw bars behind candles
            drawOrder = arrayOf(CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.CANDLE)

            xAxis?.apply {
                setAxisLineWidth(1f)
                setAxisLineColor(colorResourceForId(id = R.color.color_border_general_neutral_01))
                setDrawGridLines(true)
                setGridColor(colorResourceForId(id = R.color.color_border_general_neutral_01))
                setGridLineWidth(1f)
                setGridDashedLine(dashedLine)
                setDrawGridLinesBehindData(true)
                setDrawLabels(true)
                setDrawAxisLine(true)
                setCenterAxisLabels(false)
                setAvoidFirstLastClipping(true)
                position = XAxis.XAxisPosition.BOTTOM
                textColor = colorResourceForId(id = R.color.color_text_icon_general_secondary)
                // Half a unit of padding before x 0, matched by xMax + 0.5 in drawChart.
                setAxisMinimum(-0.5f)
                // The full-screen chart shows twice as many x labels.
                setLabelCount(if (isFullScreen) 8 else 4)
            }

            // The left axis stays enabled but draws nothing, so volume bars are scaled on their
            // own axis. A minimum of 0 with no bottom space makes the bars rise from the bottom
            // edge.
            axisLeft?.apply {
                isEnabled = true
                setDrawLabels(false)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setSpaceBottom(0f)
                setAxisMinimum(0f)
            }

            axisRight?.apply {
                isEnabled = true
                setAxisLineWidth(1f)
                setAxisLineColor(colorResourceForId(id = R.color.color_border_general_neutral_01))
                setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                setDrawZeroLine(true)
                setZeroLineColor(colorResourceForId(id = R.color.color_border_general_neutral_01))
                textColor = colorResourceForId(id = R.color.color_text_icon_general_secondary)
                setDrawLabels(true)
                setDrawGridLines(true)
                setGridLineWidth(1f)
                setGridColor(colorResourceForId(id = R.color.color_border_general_neutral_01))
                setGridDashedLine(dashedLine)
                setDrawGridLinesBehindData(true)
            }
            setNoDataText(resources.getString(R.string.loading))
            setNoDataTextColor(colorResourceForId(id = R.color.color_text_icon_general_primary))

            legend?.isEnabled = false

            // Highlighting is off until drawChart turns tap and drag highlighting back on with
            // real data; each onStart switches it off again.
            isHighlightPerDragEnabled = false

            isHighlightPerTapEnabled = false

            // An empty description keeps the chart from drawing a default description label.
            val desc = Description()
            desc.text = ""
            description = desc
            invalidate()
        }
    }

    /**
     * Zooms only on x, by a relative factor of 1.3 in or 0.7 out, with y held at 1. The zoom is
     * anchored at the right content edge when zooming in and the left edge when zooming out.
     * this.scaleX is the chart's accumulated scale, not the local factor, so the slider tracks the
     * total zoom; for example, 1 becomes 1.3 after one zoom-in.
     */
    private fun zoomHorizontallyToTheEnd(isZoomIn: Boolean) {
        combinedChart()?.apply {
            val scaleX = if (isZoomIn) {
                1.3f
            } else {
                0.7f
            }
            zoom(
                scaleX,
                1f,
                if (isZoomIn) viewPortHandler.contentRight() else viewPortHandler.contentLeft(),
                viewPortHandler.contentBottom(),
            )
            updateSliderWidth(this.scaleX)
        }
    }

    /**
     * True only when both candles have a non-null index and the indices are equal, meaning the
     * newest candle's interval was updated rather than a new one added.
     */
    private fun onlyLastEntryValueChanged(aLastCandlestick: Candlestick?, oldLastCandlestick: Candlestick?): Boolean {
        if (aLastCandlestick?.index == null) return false
        if (oldLastCandlestick?.index == null) return false

        return aLastCandlestick.index == oldLastCandlestick.index
    }

    /**
     * Updates the chart in place for the newest raw candle instead of rebuilding it. When the
     * newest candle keeps the previous one's index, the entries at x numOfBars are removed first
     * so the candle and bar are replaced; otherwise they are appended. The bar color is added to
     * the first bar set's colors so bars and colors stay in order. The method does nothing without
     * existing entries or new data.
     */
    private fun updateChartDataSet(newRawData: List<Candlestick>, oldLastCandlestick: Candlestick?) {
        val combinedData = combinedChart()?.combinedData ?: return
        if (combinedData.entryCount <= 0) return

        val numOfBars = combinedData.entryCount
        val aLastCandlestick = newRawData.lastOrNull() ?: return
        if (onlyLastEntryValueChanged(aLastCandlestick, oldLastCandlestick)) {
            // remove the last candlestick entry
            combinedData.candleData.removeEntry(numOfBars.toFloat(), 0)
            combinedData.barData.removeEntry(numOfBars.toFloat(), 0)
        }
        combinedData.candleData.addEntry(
            CandleEntry(
                numOfBars.toFloat(),
                aLastCandlestick.high.toFloat(),
                aLastCandlestick.low.toFloat(),
                aLastCandlestick.open.toFloat(),
                aLastCandlestick.close.toFloat(),
            ),
            0,
        )
        combinedData.barData.addEntry(BarEntry(numOfBars.toFloat(), aLastCandlestick.volume.toFloat()), 0)

        combinedData.barData.dataSets.first().colors.add(barColor(aLastCandlestick))
        // Makes the chart recompute its bounds after the entries change.
        combinedChart()?.notifyDataSetChanged()
    }

    /**
     * Does nothing without a quote or data. If the chart already holds data and the new list is
     * exactly one longer than its entry count, the chart is patched in place; otherwise it is
     * fully redrawn with a new marker.
     */
    private fun updateChart(quote: Quote?, period: ChartTimePeriod, aggregation: ChartTimeAggregation, newRawData: List<Candlestick>?) {
        if (quote == null || newRawData == null) {
            return
        }

        val combinedData = combinedChart()?.combinedData

        if (viewModel.shouldResetChart) {
            resetChartView()
            // The flag is cleared so the reset happens once per request.
            viewModel.shouldResetChart = false
        }

        val formatter: ValueFormatter? = combinedChart()?.axisRight?.getValueFormatter()
        if (formatter == null) {
            return
        }

        // For example, a chart holding 49 entries and a new list of 50 takes the in-place path.
        if ((combinedData != null) && (combinedData.entryCount + 1 == newRawData.size)) {
            updateChartDataSet(newRawData, viewModel.oldLastCandlestick)
            viewModel.oldLastCandlestick = newRawData.lastOrNull()
            return
        } else {
            // The newest candle is stored in both branches, so the next in-place update compares
            // against the latest data.
            viewModel.oldLastCandlestick = newRawData.lastOrNull()
        }

        // The marker is built with the themed context and the right-axis formatter so its prices
        // match the axis.
        val marker = DirectionalQuoteDetailMarker(
            context?.withUpdatedTheme(),
            R.layout.chart_marker_layout,
            formatter,
        )

        drawChart(
            newRawData,
            quote,
            period,
            aggregation,
            marker,
        )
    }

    /**
     * Hides the whole controls container, including both dropdowns and the bubble bar.
     */
    internal fun hideChartControls() {
        view?.findViewById<View>(R.id.chart_mutators_container)?.setVisibility(View.GONE)
    }

    /**
     * Simple mode shows only the range bubble bar; otherwise only the two dropdowns are shown.
     */
    internal fun updateChartControlsVisibility(isSimpleControls: Boolean) {
        view?.findViewById<ComposeView>(R.id.chart_time_period_spinner)
            ?.setVisibility(if (!isSimpleControls) View.VISIBLE else View.GONE)
        view?.findViewById<ComposeView>(R.id.chart_tick_interval_spinner)
            ?.setVisibility(if (!isSimpleControls) View.VISIBLE else View.GONE)
        view?.findViewById<ComposeView>(R.id.chart_range_bubble_bar)
            ?.setVisibility(if (isSimpleControls) View.VISIBLE else View.GONE)
    }

    /**
     * Clears the chart's data and calls zoomToCenter with factors of 1 on both axes before the
     * redraw that follows in updateChart.
     */
    private fun resetChartView() {
        val chart = combinedChart()
        chart?.clear()
        chart?.zoomToCenter(1.0f, 1.0f)
    }

    /**
     * "Orders" shows order lines and "PositionEntries" shows position lines. Any other value,
     * including null, clears both view-model flags and removes every price line.
     */
    private fun handleViewPagerScreenChange(chartMarker: String?) {
        if (chartMarker == "Orders") {
            updateOrderStatusMakers()
        } else if (chartMarker == "PositionEntries") {
            updatePositionsMarkers()
        } else {
            viewModel.updateState(false, false)
            combinedChart()?.axisRight?.removeAllLimitLines()
            combinedChart()?.invalidate()
        }
    }

    /**
     * Stores the orders, then redraws the order lines when the orders screen is active. Outside
     * the "StockTrade" entry, the order lines are also added directly, whichever screen is shown.
     */
    private fun handleWorkingOrderStatusChange(orders: List<OrderStatus>) {
        viewModel.orderStatuses = orders
        if (viewModel.isOnOrdersScreen) {
            updateOrderStatusMakers()
        }
        if (entryFragment() != "StockTrade") {
            addOrderStatusesLimitLine(orders)
        }
    }

    private fun handlePositionsChange(positionEntries: List<PositionEntry>) {
        // Keeps only underlying-like, valid positions, so every later path sees the filtered list.
        viewModel.positionEntries = positionEntries.filter {
            it.isUnderlyingLike && PositionUtil.isValid(it)
        }
        if (viewModel.isOnPositionsScreen) {
            updatePositionsMarkers()
        }
        if (entryFragment() != "StockTrade") {
            addPositionsLimitLine(viewModel.positionEntries)
        }
    }

    /**
     * Red when open is above close and green otherwise, so an unchanged candle is green. The alpha
     * is scaled to 30%: an opaque 255 becomes 76.5, which rounds to 77.
     */
    private fun barColor(quote: Candlestick): Int {
        val barColor = if (quote.open > quote.close) {
            colorResourceForId(id = R.color.color_chart_functional_negative)
        } else {
            colorResourceForId(id = R.color.color_chart_functional_positive)
        }
        return Color.argb(
            (Color.alpha(barColor) * 0.3f).roundToInt(),
            Color.red(barColor),
            Color.green(barColor),
            Color.blue(barColor),
        )
    }

    private fun addZoomInButtonClickListener(onClickListener: View.OnClickListener) {
        view?.findViewById<View>(R.id.chart_zoom_in_button)?.setOnClickListener(onClickListener)
    }

    private fun addZoomOutButtonClickListener(onClickListener: View.OnClickListener) {
        view?.findViewById<View>(R.id.chart_zoom_out_button)?.setOnClickListener(onClickListener)
    }

    /**
     * In full screen the button closes the chart. When embedded, it rotates to landscape and shows
     * a new full-screen instance on the activity's fragment manager, carrying the same entry,
     * Trade V2 flag and forced security.
     */
    private fun onFullScreenButtonTapped() {
        if (isFullScreen) {
            dismissChart()
        } else {
            rotateTo(true)
            fragmentManager()?.let {
                newFullscreenInstance().show(it, TAG)
            }
        }
    }

    private fun setSliderTouchEventListener(onTouchListener: View.OnTouchListener) {
        view?.findViewById<View>(R.id.slider)?.setOnTouchListener(onTouchListener)
    }

    private fun addFullScreenButtonClickListener() {
        view?.findViewById<View>(R.id.chart_full_screen_button)?.setOnClickListener {
            onFullScreenButtonTapped()
        }
    }

    /**
     * The delegate is told first. Landscape follows the sensor, while UNSPECIFIED hands
     * orientation back to the system.
     */
    private fun rotateTo(isLandscape: Boolean) {
        chartDelegate.setInLandscape(isLandscape)
        val orientation = if (isLandscape) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        activity?.requestedOrientation = orientation
    }

    private fun setWaterMarkText(text: String) {
        view?.findViewById<TextView>(R.id.watermark)?.text = text
    }

    private fun setFullScreenHeader(symbol: String, description: String) {
        view?.findViewById<MaterialTextView>(R.id.symbol_label)?.text = symbol

        view?.findViewById<MaterialTextView>(R.id.symbol_description_label)?.text = description
    }

    private fun updatePositionsMarkers() {
        viewModel.updateState(false, true)
        combinedChart()?.axisRight?.removeAllLimitLines()
        addPositionsLimitLine(viewModel.positionEntries)
    }

    private fun updateOrderStatusMakers() {
        viewModel.updateState(true, false)
        combinedChart()?.axisRight?.removeAllLimitLines()
        addOrderStatusesLimitLine(viewModel.orderStatuses)
    }

    private fun setResultListener(
        requestKey: String,
        listener: (String, Bundle) -> Unit,
    ) {
        // Tied to this fragment's lifecycle, so the listener is dropped when the fragment is
        // destroyed.
        activity?.supportFragmentManager?.setFragmentResultListener(requestKey, this) { key, bundle ->
            listener(key, bundle)
        }
    }

    private fun fragmentManager(): FragmentManager? {
        return activity?.supportFragmentManager
    }

    /**
     * Restores orientation and notifies the delegate before dismissing. dismissAllowingStateLoss
     * also works after state has been saved.
     */
    private fun dismissChart() {
        rotateTo(false)
        chartDelegate.onDismiss?.invoke()
        dismissAllowingStateLoss()
    }

    private fun directionColor(direction: NumericDirection): Int {
        return when (direction) {
            NumericDirection.UP -> colorResourceForId(id = R.color.color_text_icon_general_green)

            NumericDirection.DOWN -> colorResourceForId(id = R.color.color_text_icon_general_red)

            NumericDirection.SAME -> colorResourceForId(id = R.color.color_text_icon_general_secondary)
        }
    }

    /**
     * Uses the type-safe getParcelable on API 33 and above and a cast below it. It returns null
     * when there are no arguments or no matching parcelable.
     */
    private fun forcedSecurity(): Security? = arguments?.let {
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            it.getParcelable("ForcedSecurity", SecurityParcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            it.getParcelable<Parcelable>("ForcedSecurity") as? SecurityParcelable
        }
        parcelable?.security
    }

    companion object {

        val TAG: String = ChartFragment::class.java.name

        private const val UNDERLYING_TRADE_V2_ARG = "UNDERLYING_TRADE_V2"

        /**
         * Keys here must match the getters that read the arguments. A SecurityParcelable is always
         * stored, even for a null security.
         */
        fun args(
            entry: String? = null,
            fullScreen: Boolean = false,
            underlyingTradeV2: Boolean = false,
            forcedSecurity: Security? = null,
        ): Bundle = bundleOf(
            "QuoteOverviewEntry" to entry,
            "ChartFullScreen" to fullScreen,
            UNDERLYING_TRADE_V2_ARG to underlyingTradeV2,
            "ForcedSecurity" to SecurityParcelable(forcedSecurity),
        )

        /**
         * An extension on ChartFragment so it can copy the current instance's private argument
         * values into a full-screen instance.
         */
        fun ChartFragment.newFullscreenInstance(): ChartFragment = newInstance(
            entry = entryFragment(),
            fullScreen = true,
            underlyingTradeV2 = isUnderlyingTradeV2Screen,
            forcedSecurity = forcedSecurity(),
        )

        /**
         * Builds a fragment with its arguments already set, so the argument getters see them from
         * onCreate onward.
         */
        fun newInstance(
            entry: String? = null,
            fullScreen: Boolean = false,
            underlyingTradeV2: Boolean = false,
            forcedSecurity: Security? = null,
        ) = ChartFragment().apply {
            arguments = args(entry, fullScreen, underlyingTradeV2, forcedSecurity)
        }
    }
}
