/*
 * Draws an options order-entry curve: a horizontally scrolling strike ruler, with a distribution
 * curve, profitability zones, standard-deviation lines, a price-range view, four leg sliders and
 * position and working-order flags layered over it. onAttach injects dependencies and builds
 * run-loop updaters that call one handler each. onResume attaches those updaters to the state
 * properties they watch, registers on the event bus and wires the views and listeners, and onPause
 * takes the bus, watchers and scroll-view listeners off again. Most handlers return early unless
 * the lifecycle is RESUMED, so changes that arrive while paused are picked up when onResume
 * schedules the updaters again. Pinch and double-tap change the zoom level in curveTicksState, and
 * handleCurveBoundsChanged then redoes the layout, sliders and flags and recenters, while slider
 * gestures feed the leg drag helpers, toggle leg selection or post edit and remove events.
 */
package com.zendebex.app.fragment.orderentry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cylania.boule.BouleArray;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.preference.ui.OrderEntryViewPreferences;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryProfitabilityState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.util.ArrayProxy;
import com.cylania.util.RequestState;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.zendebex.app.App;
import com.zendebex.app.AppPrefs;
import com.zendebex.app.R;
import com.zendebex.app.adapter.orderentry.CurveRecyclerViewAdapter;
import com.zendebex.app.adapter.orderentry.WatermarkDecoration;
import com.zendebex.app.boulangerie.BoulangerieUtilsKt;
import com.zendebex.app.databinding.FragmentCurveBinding;
import com.zendebex.app.event.OrderEntryLegsEditEvent;
import com.zendebex.app.event.OrderEntryRemoveLegEvent;
import com.zendebex.app.event.OrderEntryToggleAddLegsEvent;
import com.zendebex.app.orderentry.CurveViewState;
import com.zendebex.app.util.Log;
import com.zendebex.app.view.fragment.orderentry.CurveFragmentViewModel;
import com.zendebex.app.view.orderentry.FlagView;
import com.zendebex.app.view.orderentry.PositionFlagView;
import com.zendebex.app.view.orderentry.SliderView;
import com.zendebex.app.view.orderentry.WorkingOrderFlagView;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import tasty.mobile.MobileAppSession;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveZoomLevel;
import tasty.ui.orderentry.curve.OptionLegDragHelper;
import tasty.ui.orderentry.curve.OrderLegDragHelper;
import tasty.ui.orderentry.curve.StockLegDragHelper;
import tasty.ui.orderstatus.UnderlyingWorkingOrderStatusesManager;
import tasty.ui.position.SelectedPositionsManager;

/**
 * The view binding exists from onCreateView to onDestroyView. The adapter, decoration, gesture
 * detector and updaters are created in onAttach, so they outlive the view.
 */
public class CurveFragment extends Fragment {
    public static final String TAG = CurveFragment.class.getName();

    /**
     * Caps how many later intersecting flags are counted for one flag in adjustOverlappingFlags,
     * so a flag grows by at most three label rows.
     */
    private static final int MAX_OVERLAPS = 3;
    /**
     * A pinch scale factor must drop below 0.6 or rise above 1.4 before zoom(float) steps the zoom
     * level.
     */
    protected static final double SCALE_THRESHOLD = 0.4;
    /**
     * Sentinel for centerOnPrice meaning no center price has been chosen yet; recenter does not
     * scroll while it holds.
     */
    protected static final int UNKNOWN = -1;

    @Inject
    AppPrefs appPrefs;

    @Inject
    Bus bus;

    /**
     * Resolved on the first get(). onResume calls get() inside a try block whose exception is only
     * recorded; onPause and renderPriceRangeView call it again without one.
     */
    @Inject
    Lazy<CurveQuotePriceRangeState> quotePriceRangeState;

    @Inject
    CurveDistributionState distributionState;

    @Inject
    CurveTicksState curveTicksState;

    @Inject
    SelectedPositionsManager selectedPositionsManager;

    @Inject
    UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager;

    @Inject
    OrderEntryStatisticsState statisticsState;

    @Inject
    OrderEntryLoadingState orderEntryLoadingState;

    @Inject
    MobileAppSession appSession;

    /**
     * Lazy providers are read through the orderEntryManager(), optionLegDragHelper() and
     * stockLegDragHelper() accessors below.
     */
    @Inject
    Lazy<OrderEntryManager> orderEntryManager;

    @Inject
    Lazy<OptionLegDragHelper> optionLegDragHelper;

    @Inject
    Lazy<StockLegDragHelper> stockLegDragHelper;

    @Inject
    StructureChangedTracker structureChangedTracker;

    @Inject
    TradeSession tradeSession;

    @Inject
    OrderEntryLegSelectionTracker selectionTracker;

    @Inject
    OrderEntryOptionChainState orderEntryOptionChainState;

    @Inject
    RunLoop runLoop;

    @Inject
    ViewModelProvider.Factory curveFragmentViewModelFactory;

    /**
     * Holds the ticks of curveTicksState's ruler range; handleCurveBoundsChanged replaces its
     * source whenever the bounds change.
     */
    protected CurveRecyclerViewAdapter strikesAdapter;

    protected CurveViewState curveViewState;

    protected GestureDetector gestureDetector;

    /**
     * Refilled in onResume with the four slider views from the binding. In updateSliders the
     * slider at index i shows leg i of the current order entry.
     */
    protected List<SliderView> sliders = new ArrayList<>(4);
    /**
     * Rebuilt by refreshFlags, then sorted and added to flagContainer. Its order matters, because
     * adjustOverlappingFlags compares each flag only with the flags after it.
     */
    private final List<FlagView> flagViews = new ArrayList<>();

    protected WatermarkDecoration watermarkDecoration;

    /**
     * Price to keep at the horizontal center. recenter sets it from the first selected position or
     * the last quote. onScaleBegin stores the price under the center, and recenter replaces that
     * value whenever a quote is loaded.
     */
    protected double centerOnPrice = UNKNOWN;

    /**
     * Toggled by the legs-edit event. It drives the sliders' editing mode and whether the edit
     * panel is shown.
     */
    private boolean editingLegs;
    /**
     * Each updater wraps a run-loop task that calls one handler. onResume ties it to the state
     * property it watches and schedules it, and onPause detaches it.
     */
    private RunLoopUpdater curveBoundsUpdater;
    private RunLoopUpdater profitabilityResultsUpdater;
    private RunLoopUpdater orderEntryUpdater;
    private RunLoopUpdater underlyingSecurityUpdater;
    private RunLoopUpdater underlyingQuoteUpdater;
    private RunLoopUpdater priceRangeViewUpdater;
    private RunLoopUpdater structureChangedUpdater;
    private FragmentCurveBinding binding;
    /**
     * The quote request that already has a completion listener, so one request gets only one
     * listener. It is cleared in onPause so the next resume adds a listener to the current request
     * again.
     */
    private RequestState quoteRequestListened;

    public CurveFragment() {
        // Required empty public constructor
    }

    public static CurveFragment newInstance() {
        return new CurveFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Injection must come first: createCurveViewState and the updaters below read injected
        // fields such as the states and runLoop.
        App.instance.getTwComponent().inject(this);
        // The adapter, view state, decoration and gesture detector are built once per attach and
        // reused for every view that onCreateView creates later.
        strikesAdapter = new CurveRecyclerViewAdapter(getActivity());
        curveViewState = createCurveViewState();

        watermarkDecoration = new WatermarkDecoration(getActivity());

        gestureDetector = new GestureDetector(getActivity(), new GestureListener());

        // The updaters are created here rather than in onResume, so one instance per handler is
        // switched on and off across pause and resume cycles.
        curveBoundsUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::handleCurveBoundsChanged));
        profitabilityResultsUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::handleProfitabilityResultsChanged));
        orderEntryUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::handleOrderEntryChanged));
        underlyingSecurityUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::handleUnderlyingSecurityChanged));
        underlyingQuoteUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::handleUnderlyingQuoteChanged));
        priceRangeViewUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::renderPriceRangeView));
        structureChangedUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::handleStructureChanged));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached to the container; the fragment attaches the
        // returned root itself.
        binding = FragmentCurveBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listed run-loop updaters are torn down after the fragment itself is destroyed.
        BoulangerieUtilsKt.safeTearDown(
                curveBoundsUpdater,
                profitabilityResultsUpdater,
                orderEntryUpdater,
                underlyingSecurityUpdater,
                underlyingQuoteUpdater
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners that can fire after this point, such as the global layout and scroll
        // listeners, check binding for null.
        binding = null;
    }

    /**
     * Toggles legs editing. The slider long-click handler also calls this directly with a null
     * event, so the event argument must not be read. An open add-legs panel is closed first so it
     * is not left showing when editing ends.
     */
    @Subscribe
    public void onOrderEntryLegsEditEvent(OrderEntryLegsEditEvent e) {
        editingLegs = !editingLegs;
        if (binding.editLegsPanel.isAddLegs()) {
            binding.editLegsPanel.setAddLegs(false);
            updateAddLegsPanel();
        }
        updateSliderEditing();
        updateEditLegsPanel();
    }

    @Subscribe
    public void onOrderEntryToggleAddLegsEvent(OrderEntryToggleAddLegsEvent event) {
        updateAddLegsPanel();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onPause() {
        // Reverses the registrations made in onResume: the bus subscription, the property watchers
        // and the scroll-view listeners.
        bus.unregister(this);
        curveBoundsUpdater.off(curveTicksState, CurveTicksState.Property.expirationRowMap);
        profitabilityResultsUpdater.off(statisticsState, OrderEntryProfitabilityState.Property.profitabilityResult);
        orderEntryUpdater.off(orderEntryLoadingState, OrderEntryLoadingState.Property.orderEntry);
        underlyingSecurityUpdater.off(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingSecurity);
        underlyingQuoteUpdater.off(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingQuote);
        // get() resolves the lazy state so that the same instance subscribed in onResume can be
        // detached.
        priceRangeViewUpdater.off(quotePriceRangeState.get(), CurveQuotePriceRangeState.Property.quotePriceRange);
        // The structure tracker is watched as a whole, not through one named property.
        structureChangedUpdater.off(structureChangedTracker);

        binding.scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        binding.scrollView.setOnTouchListener(null);
        binding.scrollView.setScaleListener(null);
        binding.scrollViewContent.removeOnLayoutChangeListener(scrollViewLayoutChangedListener);
        // Forgetting the listened request makes handleUnderlyingQuoteChanged attach a fresh
        // completion listener on the next resume.
        quoteRequestListened = null;
        super.onPause();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onResume() {
        super.onResume();

        // The expiration filter comes from the saved view preferences when the session has them,
        // and falls back to ALL otherwise.
        if (orderEntryOptionChainState != null && appSession != null && appSession.getOrderEntryViewPreferences() != null) {
            orderEntryOptionChainState.setExpirationFilterType(appSession.getOrderEntryViewPreferences().getOptionExpirationTypeFilter());
        } else if (orderEntryOptionChainState != null) {
            orderEntryOptionChainState.setExpirationFilterType(OptionExpirationFilterType.ALL);
        }

        bus.register(this);
        // Each on(...).schedule() subscribes the updater and also queues one run, so handlers
        // catch up with any change made while the fragment was paused.
        curveBoundsUpdater.on(curveTicksState, CurveTicksState.Property.expirationRowMap).schedule();
        profitabilityResultsUpdater.on(statisticsState, OrderEntryProfitabilityState.Property.profitabilityResult).schedule();
        orderEntryUpdater.on(orderEntryLoadingState, OrderEntryLoadingState.Property.orderEntry).schedule();
        underlyingSecurityUpdater.on(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingSecurity).schedule();
        underlyingQuoteUpdater.on(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingQuote).schedule();
        // A failure while resolving or subscribing the price-range state is only recorded; the
        // rest of onResume still runs.
        try {
            priceRangeViewUpdater.on(quotePriceRangeState.get(), CurveQuotePriceRangeState.Property.quotePriceRange).schedule();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        structureChangedUpdater.on(structureChangedTracker).schedule();

        // Saved preferences are copied into curveViewState before the views receive it, so their
        // first draw uses the stored show flags. The view-model observers set up in onViewCreated
        // can override them later.
        updateCurveViewStatePreferences();

        binding.distributionCurve.setCurveViewState(curveViewState);

        binding.profitabilityZones.setCurveViewState(curveViewState);
        binding.profitabilityZones.setOrderEntryStatisticsState(statisticsState);

        binding.standardDevLines.setCurveViewState(curveViewState);
        binding.quoteTickerIcon.setCurveViewState(curveViewState);
        binding.curvePriceRangeView.setCurveViewState(curveViewState);

        // Clearing first keeps repeated resumes from adding the same slider views twice.
        sliders.clear();
        sliders.add(binding.slider1);
        sliders.add(binding.slider2);
        sliders.add(binding.slider3);
        sliders.add(binding.slider4);
        for (SliderView slider : sliders) {
            slider.setCurveViewState(curveViewState);
            slider.setOrderEntryLegSelectionTracker(selectionTracker);
            slider.setGestureHandler(sliderGestureHandler);
        }

        binding.editLegsPanel.setBus(bus);
        binding.editLegsPanel.setAddLegs(editingLegs);

        binding.addLegsPanel.setBus(bus);
        binding.addLegsPanel.setOrderEntryManager(orderEntryManager());
        binding.addLegsPanel.setStructureChangedTracker(structureChangedTracker);

        // The scroll, touch, scale and layout listeners are attached here so they are active while
        // the fragment is resumed.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        binding.scrollView.setOnTouchListener(scrollViewTouchListener);
        binding.scrollView.setScaleListener(scrollViewZoomListener);
        binding.scrollViewContent.addOnLayoutChangeListener(scrollViewLayoutChangedListener);
        binding.strikesRecyclerView.addOnLayoutChangeListener(strikesViewLayoutChangedListener);

        handleUnderlyingSecurityChanged();
        // Measurement is deferred to the next global layout, when the scroll view and strikes list
        // have real sizes.
        resetScrollView();

        handleAccountPositionsChanged();
        handleUnderlyingQuoteChanged();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With smooth scrolling off, the scrollTo calls in centerOnX jump straight to the target
        // offset.
        binding.scrollView.setSmoothScrollingEnabled(false);
        setupStrikesRecyclerView();
        // The view model is scoped to this fragment. Its observers are bound to the view
        // lifecycle, so they stop at onDestroyView and are added again for the next view.
        CurveFragmentViewModel curveFragmentViewModel = new ViewModelProvider(this, curveFragmentViewModelFactory).get(CurveFragmentViewModel.class);
        curveFragmentViewModel.getShowCurveViewLiveData().observe(getViewLifecycleOwner(), newCurveViewShow -> {
            // The new flag is stored in curveViewState before visibility is set, because the
            // view's visibility is read back from that state.
            curveViewState.setShowcurve(newCurveViewShow);
            binding.distributionCurve.setVisibility(curveViewState.isShowcurve() ? View.VISIBLE : View.GONE);
        });
        curveFragmentViewModel.getShowZoneViewLiveData().observe(getViewLifecycleOwner(), newZoneViewShow -> {
            curveViewState.setShowZones(newZoneViewShow);
            binding.profitabilityZones.setVisibility(curveViewState.isShowZones() ? View.VISIBLE : View.GONE);
        });
        curveFragmentViewModel.getShowHighPercentageViewLiveData().observe(getViewLifecycleOwner(), newTwoStdDevShow -> {
            // The standard-deviation view is only redrawn, since it reads both show flags from
            // curveViewState when it draws.
            curveViewState.setShowTwoStdDev(newTwoStdDevShow);
            binding.standardDevLines.invalidate();
        });
        curveFragmentViewModel.getShowLowPercentageViewLiveData().observe(getViewLifecycleOwner(), newOneStdDev -> {
            curveViewState.setShowOneStdDev(newOneStdDev);
            binding.standardDevLines.invalidate();
        });
        curveFragmentViewModel.getShowPositionViewLiveData().observe(getViewLifecycleOwner(), newPositionViewShow -> {
            // Toggling position or working flags only updates the visibility of existing flag
            // views of that class; no flags are rebuilt.
            curveViewState.setShowPositions(newPositionViewShow);
            updateFlags(PositionFlagView.class);
        });
        curveFragmentViewModel.getShowWorkingViewLiveData().observe(getViewLifecycleOwner(), newWorkingViewShow -> {
            curveViewState.setShowWorking(newWorkingViewShow);
            updateFlags(WorkingOrderFlagView.class);
        });
    }

    /**
     * Scrolls so that content offset x sits in the middle of the visible width. For example, width
     * 1000 and x 3500 give scrollX 3000, which puts 3500 at the center.
     */
    protected void centerOnX(int x) {
        int width = binding.scrollView.getWidth();
        int scrollX = x - (width / 2);
        binding.scrollView.scrollTo(scrollX, 0);
    }

    /**
     * Protected so a subclass can supply a different view state. It runs in onAttach, after
     * injection.
     */
    protected CurveViewState createCurveViewState() {
        return new CurveViewState(getActivity(), distributionState, orderEntryLoadingState, curveTicksState);
    }

    /**
     * Works in the opposite direction from centerOnX. With scrollX 3000 and width 1000 the center
     * offset is 3500, which curveViewState converts to a price.
     */
    protected double currentPriceAtCenterX() {
        int centerX = binding.scrollView.getScrollX() + binding.scrollView.getWidth() / 2;
        return curveViewState.offsetToPrice(centerX);
    }

    private void createAndAddFlagViewForPositionEntry(PositionEntry positionEntry) {
        PositionFlagView flagView = new PositionFlagView(getActivity());
        flagView.setCurveViewState(curveViewState);
        flagView.setPositionEntry(positionEntry);
        // Alpha is applied on creation so that, while positions are selected, unselected positions
        // start dimmed.
        setFlagAlpha(flagView);
        flagViews.add(flagView);
    }

    /**
     * Adds one working-order flag per leg of each unfilled order status for the current
     * underlying. It returns without adding anything if there is no underlying, no status list or
     * no activity.
     */
    private void createOrderStatusFlagViews() {
        if (orderEntryManager().getUnderlyingSecurity() == null)
            return;

        final BouleArray<OrderStatus> orderStatuses = underlyingWorkingOrderStatusesManager.get(orderEntryManager().getUnderlyingSecurity());
        if (orderStatuses == null || getActivity() == null)
            return;

        // ArrayProxy lets the BouleArray be walked with a for-each loop.
        for (OrderStatus orderStatus : new ArrayProxy<>(orderStatuses)) {
            if (orderStatus.isFilled()) continue;
            for (OrderStatusLeg leg : orderStatus.getOrderStatusLegs()) {
                WorkingOrderFlagView flagView = new WorkingOrderFlagView(getActivity());
                flagView.setCurveViewState(curveViewState);
                flagView.setOrderStatusLeg(leg, orderStatus);
                flagViews.add(flagView);
            }
        }
    }

    /**
     * Adds one flag per valid position entry that the current account holds for the underlying. It
     * returns early without an underlying, an account or an activity.
     */
    private void createPositionEntryFlagViews() {
        if (orderEntryManager().getUnderlyingSecurity() == null || tradeSession.getCurrentAccount() == null || getActivity() == null)
            return;

        UnderlyingPositionEntries underlyingPositionEntries = tradeSession.getCurrentAccount().getUnderlyingPositionsMap().findByKey(orderEntryManager().getUnderlyingSecurity());
        if (underlyingPositionEntries == null) return;

        // The entries are copied into a new list before the loop, so the loop runs over a snapshot
        // of the flattened map's values.
        for (PositionEntry positionEntry : new ArrayList<>(underlyingPositionEntries.getFlattenedEntries().values())) {
            if (!positionEntry.isValid()) continue;
            createAndAddFlagViewForPositionEntry(positionEntry);
        }
    }

    public CurveViewState getCurveViewState() {
        return curveViewState;
    }

    /**
     * Changes to account positions rebuild every flag, working-order flags included.
     */
    protected void handleAccountPositionsChanged() {
        refreshFlags();
    }

    /**
     * Runs when the expiration row map changes, at the end of a pinch, and after the strikes list
     * has been laid out, and it needs a loaded quote. The steps run in this order so that
     * recenter, called last, converts prices using the new content width and tick offsets.
     */
    protected void handleCurveBoundsChanged() {
        if (!isViewLoaded() || orderEntryLoadingState.getUnderlyingQuote() == null) {
            return;
        }

        if (curveTicksState.getRulerRange() != null) {
            // A null ruler range empties the strikes list instead of leaving stale ticks.
            strikesAdapter.setSource(new ArrayProxy<>(curveTicksState.getRulerRange().getTicks()));
        } else {
            strikesAdapter.setSource(null);
        }

        updateLayout();
        updateSliders();
        refreshFlags();
        binding.quoteTickerIcon.updatePosition();
        recenter();
    }

    /**
     * Redraws the zones view and then copies the opening result's zones, if any, into
     * curveViewState. With no result, the previously stored zones stay.
     */
    private void handleProfitabilityResultsChanged() {
        renderProfitabilityZones();

        if (statisticsState.getProfitabilityResult() != null && statisticsState.getProfitabilityResult().getOpeningResult() != null) {
            curveViewState.setProfitabilityZones(statisticsState.getProfitabilityResult().getOpeningResult().getZones());
        }
    }

    /**
     * A new order entry resets the zoom to the quote's initial level and marks a recenter as
     * pending. The sliders are then rebound, and the add-legs panel is refreshed if it is open.
     */
    public void handleOrderEntryChanged() {
        if (!isViewLoaded()) {
            return;
        }
        resetZoom();
        updateSliders();
        if (binding.editLegsPanel.isAddLegs())
            binding.addLegsPanel.update();
    }

    /**
     * A structure change rebinds the sliders, rebuilds the flags and refreshes the add-legs panel,
     * even when the panel is hidden.
     */
    protected void handleStructureChanged() {
        if (!isViewLoaded()) {
            return;
        }
        updateSliders();
        refreshFlags();

        binding.addLegsPanel.update();
    }

    /**
     * This method does not check isViewLoaded, so it can run while paused. The completion listener
     * performs that check when it fires.
     */
    public void handleUnderlyingQuoteChanged() {
        RequestState request = orderEntryLoadingState.getUnderlyingQuote();
        if (request != null && request != quoteRequestListened) {
            quoteRequestListened = request;
            try {
                // The work waits until the quote request completes. A listener is added once per
                // request while resumed, and any exception from adding it is only recorded.
                request.addCompleteListener((r) -> {
                    // The request can complete after a pause or after the view is destroyed, so
                    // the listener does nothing then.
                    if (!isViewLoaded()) return;
                    binding.quoteTickerIcon.setSource(orderEntryLoadingState.getUnderlyingQuote());
                    renderProfitabilityZones();
                    renderPriceRangeView();
                });
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Needs both a resumed view and a loaded underlying. It then updates the watermark and
     * re-applies flag dimming.
     */
    public void handleUnderlyingSecurityChanged() {
        if (!isViewLoaded()) {
            return;
        }
        if (orderEntryLoadingState.getUnderlyingSecurity() == null) {
            return;
        }
        watermarkDecoration.setUnderlyingSecurity(orderEntryLoadingState.getUnderlyingSecurity());
        updateFlagSelections();
    }

    /**
     * Most handlers use this as their guard, so nothing touches the binding or the flags unless
     * the lifecycle is RESUMED.
     */
    private boolean isViewLoaded() {
        return this.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    private void refreshFlags() {
        // Without a current account no flags are rebuilt at all, including working-order flags,
        // and the old ones stay in place.
        if (!isViewLoaded() || tradeSession.getCurrentAccount() == null)
            return;

        flagViews.clear();

        createPositionEntryFlagViews();
        createOrderStatusFlagViews();

        // FlagView ordering sets the list order that the overlap pass depends on.
        Collections.sort(flagViews);

        insertAndPositionFlags();
    }

    /**
     * Positioning is done inside insertFlagViewsIntoContainer, which also runs the overlap
     * adjustment.
     */
    private void insertAndPositionFlags() {
        insertFlagViewsIntoContainer();
    }

    /**
     * Places flags around the vertical center of the scroll view. With height 600 and a label
     * height of 40, the center is 300 and the offset 20. A long flag of total height 100 gets y =
     * 180, so its bottom sits at 280, and a short flag gets y = 320, below the label band.
     */
    private void insertFlagViewsIntoContainer() {
        if (!isViewLoaded()) return;

        float flagHeight = getResources().getDimension(R.dimen.tick_cell_label_height); // flag label height
        float centerPoint = binding.scrollView.getHeight() / 2f;

        float offset = (flagHeight / 2f);
        // Old flag views are removed first so a rebuild does not stack new flags on top of old
        // ones.
        binding.flagContainer.removeAllViews();

        for (FlagView flagView : flagViews) {
            if (flagView.isLong()) {
                // flag starts above flag label
                flagView.setY(centerPoint - offset - flagView.getTotalHeight());
            } else {
                flagView.setY(centerPoint + offset);
            }
            // Inserting at index 0 leaves the container's children in the reverse of the sorted
            // order.
            binding.flagContainer.addView(flagView, 0);
        }

        adjustOverlappingFlags(centerPoint, (offset));
    }


    /**
     * For each flag, counts the later flags in the sorted list that intersect it, up to
     * MAX_OVERLAPS, and makes the flag taller by one margin-plus-label row per overlap. For
     * example, with margin 4, label 20, flag 60 and two overlaps, the height becomes 2 × 24 + 60 =
     * 108.
     */
    public void adjustOverlappingFlags(float centerPoint, float offset) {
        if (!isViewLoaded())
            return;

        int count = this.flagViews.size();
        for (int i = 0; i < count; i++) {
            FlagView currentFlag = this.flagViews.get(i);
            int numberOfOverlaps = 0;

            for (int j = i + 1; j < count; j++) {
                FlagView otherFlag = this.flagViews.get(j);

                if (i != j &&
                        currentFlag.isIntersecting(otherFlag) &&
                        numberOfOverlaps < MAX_OVERLAPS) {
                    // The counter stops at MAX_OVERLAPS, but the loop still checks the remaining
                    // flags.
                    numberOfOverlaps++;
                }
            }

            // only set adjusted flag size/location if there's overlap
            if (numberOfOverlaps > 0) {
                float priceRangeHeight = getResources().getDimension(R.dimen.flag_vertical_margin); // offset between lines
                priceRangeHeight += getResources().getDimension(R.dimen.flag_label_height);

                float newHeight = (priceRangeHeight * numberOfOverlaps);
                newHeight += getResources().getDimension(R.dimen.flag_height);

                currentFlag.setTotalHeight(newHeight);
                // if we grow the flag height, move it upward when it's long
                if (currentFlag.isLong()) {
                    // A long flag hangs above the center line, so its y is recomputed from the new
                    // height to keep its bottom at the label band.
                    currentFlag.setY(centerPoint - offset - currentFlag.getTotalHeight());
                }
            }
            // Every flag is redrawn, including flags whose size did not change.
            currentFlag.invalidate();
        }
    }

    private void renderPriceRangeView() {
        if (!isViewLoaded()) {
            return;
        }
        QuotePriceRange quotePriceRange = quotePriceRangeState.get().getQuotePriceRange();
        // The view is hidden when there is no quote price range and shown otherwise.
        binding.curvePriceRangeView.setVisibility(quotePriceRange == null ? View.GONE : View.VISIBLE);
        binding.curvePriceRangeView.update(quotePriceRange);
    }

    /**
     * Registers a one-shot global layout listener that removes itself on its first call. It checks
     * binding first, because the callback can arrive after onDestroyView.
     */
    private void resetScrollView() {
        binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (binding == null) return;
                binding.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Asks the ticks state to recompute, stores the measured strikes list size, and
                // then positions the quote ticker for that size.
                curveTicksState.schedule();
                curveViewState.setRecyclerViewBounds(new Point(binding.strikesRecyclerView.getWidth(), binding.strikesRecyclerView.getHeight()));
                binding.quoteTickerIcon.updatePosition();
            }
        });
    }

    /**
     * Public entry point that remeasures both the scroll view and the strikes list on their next
     * layout.
     */
    public void resetLayout() {
        resetScrollView();
        resetStrikesRecyclerView();
    }


    /**
     * Also a one-shot global layout listener. After storing the list's bounds, it runs the bounds
     * handler directly and, if an order entry exists, the order-entry handler. Both handlers still
     * check isViewLoaded.
     */
    private void resetStrikesRecyclerView() {
        Log.d(TAG, "resetStrikesRecyclerView");
        binding.strikesRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        if (binding != null && binding.strikesRecyclerView != null && binding.strikesRecyclerView.getViewTreeObserver() != null) {
                            binding.strikesRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        if (binding != null && binding.strikesRecyclerView != null) {
                            curveViewState.setRecyclerViewBounds(new Point(binding.strikesRecyclerView.getWidth(), binding.strikesRecyclerView.getHeight()));
                        }

                        handleCurveBoundsChanged();

                        if (orderEntryManager().getOrderEntry() != null) {
                            handleOrderEntryChanged();
                        }
                    }
                }
        );
    }

    /**
     * With no selected positions every flag is fully opaque. Otherwise a selected position's flag
     * is opaque and the rest drop to alpha 0.3.
     */
    private void setFlagAlpha(PositionFlagView flagView) {
        if (!isViewLoaded()) return;

        if (selectedPositionsManager.getSelectedPositions().isEmpty()) {
            flagView.setAlpha(1.0f);
        } else if (selectedPositionsManager.contains(flagView.getPositionEntry())) {
            flagView.setAlpha(1.0f);
        } else {
            flagView.setAlpha(0.3f);
        }
    }

    /**
     * Strikes are laid out in one horizontal row. The list's offset is driven by
     * scrollChangedListener rather than by the user scrolling the list, and the watermark is drawn
     * as an item decoration.
     */
    private void setupStrikesRecyclerView() {
        binding.strikesRecyclerView.setAdapter(strikesAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setSmoothScrollbarEnabled(false);
        binding.strikesRecyclerView.setLayoutManager(layoutManager);
        binding.strikesRecyclerView.addItemDecoration(watermarkDecoration);
    }

    /**
     * If the session has no preferences, the show flags already in curveViewState are kept.
     */
    private void updateCurveViewStatePreferences() {
        final OrderEntryViewPreferences preferences = appSession.getOrderEntryViewPreferences();
        if (preferences == null) return;
        curveViewState.setShowcurve(preferences.getShowCurveView());
        curveViewState.setShowZones(preferences.getShowZoneView());
        curveViewState.setShowTwoStdDev(preferences.getShowHighPercentageView());
        curveViewState.setShowOneStdDev(preferences.getShowLowPercentageView());
        curveViewState.setShowPositions(preferences.getShowPositionView());
        curveViewState.setShowWorking(preferences.getShowWorkingView());
    }

    /**
     * Calls updateVisibility only when aClass is PositionFlagView or WorkingOrderFlagView (or a
     * subtype) and the flag is an instance of aClass. For example, aClass PositionFlagView updates
     * position flags and skips working-order flags.
     */
    private void updateFlagVisibility(FlagView flagView, Class<? extends FlagView> aClass) {
        if (!isViewLoaded()) return;

        if (PositionFlagView.class.isAssignableFrom(aClass) && aClass.isAssignableFrom(flagView.getClass()))
            flagView.updateVisibility();
        else if (WorkingOrderFlagView.class.isAssignableFrom(aClass) && aClass.isAssignableFrom(flagView.getClass()))
            flagView.updateVisibility();
    }

    protected OptionLegDragHelper optionLegDragHelper() {
        return optionLegDragHelper.get();
    }

    protected OrderEntryManager orderEntryManager() {
        return orderEntryManager.get();
    }

    /**
     * With a quote loaded, the center price is the first selected position's average price for a
     * stock or its strike for an option, or else the quote's last price, and the pending-recenter
     * flag is cleared. Without a quote, the previous center price is reused.
     */
    protected void recenter() {
        if (orderEntryLoadingState.getUnderlyingQuote() != null) {
            if (!selectedPositionsManager.getSelectedPositions().isEmpty()) {
                PositionEntry positionEntry = selectedPositionsManager.getSelectedPositions().getFirstObject();
                centerOnPrice = positionEntry.isStock() ? positionEntry.getAveragePrice() : positionEntry.getStrikePrice();
            } else {
                centerOnPrice = orderEntryLoadingState.getUnderlyingQuote().getLast();
            }

            curveViewState.setNeedRecenter(false);
        }
        // Scrolling happens only once some center price has been chosen.
        if (centerOnPrice != UNKNOWN) {
            centerOnX(curveViewState.priceToOffset(centerOnPrice));
        }
    }

    /**
     * Shows or hides the curve from its show flag and then forces a redraw.
     */
    protected void renderCurve() {
        binding.distributionCurve.setVisibility(curveViewState.isShowcurve() ? View.VISIBLE : View.GONE);
        binding.distributionCurve.invalidate();
    }

    protected void renderProfitabilityZones() {
        if (!isViewLoaded()) {
            return;
        }

        binding.profitabilityZones.setVisibility(curveViewState.isShowZones() ? View.VISIBLE : View.GONE);
        binding.profitabilityZones.invalidate();
    }

    /**
     * Unlike the toggle in onOrderEntryLegsEditEvent, this always ends with editing off and both
     * panels closed.
     */
    public void resetEditingLegs() {
        editingLegs = false;
        binding.editLegsPanel.setAddLegs(false);
        updateSliderEditing();
        updateEditLegsPanel();
        updateAddLegsPanel();
    }

    /**
     * Needs a resumed view and a quote. Marking a recenter as pending makes
     * scrollViewLayoutChangedListener recenter on the next content layout.
     */
    protected void resetZoom() {
        if (!isViewLoaded()) {
            return;
        }
        UnderlyingQuote quote = orderEntryLoadingState.getUnderlyingQuote();
        if (quote == null) {
            return;
        }
        curveViewState.setNeedRecenter(true);
        curveTicksState.setZoomLevel(CurveTicksState.initialZoomLevelForQuote(quote));
    }

    /**
     * The return value tells ScaleGestureDetector whether the scale step was handled. On false the
     * detector keeps accumulating, so factors of 1.2 then 1.3 measured from the start reach 1.5
     * and trigger one zoom in. A factor of 0.5 zooms out, and anything between 0.6 and 1.4 returns
     * false.
     */
    protected boolean zoom(float factor) {
        // zoom only on significant scale changes
        if (factor < 1.0 - SCALE_THRESHOLD) {
            zoom(false);
        } else if (factor > 1.0 + SCALE_THRESHOLD) {
            zoom(true);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Horizontal zoom
     *
     * @param zoomIn true: zoom in, false: zoom out
     */
    protected void zoom(boolean zoomIn) {
        CurveZoomLevel currentLevel = curveTicksState.getZoomLevel();
        // Zooming in moves to the decreased level and zooming out to the increased one. When the
        // call returns the current level, nothing is set.
        CurveZoomLevel newLevel = (zoomIn ? currentLevel.decrease() : currentLevel.increase());
        if (currentLevel != newLevel) {
            curveTicksState.setZoomLevel(newLevel);
        }
    }

    protected StockLegDragHelper stockLegDragHelper() {
        return stockLegDragHelper.get();
    }

    /**
     * Slides the add-legs panel in from the left over 300 ms, and refreshes its contents, only
     * when it goes from gone to shown. fillAfter keeps it at the end position. In every other case
     * the animation is cleared, and the panel's visibility follows the edit panel's add-legs flag.
     */
    protected void updateAddLegsPanel() {
        if (binding.editLegsPanel.isAddLegs() && binding.addLegsPanel.getVisibility() == View.GONE) {
            TranslateAnimation animate = new TranslateAnimation(-binding.addLegsPanel.getWidth(), 0, 0, 0);
            animate.setDuration(300);
            animate.setFillAfter(true);
            binding.addLegsPanel.setAnimation(animate);
            binding.addLegsPanel.update();
        } else {
            binding.addLegsPanel.clearAnimation();
        }
        binding.addLegsPanel.setVisibility((binding.editLegsPanel.isAddLegs() ? View.VISIBLE : View.GONE));
    }

    /**
     * Uses the same slide-in rule as the add-legs panel, keyed on editingLegs instead of the
     * add-legs flag.
     */
    protected void updateEditLegsPanel() {
        if (editingLegs && binding.editLegsPanel.getVisibility() == View.GONE) {
            TranslateAnimation animate = new TranslateAnimation(-binding.editLegsPanel.getWidth(), 0, 0, 0);
            animate.setDuration(300);
            animate.setFillAfter(true);
            binding.editLegsPanel.setAnimation(animate);
        } else {
            binding.editLegsPanel.clearAnimation();
        }
        binding.editLegsPanel.setVisibility((editingLegs ? View.VISIBLE : View.GONE));
    }

    /**
     * Re-applies selection dimming to position flags only; working-order flags keep their alpha.
     */
    public void updateFlagSelections() {
        if (!isViewLoaded()) return;
        for (FlagView flagView : flagViews) {
            if (flagView instanceof PositionFlagView) {
                PositionFlagView positionFlagView = (PositionFlagView) flagView;
                setFlagAlpha(positionFlagView);
                positionFlagView.invalidate();
            }
        }
    }

    protected void updateFlags(Class<? extends FlagView> aClass) {
        for (FlagView flagView : flagViews) {
            updateFlagVisibility(flagView, aClass);
        }
    }

    /**
     * Updates the width of the scroll view container and everything inside it.
     */
    public void updateLayout() {
        if (isViewLoaded()) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    curveViewState.getInnerContentWidthInPixels(),
                    binding.strikesRecyclerView.getHeight()
            );
            binding.scrollViewContent.setLayoutParams(params);

            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(params);
            binding.distributionCurve.setLayoutParams(relativeParams);
            binding.profitabilityZones.setLayoutParams(relativeParams);
            binding.flagContainer.setLayoutParams(relativeParams);
            binding.standardDevLines.setLayoutParams(relativeParams);
            binding.curvePriceRangeView.setLayoutParams(relativeParams);

            renderCurve();
            renderProfitabilityZones();
            renderPriceRangeView();
        }
    }

    protected void updateSliderEditing() {
        for (SliderView slider : sliders) {
            slider.setEditing(editingLegs);
        }
    }

    /**
     * With no order entry the sliders are left unchanged. Otherwise, with two legs, sliders one
     * and two show legs 0 and 1 while sliders three and four are cleared and hidden, and legs
     * beyond the fourth have no slider.
     */
    protected void updateSliders() {
        if (!isViewLoaded()) {
            return;
        }

        if (orderEntryManager().getOrderEntry() != null) {
            for (int i = 0; i < sliders.size(); i++) {
                SliderView slider = sliders.get(i);
                // Every slider gets the replace-mode flag and the order type, including sliders
                // that will be hidden below.
                slider.setReplacing(orderEntryManager().isEditOrder());
                slider.setOrderType(orderEntryManager().getOrderEntry().getOrderType());

                if (orderEntryManager().getOrderEntry() != null && i < orderEntryManager().getOrderEntry().getLegs().size()) {
                    slider.setVisibility(View.VISIBLE);
                    slider.setOrderEntryLeg(orderEntryManager().getOrderEntry().getLegs().get(i), orderEntryLoadingState.getUnderlyingQuote());
                } else {
                    slider.setOrderEntryLeg(null, null);
                    slider.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Keeps the strikes list aligned with the scroll view by pinning item 0 at minus the scroll X,
     * so scrollX 250 gives an offset of -250. scrollXSync starts at -1, which forces the first
     * sync, and it skips repeated callbacks at the same X.
     */
    protected final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        private int scrollXSync = -1;

        @Override
        public void onScrollChanged() {
            Log.d(TAG, "onScrollChanged");
            if (binding == null) return;

            int scrollX = binding.scrollView.getScrollX();
            if (scrollXSync != scrollX) {
                // recyclerview x offset should be opposite to scroll view:
                // scrolling to the right (positive x), strikes scroll to the left (negative x)
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.strikesRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(0, scrollX * (-1));
                }
                scrollXSync = scrollX;
            }
        }
    };

    /**
     * Forwards touch events on the curve scroll view to the gesture detector.
     */
    protected final View.OnTouchListener scrollViewTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            return false;
        }
    };


    protected final ScaleGestureDetector.SimpleOnScaleGestureListener scrollViewZoomListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return zoom(detector.getScaleFactor());
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Records the price under the center when a pinch starts, for recenter to use.
            centerOnPrice = currentPriceAtCenterX();
            return super.onScaleBegin(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Once the pinch ends, the bounds handler lays out the content again at the new zoom
            // and recenters.
            handleCurveBoundsChanged();
        }
    };

    /**
     * Listen for layout changes on the scroll view. Recenters when a recenter is pending or
     * the layout width changed.
     */
    protected final View.OnLayoutChangeListener scrollViewLayoutChangedListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Log.d(TAG, "onLayoutChange");
            // right != oldRight catches a change in the content width, such as the new inner width
            // that updateLayout sets after a zoom.
            if (curveViewState.isNeedRecenter() || right != oldRight) {
                recenter();
            }
        }
    };

    /**
     * Listens for layout changes on the strikes recycler view to determine the dimensions of the
     * curve view holder view.
     */
    protected final View.OnLayoutChangeListener strikesViewLayoutChangedListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Acts only when the list's size differs from the stored bounds. It then stores the
            // new size and rebinds the sliders to it.
            if (v.getWidth() != curveViewState.getRecyclerViewWidth() || v.getHeight() != curveViewState.getRecyclerViewHeight()) {
                curveViewState.setRecyclerViewBounds(new Point(v.getWidth(), v.getHeight()));
                updateSliders();
            }
        }
    };

    /**
     * A double tap returns the zoom to the quote's initial level and recenters.
     */
    protected class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            resetZoom();
            recenter();
            return true;
        }
    }

    /**
     * Every callback except onRemove ignores slider gestures while an existing order is being
     * edited.
     */
    private final SliderView.GestureHandler sliderGestureHandler = new SliderView.GestureHandler() {

        @Override
        public void onLongClick(SliderView view) {
            if (orderEntryManager().isEditOrder()) {
                return;
            }

            // Lets the scroll view intercept touches again, then toggles legs editing through the
            // same path as the bus event.
            binding.scrollView.requestDisallowInterceptTouchEvent(false);
            onOrderEntryLegsEditEvent(null);
        }

        @Override
        public boolean onMove(SliderView view, MotionEvent event, MotionEvent event2) {
            if (orderEntryManager().isEditOrder()) {
                return false;
            }

            // The leg type picks the drag helper. The slider's current x plus the finger's travel
            // gives the proposed position, so x 400 with dx 30 passes 430, together with the tick
            // cell width.
            SecurityEntry securityEntry = view.getOrderEntryLeg();
            if (securityEntry == null) {
                return false;
            }
            OrderLegDragHelper dragHelper = securityEntry.isStock() ? stockLegDragHelper() : optionLegDragHelper();
            double cellWidth = curveViewState.getTickCellWidthInPixels();

            float dx = event2.getX() - event.getX();
            float curX = view.getX();
            dragHelper.handleDragChange(curX + dx, cellWidth);

            return true;
        }

        @Override
        public boolean onDown(SliderView view) {
            if (orderEntryManager().isEditOrder()) {
                return false;
            }

            // Stops the scroll view from taking over the drag before the leg's drag helper is
            // started.
            binding.scrollView.requestDisallowInterceptTouchEvent(true);
            OrderEntryLeg orderEntryLeg = view.getOrderEntryLeg();
            if (orderEntryLeg == null) {
                return false;
            }

            OrderLegDragHelper dragHelper = orderEntryLeg.isStock() ? stockLegDragHelper() : optionLegDragHelper();
            dragHelper.handleDragStart(orderEntryLeg);
            // Returning false still leaves the drag helper started for the following move events.
            return false;
        }

        @Override
        public boolean onClick(SliderView view) {
            if (orderEntryManager().isEditOrder()) {
                return false;
            }

            // Releases the scroll view's touch interception. Closing legs cannot be selected; any
            // other leg has its selection toggled, and the slider is redrawn.
            binding.scrollView.requestDisallowInterceptTouchEvent(false);
            OrderEntryLeg leg = view.getOrderEntryLeg();
            if (leg.isClose()) {
                return false;
            }

            boolean selected = selectionTracker.isSelected(leg);
            if (!selected) {
                selectionTracker.select(leg);
            } else {
                selectionTracker.deselect(leg);
            }

            view.invalidate();
            return true;
        }

        @Override
        public void onRemove(SliderView view) {
            // Posts a removal event for the slider's leg and leaves the removal to its
            // subscribers. Unlike the other callbacks, this one does not check isEditOrder.
            bus.post(new OrderEntryRemoveLegEvent(view.getOrderEntryLeg()));
        }
    };
}
