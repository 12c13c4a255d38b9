/*
 * Drives the curve-mode order-entry screen: it binds the mutator panels, price and expiration
 * labels, and turns taps, long presses and control-bar gestures into edits of the shared order
 * entry. Those edits go through the injected OrderEntryManager, OrderEntryMutationHelper and
 * OrderEntryMutatorService; the display is refreshed by RunLoopUpdater callbacks registered in
 * onAttach and, for the current entry, in setOrderEntry. Limit-price locking is shared state in
 * OrderEntryPricingState: structural edits unlock it, while price edits lock it. Mutator panels
 * hide themselves after AUTO_HIDE_DELAY_MILLIS through one Handler, and every interaction restarts
 * that countdown. Lifecycle order matters: injection and updater setup happen in onAttach, view
 * binding in onViewCreated, and teardown in onDestroy.
 */
package com.zendebex.app.fragment.orderentry;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.cylania.math.util.DistributionHelper;
import com.cylania.orderEntry.builder.LegBuilder;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.orderEntry.builder.OrderEntryContext;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.text.SecurityFormatter;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPriceStepHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.DateFormatter;
import com.cylania.util.DateHelper;
import com.cylania.util.QuotePriceFormatter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.otto.Subscribe;
import com.zendebex.app.App;
import com.zendebex.app.R;
import com.zendebex.app.event.AncillaryViewStateChangedEvent;
import com.zendebex.app.event.OrderEntryAddLegEvent;
import com.zendebex.app.event.OrderEntryRemoveLegEvent;
import com.zendebex.app.event.OrderEntryResetEvent;
import com.zendebex.app.event.OrderEntryStrategyChangedEvent;
import com.zendebex.app.event.ShowDatePickerEvent;
import com.zendebex.app.fragment.BaseFragment;
import com.zendebex.app.fragment.DatePickerFragment;
import com.zendebex.app.model.AncillaryViewState;
import com.zendebex.app.orderentry.Mutator;
import com.zendebex.app.scenes.trade.FragmentResultTradeBundleKeys;
import com.zendebex.app.scenes.trade.FragmentResultTradeKeys;
import com.zendebex.app.scenes.trade.midnat.MidNatViewKt;
import com.zendebex.app.scenes.trade.midnat.MidNatViewModel;
import com.zendebex.app.util.BundleValues;
import com.zendebex.app.util.CompleteListenerUtil;
import com.zendebex.app.util.Log;
import com.zendebex.app.util.ZendeBexDialogFragment;
import com.zendebex.app.util.UiUtilsKt;
import com.zendebex.app.view.alerts.AlertsUtil;
import com.zendebex.app.view.orderentry.CompactPriceMutatorView;
import com.zendebex.app.view.orderentry.CompactStopPriceMutatorView;
import com.zendebex.app.view.orderentry.EditLegsPanelView;
import com.zendebex.app.view.orderentry.HorizontalControlBar;
import com.zendebex.optiontheoretical.util.Precision;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import tasty.common.Percent;
import tasty.common.Quantity;
import tasty.common.util.TextCase;
import tasty.runloop.RunLoop;

/** Curve Mode Fragment for order entry. Used to control the curve view */
public class CurveModeFragment extends BaseFragment {

  /**
   * Shared by both HorizontalControlBar instances and dispatched on currentMutator. Clicks apply
   * one step at once. Scrolls only move a pending step counter and preview the result in
   * mutatorInfo, except for price, which changes on each scroll. onScrollFinish then applies the
   * pending counter.
   */
  private final HorizontalControlBar.OnInteractionListener mutatorControlListener = new HorizontalControlBar.OnInteractionListener() {
    @Override
    public void onClickLeft() {
      // When no long press has chosen a mutator, currentMutator is null and the click only
      // restarts the hide timer.
      if (currentMutator != null) {
        switch (currentMutator) {
          case STRIKES:
            shiftStrikesDown();
            // The strike preview is recomputed after the shift, from the mutation legs and the
            // full leg list, with whatever strike step is still pending.
            Map<OrderEntryLeg, Security> displayedNextStrikes =
              orderEntryMutatorService.nextStrikeSecurity(
                orderEntryLoadingState.getOptionChain(), getLegsForMutation(), orderEntryManager().getOrderEntry().getLegs(), mutatorStrikeStep);
            mutatorInfo.setText(getStrikeLabelText(displayedNextStrikes));
            break;
          case QUANTITY:
            decreaseQty();
            Map<OrderEntryLeg, Quantity> qtyMap = getQtyMap();
            mutatorInfo.setText(getQuantityText(qtyMap));
            break;
          case PRICE:
            // decreasePrice moves the limit price one tick. adjustPrice then locks the price and
            // clears mutatorPriceStep, which is 0 after a plain click, so the click adds no extra
            // step.
            decreasePrice();
            adjustPrice();
            break;
          case EXPIRATION:
            shiftExpirationsIn();
            mutatorInfo.setText(getExpirationLabelText());
            break;
        }
      }
      // Any click keeps the panel open for another AUTO_HIDE_DELAY_MILLIS.
      delayedHide(AUTO_HIDE_DELAY_MILLIS);
    }

    @Override
    public void onClickRight() {
      if (currentMutator != null) {
        switch (currentMutator) {
          case STRIKES:
            shiftStrikesUp();
            Map<OrderEntryLeg, Security> nextStrikes =
              orderEntryMutatorService.nextStrikeSecurity(
                orderEntryLoadingState.getOptionChain(), getLegsForMutation(), orderEntryManager().getOrderEntry().getLegs(), mutatorStrikeStep);
            mutatorInfo.setText(getStrikeLabelText(nextStrikes));

            break;
          case QUANTITY:
            increaseQty();
            Map<OrderEntryLeg, Quantity> qtyMap = getQtyMap();
            mutatorInfo.setText(getQuantityText(qtyMap));
            break;
          case PRICE:
            increasePrice();
            adjustPrice();
            break;
          case EXPIRATION:
            shiftExpirationsOut();
            mutatorInfo.setText(getExpirationLabelText());
            break;
        }
      }
      delayedHide(AUTO_HIDE_DELAY_MILLIS);
    }

    @Override
    public void onScrollLeft() {
      if (currentMutator != null) {
        delayedHide(AUTO_HIDE_DELAY_MILLIS);
        switch (currentMutator) {
          case STRIKES:
            // Scrolling only counts steps: for example, three left scrolls leave mutatorStrikeStep
            // at -3 and preview strikes three steps down, and nothing is applied until
            // onScrollFinish.
            mutatorStrikeStep--;
            Map<OrderEntryLeg, Security> plannedNextStrikes =
              orderEntryMutatorService.nextStrikeSecurity(
                orderEntryLoadingState.getOptionChain(), getLegsForMutation(), orderEntryManager().getOrderEntry().getLegs(), mutatorStrikeStep);
            mutatorInfo.setText(getStrikeLabelText(plannedNextStrikes));
            break;
          case QUANTITY:
            mutatorQtyStep--;
            Map<OrderEntryLeg, Quantity> qtyMap = getQtyMap();
            mutatorInfo.setText(getQuantityText(qtyMap));
            break;
          case PRICE:
            // The price case both moves the counter and changes the price at once. For example,
            // from 0 the counter becomes -1, decreasePrice moves the limit one tick, and
            // adjustPrice calls stepHelper.decrement once before it resets the counter to 0.
            mutatorPriceStep--;
            decreasePrice();
            adjustPrice();
            break;
          case EXPIRATION:
            mutatorExpirationStep--;
            mutatorInfo.setText(getExpirationLabelText());
            break;
        }
      }
    }

    @Override
    public void onScrollRight() {
      if (currentMutator != null) {
        delayedHide(AUTO_HIDE_DELAY_MILLIS);
        switch (currentMutator) {
          case STRIKES:
            mutatorStrikeStep++;
            Map<OrderEntryLeg, Security> plannedNextStrikes =
              orderEntryMutatorService.nextStrikeSecurity(
                orderEntryLoadingState.getOptionChain(), getLegsForMutation(), orderEntryManager().getOrderEntry().getLegs(), mutatorStrikeStep);
            mutatorInfo.setText(getStrikeLabelText(plannedNextStrikes));
            break;
          case QUANTITY:
            mutatorQtyStep++;
            Map<OrderEntryLeg, Quantity> qtyMap = getQtyMap();
            mutatorInfo.setText(getQuantityText(qtyMap));
            break;
          case PRICE:
            mutatorPriceStep++;
            increasePrice();
            adjustPrice();
            break;
          case EXPIRATION:
            mutatorExpirationStep++;
            mutatorInfo.setText(getExpirationLabelText());
            break;
        }
      }
    }

    @Override
    public void onScrollFinish() {
      // Only the first non-zero counter, checked in the order expiration, strike, price, quantity,
      // is applied on each call. Any other non-zero counter stays pending until a later finish.
      if (mutatorExpirationStep != 0) {
        adjustExpiration();
      } else if (mutatorStrikeStep != 0) {
        adjustStrike();
      } else if (mutatorPriceStep != 0) {
        adjustPrice();
      } else if (mutatorQtyStep != 0) {
        adjustQty();
      }
    }
  };

  View priceLockContainer;

  TextView priceLock;

  TextView expValue;

  TextView priceValue;

  /**
   * Dimensions from initResources, in pixels because Resources.getDimension returns pixel values.
   */
  float flagSettingsHeight;

  float confirmationHeight;

  float curveSettingsHeight;

  float strategySelectionHeight;

  float stockStrategySelectionHeight;

  float quoteDetailsHeight;

  float summaryHeight;

  /**
   * Red and green colors for the left and right price icons; showMutatorPanels applies them only
   * in PRICE mode.
   */
  int colorPriceLeft;

  int colorPriceRight;

  int colorText;

  /**
   * Icon font used with the strike and quantity icon strings in showMutatorPanels.
   */
  String fontDough;

  /**
   * Icon glyph strings that showMutatorPanels sets on the control bars for each mutator.
   */
  String strStrikeLeft;

  String strStrikeRight;

  String strQtyLeft;

  String strQtyRight;

  String strPriceLeft;

  String strPriceRight;

  String fontMaterial;

  String strExpLeft;

  String strExpRight;

  /**
   * Returned by both getExpirationLabelText methods when there is no entry or no suitable leg.
   */
  String strUndefined;

  View reviewSendContainer;

  View mutatorInfoPanel;

  TextView mutatorInfo;

  View strikesSpreadQtyMutatorPanel;

  TextView strikesSpreadQtyMutatorTitle;

  /** Strikes Spread Qty Mutator Control */
  HorizontalControlBar strikesSpreadQtyMutatorControl;

  View priceExpMutatorPanel;

  /** Price Expiry Mutator Control */
  HorizontalControlBar priceExpMutatorControl;

  /**
   * Mutator titles and the lock or unlock glyphs that updatePriceLock chooses between.
   */
  String strStrike, strPrice, strExpiration, strIconLock, strIconUnlock;
  String strQuantity;

  TextView priceExpMutatorTitle;
  TextView replacing;

  TextView spreadNarrow;

  TextView spreadWiden;

  View priceDefaultContainer;

  View priceStopContainer;

  CompactStopPriceMutatorView stopPriceMutator;

  CompactPriceMutatorView priceMutator;

  /**
   * Set to NONE in onCreate and replaced by subscribeAncillaryViewState. setupTrade builds an
   * order only while it is NONE.
   */
  private AncillaryViewState ancillaryViewState;
  private OrderSummaryFragment orderSummaryFragment;
  private DatePickerFragment datePickerFragment;
  private List<PositionEntry> selectedPositionEntries;
  /**
   * Lazy holders are resolved on first use through the orderEntryPricingState(),
   * orderEntryManager() and orderEntryMutationHelper() accessors near the end of the class.
   */
  @Inject Lazy<OrderEntryPricingState> orderEntryPricingState;

  public static final String TAG = CurveModeFragment.class.getName();

  @Inject Lazy<OrderEntryMutationHelper> orderEntryMutationHelper;
  @Inject RunLoop runLoop;
  @Inject OrderEntryPriceStepHelper stepHelper;
  @Inject OrderEntryLoadingState orderEntryLoadingState;
  @Inject Lazy<OrderEntryManager> orderEntryManager;

  @Inject StructureChangedTracker structureChangedTracker;
  @Inject OrderEntryMutatorService orderEntryMutatorService;
  @Inject StrategyPlayDetectionService strategyPlayDetectionService;

  /**
   * Used in onAttach to build midNatViewModel, which must exist before onCreateView passes it to
   * the composable content.
   */
  @Inject MidNatViewModel.Factory midNatViewModelFactory;
  MidNatViewModel midNatViewModel;

  @Inject OrderEntryBuilder orderEntryBuilder;
  @Inject OrderEntryLegSelectionTracker selectionTracker;
  @Inject OrderEntryPreferenceHelper orderEntryPreferenceHelper;

  /**
   * Milliseconds that the Handler waits before hideRunnable closes the mutator panels.
   */
  private static final int AUTO_HIDE_DELAY_MILLIS = 4000;

  /**
   * Separator between per-leg quantity strings in getQuantityText.
   */
  private static final String LEG_QTY_DELIM = " ";
  /**
   * Null whenever no mutator panel is open. The long-click handlers set it, and hideMutatorPanels
   * clears it. The four step counters below hold scroll steps that are not yet applied: a negative
   * value means left or down, and each adjust method resets its counter to 0 once it applies the
   * steps.
   */
  private Mutator currentMutator;
  /**
   * The no-argument Handler posts to the looper of the thread that constructed the fragment, so
   * hideRunnable runs on that thread.
   */
  private final Handler mutatorHideHandler = new Handler();

  /** The price mutator step. */
  private int mutatorPriceStep;

  /** The quantity mutator step. */
  private int mutatorQtyStep;

  /** The strike mutator step. */
  private int mutatorStrikeStep;

  /** The expiration mutator step. */
  private int mutatorExpirationStep;

  /** Order entry element tied to this fragment. */
  private OrderEntry orderEntry;

  /**
   * Bound to manager, loading-state and pricing-state properties in onAttach and torn down in
   * onDestroy. strategyPlayUpdater, orderTypeUpdater and limitPriceUpdater follow the current
   * entry instead and are replaced in setOrderEntry.
   */
  private RunLoopUpdater underlyingSecurityUpdater;
  private RunLoopUpdater orderEntryUpdater;
  private RunLoopUpdater marketPriceUpdater;
  private RunLoopUpdater limitPriceLockedUpdater;
  private RunLoopUpdater structureChangedUpdater;
  private RunLoopUpdater expirationUpdater;
  private RunLoopUpdater strategyPlayUpdater;
  private RunLoopUpdater limitPriceUpdater;
  private RunLoopUpdater orderTypeUpdater;

  /**
   * Touching a panel restarts the hide countdown. Returning false leaves the event unconsumed, so
   * the view's own touch handling still runs.
   */
  private final View.OnTouchListener delayHideTouchListener = (view, motionEvent) -> {
    delayedHide(AUTO_HIDE_DELAY_MILLIS);
    return false;
  };

  /**
   * Posted and removed only through delayedHide and cancelDelayedHide, so at most one hide is
   * pending.
   */
  private final Runnable hideRunnable = () -> hideMutatorPanels();

  /**
   * Label for the expiration mutator panel. It uses the most visually important leg and adds the
   * option detail suffix from the loaded chain.
   */
  private String getExpirationLabelText() {
    final OrderEntry orderEntry = orderEntryManager().getOrderEntry();
    if (orderEntry == null) {
      return strUndefined;
    }
    final OrderEntryLeg leg = SecurityEntriesUtil.getMostVisuallyImportantEntry(orderEntry.getLegs());
    if (leg == null) {
      return strUndefined;
    }
    return DateFormatter.SHORT_MONTH_DAY_YEAR_NY.format(leg.getExpirationDate())
        + SecurityFormatter.optionDetailExtra(leg.getSecurity(), orderEntryLoadingState.getOptionChain());
  }

  /**
   * Label for the expValue field. Opening legs are preferred and closing legs are used only when
   * no leg opens; the leg with the closest expiration is then chosen. For example, opening legs
   * expiring in March and June give the March date, with "(w)" added for a weekly expiration.
   */
  private String getExpirationLabelText(@NonNull OrderEntry orderEntry) {
    OrderEntryLeg leg;
    List<OrderEntryLeg> openingEntries =
        SecurityEntriesUtil.getOpeningEntries(orderEntry.getLegs());
    if (openingEntries.isEmpty()) {
      final List<OrderEntryLeg> closingEntries =
          SecurityEntriesUtil.getClosingEntries(orderEntry.getLegs());
      leg = SecurityEntriesUtil.getClosestExpirationEntry(closingEntries);
    } else {
      leg = SecurityEntriesUtil.getClosestExpirationEntry(openingEntries);
    }

    if (leg == null) {
      return strUndefined;
    }

    Date expDate = leg.getExpirationDate();
    String weeklyPrimitiveString = OptionUtil.isWeeklyExpiration(leg.getSecurity()) ? "(w)" : "";

    // A leg without an expiration date, such as a stock leg, shows "--" instead of a formatted
    // date.
    return expDate == null
        ? "--" :
        DateFormatter.SHORT_MONTH_DAY_YEAR_NY.format(expDate) + weeklyPrimitiveString;
  }

  /** Gets the legs in the current order entry element that will be used for the mutation. */
  public List<OrderEntryLeg> getLegsForMutation() {
    try {
      // Uses the selected legs when the tracker holds any, otherwise every leg, and in both cases
      // keeps only opening legs, so closing legs are never shifted.
      return SecurityEntriesUtil.getOpeningEntries(
          selectionTracker.size() > 0 ? selectionTracker.getSelectedLegs()
              : orderEntryManager().getOrderEntry().getLegs());
    } catch (NullPointerException e) {
      Log.e(e);

      FirebaseCrashlytics.getInstance().recordException(e);

      bus.post(new OrderEntryResetEvent());
      return new ArrayList<>();
    }
  }

  /**
   * Injection happens in onAttach through the app component instead.
   */
  @Override
  protected void doDaggerInjection() {
    // NO-OP
  }

  /** Applies the pending expiration steps to the legs used for mutation. */
  private void adjustExpiration() {
    // Edit orders, a missing entry and stock-only entries all skip this, and in that case
    // mutatorExpirationStep keeps its pending value.
    if (canMutateAndNotStockOnly()) {
      // Shifting structure unlocks the limit price, so handleMarketPriceChanged again writes
      // market prices into the entry.
      unlockOrderEntry();
      // The service receives the pending step count itself. For example, a step of 2 moves the
      // mutation legs two expirations out within the chain's list, with the strategy play passed
      // along.
      orderEntryMutatorService.shiftExpirations(
          orderEntryManager().getOrderEntry().getLegs(),
          orderEntryLoadingState.getOptionChain().getExpirations(),
          getLegsForMutation(),
          orderEntryManager().getOrderEntry().getStrategyPlay(),
          mutatorExpirationStep
      );
      mutatorExpirationStep = 0;
      // updateLayout is called on the curve fragment so it shows the new expirations; this assumes
      // getCurveFragment returns a fragment.
      getCurveFragment().updateLayout();
    }
  }

  /** Adjusts the price for the order entry element if the price mutation is a limit type. */
  private void adjustPrice() {
    // Market-like orders have no limit price, so only the pending counter is cleared.
    if (!isMarketOrder()) {
      orderEntryPricingState().setLimitPriceLocked(true);
      if (mutatorPriceStep < 0) {
        // One stepHelper call per pending step. For example, -3 runs decrement three times and +2
        // runs increment twice, each time on the current limit price.
        for (int i = mutatorPriceStep; i < 0; i++) {
          stepHelper.decrement(orderEntryManager().getOrderEntry().getLimitPrice());
        }
      }
      if (mutatorPriceStep > 0) {
        for (int i = mutatorPriceStep; i > 0; i--) {
          stepHelper.increment(orderEntryManager().getOrderEntry().getLimitPrice());
        }
      }
    }
    mutatorPriceStep = 0;
  }

  /** Adjusts the quantity for the order entry element. */
  private void adjustQty() {
    // Quantity changes are refused while editing an existing order, and the pending count then
    // stays in place.
    if (!orderEntryManager().isEditOrder()) {
      // The sign of the step picks the direction and its magnitude the repeat count. For example,
      // -4 calls decrementQuantity four times.
      int count = Math.abs(mutatorQtyStep);
      if (mutatorQtyStep < 0) {
        for (int i = 0; i < count; i++) orderEntryMutationHelper().decrementQuantity();
      } else if (mutatorQtyStep > 0) {
        for (int i = 0; i < count; i++) orderEntryMutationHelper().incrementQuantity();
      }
      mutatorQtyStep = 0;
    }
  }

  /** Applies the pending strike steps to the legs used for mutation. */
  private void adjustStrike() {
    // Same guard as adjustExpiration. The strike step is cleared only when the shift actually
    // runs.
    if (canMutateAndNotStockOnly()) {
      unlockOrderEntry();
      orderEntryMutatorService.shiftStrikes(
          orderEntryLoadingState.getOptionChain(),
          getLegsForMutation(),
          orderEntryManager().getOrderEntry().getLegs(),
          mutatorStrikeStep
      );
      mutatorStrikeStep = 0;
    }
  }

  /** Binds the Views for this fragment. */
  private void bindViews(View rootView) {
    // Every later UI method reads these fields, so onViewCreated calls this before setupListeners
    // and initResources. An id missing from the layout leaves its field null.
    this.priceLockContainer = rootView.findViewById(R.id.priceLockContainer);
    this.priceValue = (TextView) rootView.findViewById(R.id.curvePriceValue);
    this.priceLock = (TextView) rootView.findViewById(R.id.priceLock);
    this.expValue = (TextView) rootView.findViewById(R.id.expValue);
    this.spreadNarrow = (TextView) rootView.findViewById(R.id.spreadNarrow);
    this.spreadWiden = (TextView) rootView.findViewById(R.id.spreadWiden);
    this.mutatorInfoPanel = rootView.findViewById(R.id.interfaceMutatorInfoPanel);
    this.mutatorInfo = (TextView) rootView.findViewById(R.id.mutatorInfo);
    this.strikesSpreadQtyMutatorPanel =
        rootView.findViewById(R.id.interfaceStrikesSpreadQtyMutatorPanel);

    this.strikesSpreadQtyMutatorTitle =
        (TextView) rootView.findViewById(R.id.interfaceStrikesSpreadQtyMutatorTitle);
    this.strikesSpreadQtyMutatorControl =
        (HorizontalControlBar) rootView.findViewById(R.id.interfaceStrikesSpreadQtyMutatorControl);
    this.priceExpMutatorPanel = rootView.findViewById(R.id.interfacePriceExpMutatorPanel);
    this.priceExpMutatorControl =
        (HorizontalControlBar) rootView.findViewById(R.id.interfacePriceExpMutatorControl);
    this.priceExpMutatorTitle =
        (TextView) rootView.findViewById(R.id.interfacePriceExpMutatorTitle);
    this.reviewSendContainer = rootView.findViewById(R.id.reviewSendContainer);
    this.priceDefaultContainer = rootView.findViewById(R.id.priceDefaultContainer);
    this.priceStopContainer = rootView.findViewById(R.id.priceStopContainer);
    this.stopPriceMutator = rootView.findViewById(R.id.mutatorStopPrice);
    this.priceMutator = rootView.findViewById(R.id.mutatorPrice);
    this.replacing = rootView.findViewById(R.id.replacing);
  }

  /** Checks whether the current state of the order entry can be mutated. */
  private boolean canMutateAndNotStockOnly() {
    // False in edit mode, when there is no order entry, or when the entry is stock-only. Strike,
    // expiration and spread changes all depend on this guard.
    return !orderEntryManager().isEditOrder() && orderEntryManager().getOrderEntry() != null
        && !orderEntryManager().getOrderEntry().isStockOnly();
  }

  /** Cancels any pending hide requests. */
  private void cancelDelayedHide() {
    mutatorHideHandler.removeCallbacks(hideRunnable);
  }

  /** Decreases the price of the order entry element if it is a limit. */
  private void decreasePrice() {
    // Moves the limit by one step through the mutation helper, locks the price so market updates
    // don't overwrite it, and shows the new value when a mutator panel is open.
    if (!isMarketOrder() && orderEntryManager().getOrderEntry() != null) {
      orderEntryPricingState().setLimitPriceLocked(true);
      orderEntryMutationHelper().decrementLimitPrice();
      mutatorInfo.setText(getPriceLabelText(orderEntry.getLimitPrice()));
    }
  }

  /** Decreases the quantity for the order entry element. */
  private void decreaseQty() {
    if (!orderEntryManager().isEditOrder()) {
      orderEntryMutationHelper().decrementQuantity();
    }
  }

  /** Requests that the mutators panels be hidden after a certain amount of time. */
  private void delayedHide(int delayMillis) {
    // Cancelling first means each call restarts the countdown instead of queuing a second hide.
    cancelDelayedHide();
    mutatorHideHandler.postDelayed(hideRunnable, delayMillis);
  }

  /** Determines the strategy for the order entry and updates it accordingly. */
  private void determineStrategyAndUpdate() {
    // Fills in a strategy play only when none is set; an existing play, even one the user chose,
    // is left as is.
    if (orderEntryManager().getOrderEntry() == null) {
      return;
    }
    if (orderEntryManager().getOrderEntry().getStrategyPlay() == null) {
      StrategyPlay play = strategyPlayDetectionService.detect(orderEntryManager().getOrderEntry().getLegs());
      // When detection finds nothing, the play is CUSTOM, so the play is non-null after this
      // method. A rerun caused by this write finds a play and changes nothing.
      orderEntryManager().getOrderEntry().setStrategyPlay(play == null ? StrategyPlay.CUSTOM : play);
    }
  }

  /** Gets the {@link CurveFragment} currently loaded. */
  private CurveFragment getCurveFragment() {
    // Returns null when the fragment has no context, the child fragment is missing, or it is not
    // yet added, so callers must check before use.
    Context context = getContext();
    if (context == null) return null;
    CurveFragment curveFragment =
        (CurveFragment) getChildFragmentManager().findFragmentById(R.id.curve_fragment);

    return curveFragment != null && curveFragment.isAdded() ? curveFragment : null;
  }

  /** Gets the text to be used for the price label in the curve view. */
  private String getPriceLabelText(double price) {
    // The price goes through Precision.round with 2 before formatting, so the label shows the
    // value at that precision rather than the raw double.
    return QuotePriceFormatter.formatNormalPrice(Precision.round(price, 2));
  }

  /** Gets a map of each order entry leg to its quantity. */
  private Map<OrderEntryLeg, Quantity> getQtyMap() {
    // Snapshot of each leg's current quantity, keyed by the leg object, so getQuantityText can
    // look quantities up while it walks the same leg list.
    Map<OrderEntryLeg, Quantity> qtyMap = new HashMap<>();
    for (OrderEntryLeg leg : orderEntryManager().getOrderEntry().getLegs()) {
      qtyMap.put(leg, leg.getQuantity());
    }
    return qtyMap;
  }

  /** Gets the formatted quantity text to use for mutation of the order entry legs. */
  private String getQuantityText(Map<OrderEntryLeg, Quantity> quantityMap) {
    // Legs are walked in entry order, so the labels line up with the leg order shown elsewhere.
    List<String> sb = new ArrayList<>();

    for (final OrderEntryLeg leg : orderEntryManager().getOrderEntry().getLegs()) {
      Quantity qty = quantityMap.get(leg);
      // Legs missing from the map or with a non-positive quantity add nothing to the label.
      if (qty != null && qty.isPositive()) {
        // Only a positive pending step is added to the preview, and a negative step counts as 0.
        // For example, a quantity of 2 shows 5 with step +3 but still shows 2 with step -2.
        int currentMutationQuantity = mutatorQtyStep < 0 ? 0 : mutatorQtyStep;
        String quantityString =
            DataFormatUtil.quantity(qty.add(currentMutationQuantity), leg.getPositionType(), leg.getSecurity());

        sb.add(quantityString);
      }
    }

    return TextCase.joinWith(sb, LEG_QTY_DELIM);
  }

  /** Gets the formatted strike text to use for mutation of the order entry legs. */
  private String getStrikeLabelText(Map<OrderEntryLeg, Security> displayedNextStrikes) {
    // Each strike price is followed by two spaces, so a non-empty label ends with trailing spaces.
    // Legs with no entry in the map, such as stock legs or unselected legs, are skipped.
    StringBuilder strikeLabel = new StringBuilder();

    for (OrderEntryLeg leg : orderEntryManager().getOrderEntry().getLegs()) {
      Security strike = displayedNextStrikes.get(leg);
      if (strike != null) {
        strikeLabel.append(strike.getStrikePrice()).append("  ");
      }
    }
    return strikeLabel.toString();
  }

  /** Event handler for the market price changing an updating the price display. */
  private void handleMarketPriceChanged() {
    // While the limit price is locked, market price updates are ignored, so the user's price stays
    // in place.
    if (!orderEntryPricingState().isLimitPriceLocked()) {
      setMarketPrice(orderEntryPricingState().getMarketPrice());
    }
  }

  /** Event handler for changes in the order entry element. */
  private void handleOrderEntryChanged() {
    // The fragment always rebinds to whatever entry the manager now holds, including null, before
    // the null check below.
    final OrderEntry orderEntry = orderEntryManager().getOrderEntry();
    setOrderEntry(orderEntry);
    if (orderEntry == null) return;
    if (replacing != null) {
      replacing.setVisibility(orderEntryManager().isEditOrder() ? View.VISIBLE : View.GONE);
    }

    // Refreshes the expiration label and resets the curve layout for the new entry.
    updateExpirationDisplay();
    if (getCurveFragment() != null) {
      getCurveFragment().resetLayout();
    }
  }

  /** Handles the case where the underlying security in order entry changes. */
  private void handleUnderlyingSecurityChanged() {
    // Runs only when the manager has an underlying security and the view is loaded; the curve
    // layout and flag selections are then rebuilt for it.
    if (orderEntryManager().getUnderlyingSecurity() != null && isViewLoaded()) {
      final CurveFragment curveFragment = getCurveFragment();
      curveFragment.resetLayout();
      curveFragment.updateFlagSelections();
    }
  }

  /** Hides all mutator panels and resets the state. */
  private void hideMutatorPanels() {
    // If the UI isn't in a valid state, nothing is hidden and currentMutator keeps its value.
    if (!isValidUiState()) {
      return;
    }

    mutatorInfo.setText(null);
    mutatorInfoPanel.setVisibility(View.GONE);
    strikesSpreadQtyMutatorPanel.setVisibility(View.GONE);
    priceExpMutatorPanel.setVisibility(View.GONE);
    // Clearing the mutator makes further control-bar clicks change nothing except the hide timer.
    currentMutator = null;
  }

  /** Increases the price of the order entry element if it is a limit. */
  private void increasePrice() {
    // Mirror of decreasePrice: one step up, with the price locked and the label refreshed.
    if (!isMarketOrder() && orderEntryManager().getOrderEntry() != null) {
      orderEntryPricingState().setLimitPriceLocked(true);
      orderEntryMutationHelper().incrementLimitPrice();
      mutatorInfo.setText(getPriceLabelText(orderEntry.getLimitPrice()));
    }
  }

  /** Increases the quantity for the order entry element. */
  private void increaseQty() {
    if (!orderEntryManager().isEditOrder()) {
      orderEntryMutationHelper().incrementQuantity();
    }
  }

  /** Initializes any constant resources for the fragment. */
  private void initResources(Context mContext) {
    // Reads the views bound in bindViews (the strike title is set here), so it must run after
    // bindViews.
    Resources res = mContext.getResources();
    flagSettingsHeight = res.getDimension(R.dimen.flag_settings_height);
    confirmationHeight = res.getDimension(R.dimen.order_entry_confirmation_total_height);
    curveSettingsHeight = res.getDimension(R.dimen.curve_settings_height);
    strategySelectionHeight = res.getDimension(R.dimen.order_entry_strategy_selection_height);
    stockStrategySelectionHeight =
        res.getDimension(R.dimen.order_entry_strategy_selection_stock_height);
    quoteDetailsHeight = res.getDimension(R.dimen.order_entry_quote_details_total_height);
    summaryHeight = res.getDimension(R.dimen.order_entry_summary_total_height);

    // Price icons are tinted red on the decrease side and green on the increase side; the other
    // mutators use the default icon colors.
    colorPriceLeft = ContextCompat.getColor(mContext, R.color.color_text_icon_general_red);
    colorPriceRight = ContextCompat.getColor(mContext, R.color.color_text_icon_general_green);
    colorText = ContextCompat.getColor(mContext, R.color.color_text_icon_general_primary);
    fontDough = getString(R.string.font_icon_dough);

    strStrike = getString(R.string.order_entry_mutator_strike);
    strStrikeLeft = getString(R.string.icon_backward);
    strStrikeRight = getString(R.string.icon_forward);
    strikesSpreadQtyMutatorTitle.setText(strStrike);
    strQtyLeft = getString(R.string.icon_quantity_down);
    strQtyRight = getString(R.string.icon_quantity_up);
    strQuantity = getString(R.string.order_entry_mutator_quantity);
    strPrice = getString(R.string.order_entry_mutator_price);
    strPriceLeft = getString(R.string.icon_dollar);
    strPriceRight = getString(R.string.icon_dollar);
    fontMaterial = getString(R.string.font_icon_material);
    strExpiration = getString(R.string.order_entry_mutator_expiration);
    strExpLeft = getString(R.string.icon_expiration_in);
    strExpRight = getString(R.string.icon_expiration_out);
    strUndefined = getString(R.string.order_entry_undefined);

    strIconLock = getString(R.string.icon_lock);
    strIconUnlock = getString(R.string.icon_unlock);
  }

  /** Checks if the order type is a market order. */
  private boolean isMarketOrder() {
    // An absent order entry counts as not a market order.
    return orderEntryManager().getOrderEntry() != null && OrderType.MARKET_LIKE.contains(
        orderEntryManager().getOrderEntry().getOrderType());
  }

  /** Java method wrapper for kotlin calls */
  private void javaPostErrorAlertForActivity(String msg) {
    // The alert is shown with an empty title and only the message.
    AlertsUtil.INSTANCE.presentError("", msg);
  }

  /** Refreshes the lock state and the price display after the limit price lock changes. */
  private void limitPriceChanged() {
    // Called when the lock flag changes, so both the lock icon and the price text reflect the new
    // state.
    updatePriceLock();
    updatePriceDisplay();
  }

  /** Narrows the spread for the order entry element. (Contracts legs) */
  private void narrowSpread() {
    // Guarded like the other structural edits. After contracting legs, the narrow and widen
    // buttons are re-enabled according to what is still possible.
    if (canMutateAndNotStockOnly()) {
      unlockOrderEntry();
      orderEntryMutationHelper().contractLegs();
      updateSpreadMutators();
    }
  }

  /** Creates a new instance of this fragment. */
  public static CurveModeFragment newInstance() {
    return new CurveModeFragment();
  }

  /** References to the order summary fragment in order entry. */
  private OrderSummaryFragment orderSummaryFragment() {
    // Looked up each time instead of cached, so it returns null when the summary fragment is not
    // attached.
    return (OrderSummaryFragment) getChildFragmentManager().findFragmentById(
        R.id.summary_container_fragment);
  }

  /** Resets the state of the current order entry element. */
  private void resetOrderEntry() {
    // The manager clears its states, and the curve is told to reset because its layout is not
    // rebuilt from that alone.
    orderEntryManager().resetStates();

    // Force the curve to reset
    if (getCurveFragment() != null) {
      getCurveFragment().resetLayout();
    }
  }

  /** Sets the triggering price for the order entry element. */
  private void setMarketPrice(double marketPrice) {
    // The market price becomes the stop trigger price; with no entry, only the display refresh
    // happens.
    if (orderEntryManager().getOrderEntry() != null) {
      orderEntryManager().getOrderEntry().setStopTriggerPrice(marketPrice);
    }

    updatePriceDisplay();
  }

  /** Updates the order entry model used by this class. */
  private void setOrderEntry(OrderEntry orderEntry) {
    // Detach the per-entry updaters from the old entry before replacing it. They exist whenever
    // this.orderEntry is non-null because they were created when that entry was set.
    if (this.orderEntry != null) {
      strategyPlayUpdater.off(this.orderEntry, OrderEntry.Property.strategyPlay);
      strategyPlayUpdater.tearDown();

      orderTypeUpdater.off(this.orderEntry, OrderEntry.Property.orderType);
      orderTypeUpdater.tearDown();

      limitPriceUpdater.off(this.orderEntry, OrderEntry.Property.limitPrice);
      limitPriceUpdater.tearDown();
    }

    this.orderEntry = orderEntry;

    // Each new updater is scheduled at once, so strategy, price mutators and price display reflect
    // the new entry without waiting for a property change.
    if (this.orderEntry != null) {
      strategyPlayUpdater =
          RunLoopUpdater.wrap(runLoop.scheduleOnce(this::determineStrategyAndUpdate));
      strategyPlayUpdater.on(this.orderEntry, OrderEntry.Property.strategyPlay);
      strategyPlayUpdater.schedule();

      orderTypeUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::updatePriceMutators));
      orderTypeUpdater.on(this.orderEntry, OrderEntry.Property.orderType);
      orderTypeUpdater.schedule();

      limitPriceUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::updatePriceDisplay));
      limitPriceUpdater.on(this.orderEntry, OrderEntry.Property.limitPrice);
      limitPriceUpdater.schedule();

      // The view model is updated only for a non-null entry; clearing the entry, as onDestroy
      // does, leaves it holding the previous one.
      midNatViewModel.setOrderEntry(orderEntry);
    }
  }

  /** Sets up listeners and event handling for the view. */
  private void setupListeners() {
    // Requires the view to exist, so this is called only from onViewCreated.
    View view = getView();
    view.findViewById(R.id.priceLockContainer).setOnClickListener(v -> onClickPriceLockContainer());
    view.findViewById(R.id.clearLegsButton).setOnClickListener(v -> onClickClearLegsButton());
    view.findViewById(R.id.overview_header).setOnClickListener(v -> onClickOverviewHeader());
    view.findViewById(R.id.reviewSendContainer).setOnClickListener(v -> onClickSubmit());

    // Shared by the price, quantity, expiration and strike buttons and dispatched by view id.
    // Short clicks apply one step, while long presses open the matching mutator panel.
    View.OnLongClickListener longClickListener = v -> {
      int id = v.getId();
      if (id == R.id.priceDecrease || id == R.id.priceIncrease) {
        onLongClickPrice();
      }
      if (id == R.id.qtyDecrease || id == R.id.qtyIncrease) {
        onLongClickQuantity();
      }
      if (id == R.id.expIn || id == R.id.expOut) {
        onLongClickExpiration();
      }
      if (id == R.id.strikesLeft || id == R.id.strikesRight) {
        onLongClickStrikes();
      }
      // Returning true consumes the long press, so the button's click listener does not fire as
      // well.
      return true;
    };

    view.findViewById(R.id.strikesLeft).setOnClickListener(v -> onClickStrikesLeft());
    view.findViewById(R.id.strikesRight).setOnClickListener(v -> onClickStrikesRight());
    view.findViewById(R.id.strikesLeft).setOnLongClickListener(longClickListener);
    view.findViewById(R.id.strikesRight).setOnLongClickListener(longClickListener);
    view.findViewById(R.id.spreadNarrow).setOnClickListener(v -> onClickSpreadNarrow());
    view.findViewById(R.id.spreadWiden).setOnClickListener(v -> onClickSpreadWiden());
    view.findViewById(R.id.priceDecrease).setOnLongClickListener(longClickListener);
    view.findViewById(R.id.priceDecrease).setOnClickListener(v -> onClickPriceDecrease());
    view.findViewById(R.id.priceIncrease).setOnLongClickListener(longClickListener);
    view.findViewById(R.id.priceIncrease).setOnClickListener(v -> onClickPriceIncrease());
    view.findViewById(R.id.qtyDecrease).setOnClickListener(v -> onClickQtyDecrease());
    view.findViewById(R.id.qtyIncrease).setOnClickListener(v -> onClickQtyIncrease());
    view.findViewById(R.id.qtyDecrease).setOnLongClickListener(longClickListener);
    view.findViewById(R.id.qtyIncrease).setOnLongClickListener(longClickListener);
    view.findViewById(R.id.expIn).setOnClickListener(v -> onClickExpIn());
    view.findViewById(R.id.expOut).setOnClickListener(v -> onClickExpOut());
    view.findViewById(R.id.expIn).setOnLongClickListener(longClickListener);
    view.findViewById(R.id.expOut).setOnLongClickListener(longClickListener);
  }

  /** Sets up trade for a user selection of the strategy. */
  private void setupTrade(StrategyPlay play) {
    // A trade is built only when a play is given, the builder supports it, and no other view
    // (ancillaryViewState) is open.
    if (play != null
        && orderEntryBuilder.supportsStrategyPlay(play)
        && AncillaryViewState.NONE == ancillaryViewState) {
      orderEntryManager().buildOrderEntry(play, null).addCompleteListener(
          CompleteListenerUtil.create(this, state -> {
            // Build failures are shown as an error alert whose message embeds the failure text in
            // the failed_to_start_order string.
            if (state.isError()) {
              javaPostErrorAlertForActivity(String.format(
                  UiUtilsKt.stringResourceForId(R.string.failed_to_start_order), state.getErrorMessage()
              ));
            }
          })
      );
    }
  }

  /** Shifts the expirations in for the order entry element (closer) */
  private void shiftExpirationsIn() {
    // Moves the mutation legs one expiration closer and redraws the curve; edit orders and
    // stock-only entries are left alone.
    if (canMutateAndNotStockOnly()) {
      unlockOrderEntry();
      orderEntryMutationHelper()
          .shiftExpirationsIn();

      getCurveFragment().updateLayout();
    }
  }

  /** Shifts the expirations out for the order entry element. (farther away) */
  private void shiftExpirationsOut() {
    if (canMutateAndNotStockOnly()) {
      unlockOrderEntry();
      orderEntryMutationHelper()
          .shiftExpirationsOut();
      getCurveFragment().updateLayout();
    }
  }

  /** Shifts the strikes down for the order entry elements. */
  private void shiftStrikesDown() {
    // One strike step down through the mutation helper, with the limit price unlocked first so
    // pricing can follow the new strikes.
    if (canMutateAndNotStockOnly()) {
      unlockOrderEntry();
      orderEntryMutationHelper().shiftStrikesDown();
    }
  }

  /** Shifts the strikes up for the order entry elements. */
  private void shiftStrikesUp() {
    if (canMutateAndNotStockOnly()) {
      unlockOrderEntry();
      orderEntryMutationHelper().shiftStrikesUp();
    }
  }

  /** Shows a dialog to the user to confirm clearing legs */
  private void showClearConfirmation() {
    // A finishing activity can no longer host the dialog, so the request is dropped.
    final FragmentActivity activity = requireActivity();
    if (activity.isFinishing()) {
      return;
    }

    ZendeBexDialogFragment.Companion
        .newInstance(BundleValues.NewDialogType.name())
        .setTitle(R.string.order_entry_clear_legs_title)
        .setMessage(R.string.order_entry_clear_legs_body)
        .setNegativeButtonText(R.string.order_entry_clear_legs_cancel, R.color.color_text_icon_general_inverted)
        .setPositiveButtonText(R.string.order_entry_clear_legs_clear, R.color.color_text_icon_general_inverted)
        .setPositiveButtonIcon(R.drawable.ic_clear, UiUtilsKt.colorResourceForId(R.color.color_text_icon_general_inverted))
        .onPositiveButtonClick(() -> {
          // Only the positive button resets the entry; cancelling leaves the legs unchanged.
          resetOrderEntry();
          return Unit.INSTANCE;
        })
        .displayNow(getParentFragmentManager());
  }

  /** Shows the mutator panels for the current mutator. */
  private void showMutatorPanels() {
    // STRIKES and QUANTITY share one panel and PRICE and EXPIRATION share the other, so each case
    // sets the icons and title again before showing its panel.
    if (currentMutator != null) {
      mutatorInfoPanel.setVisibility(View.VISIBLE);
      switch (currentMutator) {
        case STRIKES:
          strikesSpreadQtyMutatorControl.setIcons(strStrikeLeft, strStrikeRight, fontDough);
          strikesSpreadQtyMutatorTitle.setText(strStrike);
          strikesSpreadQtyMutatorPanel.setVisibility(View.VISIBLE);
          break;
        case QUANTITY:
          strikesSpreadQtyMutatorControl.setIcons(strQtyLeft, strQtyRight, fontDough);
          strikesSpreadQtyMutatorTitle.setText(strQuantity);
          strikesSpreadQtyMutatorPanel.setVisibility(View.VISIBLE);
          break;
        case PRICE:
          priceExpMutatorControl.setIcons(strPriceLeft, colorPriceLeft, strPriceRight,
              colorPriceRight, fontMaterial);
          priceExpMutatorTitle.setText(strPrice);
          priceExpMutatorPanel.setVisibility(View.VISIBLE);
          break;
        case EXPIRATION:
          priceExpMutatorControl.setIcons(strExpLeft, strExpRight, fontMaterial);
          priceExpMutatorTitle.setText(strExpiration);
          priceExpMutatorPanel.setVisibility(View.VISIBLE);
          break;
      }
    }
    // The hide timer starts even when no mutator is set, so any stale panel still closes.
    delayedHide(AUTO_HIDE_DELAY_MILLIS);
  }

  /** Handles a change in the order entry structure. */
  private void structureChanged() {
    // The submit button follows whether the entry is empty after the structure change.
    updateSubmitButton();

    if (orderEntryManager().getOrderEntry() != null) {
      // The expiration label goes through the debounced updater, so a burst of structure changes
      // causes one label refresh; the strategy check runs right away.
      expirationUpdater.schedule();
      determineStrategyAndUpdate();
    }
  }

  /** Sets the order entry as unlocked */
  private void unlockOrderEntry() {
    // Any structural edit calls this, so the market price again drives the entry through
    // handleMarketPriceChanged.
    orderEntryPricingState().setLimitPriceLocked(false);
  }

  /** Updates the UI displaying the expiration from the order entry element. . */
  private void updateExpirationDisplay() {
    if (!isViewLoaded()) {
      return;
    }

    if (expValue != null) {
      // The two-argument label variant is used here, which prefers opening legs and marks weekly
      // expirations.
      expValue.setText(getExpirationLabelText(orderEntryManager().getOrderEntry()));
    }
  }

  /** Updates the selections in the flag drawer in the curvefragment */
  private void updateFlagSelection() {
    // Assumes the curve fragment is attached; getCurveFragment can return null.
    getCurveFragment().updateFlagSelections();
  }

  /** Updates the price displayed on the UI. */
  private void updatePriceDisplay() {
    // Formats the entry's limit price through QuotePriceFormatter with the entry as context;
    // nothing happens without an entry or a loaded view.
    if (orderEntryManager().getOrderEntry() != null && isViewLoaded()) {
      priceValue.setText(QuotePriceFormatter.format(orderEntryManager().getOrderEntry().getLimitPrice(), orderEntryManager().getOrderEntry()));
    }
  }

  /** Updates the UI displaying the locked state of the price. */
  private void updatePriceLock() {
    if (!isViewLoaded()) {
      return;
    }

    // Shows the lock glyph while the limit is locked and the unlock glyph otherwise.
    priceLock.setText((orderEntryPricingState().isLimitPriceLocked() ? strIconLock : strIconUnlock));
  }

  /** Updates the mutators for the prices. */
  private void updatePriceMutators() {
    if (!isViewLoaded()) return;

    // Stop-like order types show the stop price mutator, and every other case, including a null
    // entry, shows the default price mutator.
    if (orderEntry != null && OrderType.STOP_LIKE.contains(orderEntry.getOrderType())) {
      priceStopContainer.setVisibility(View.VISIBLE);
      priceDefaultContainer.setVisibility(View.GONE);
    } else {
      priceStopContainer.setVisibility(View.GONE);
      priceDefaultContainer.setVisibility(View.VISIBLE);
    }
  }

  /** Updates the spread mutators. */
  private void updateSpreadMutators() {
    if (!isViewLoaded()) return;

    Collection<OrderEntryLeg> legs;
    // The spread checks use the selected legs when any are selected and every leg otherwise, while
    // the full leg list and strategy play are always passed too.
    if (selectionTracker.isEmpty()) {
      legs = orderEntryManager().getOrderEntry().getLegs();
    } else {
      legs = selectionTracker.getSelectedLegs();
    }

    // Each button is enabled only when the service reports the contraction or expansion is
    // possible, so a tap never asks for an impossible spread.
    spreadNarrow.setEnabled(orderEntryMutatorService.canContractLegs(
        orderEntryLoadingState.getOptionChain(),
        legs,
            orderEntryManager().getOrderEntry().getLegs(),
        orderEntryManager().getOrderEntry().getStrategyPlay()
    ));

    spreadWiden.setEnabled(orderEntryMutatorService.canExpandLegs(
            orderEntryLoadingState.getOptionChain(),
        legs,
            orderEntryManager().getOrderEntry().getLegs(),
        orderEntryManager().getOrderEntry().getStrategyPlay()
    ));
  }

  /** Updates the submit button for order entry */
  private void updateSubmitButton() {
    if (reviewSendContainer == null) return;
    // Hidden for an empty order entry, so only an order with legs can be submitted.
    reviewSendContainer.setVisibility(OrderEntryUtil.isEmpty(orderEntryManager().getOrderEntry()) ? View.GONE : View.VISIBLE);
  }

  /** Widens the spread for the order entry element. (Expands legs) */
  private void widenSpread() {
    if (canMutateAndNotStockOnly()) {
      unlockOrderEntry();
      orderEntryMutationHelper().expandLegs();
      updateSpreadMutators();
    }
  }

  /** Adds a stock leg to the current order entry element */
  public void addStockLeg(Action action) {
    // Only runs when the manager allows another stock leg.
    if (orderEntryManager().getCanAddStockLeg()) {
      final OrderEntry orderEntry = orderEntryManager().getOrderEntry();
      final OptionChain chain = orderEntryLoadingState.getOptionChain();
      final UnderlyingQuote underlyingQuote = orderEntryLoadingState.getUnderlyingQuote();
      // The distribution uses the current underlying quote with a zero percent setting and the
      // preferred days to expiration, which the leg builder needs in its context.
      final DistributionHelper distribution = DistributionHelper.withQuotePercentAndDaysFraction(
          underlyingQuote,
          Percent.ZERO,
          orderEntryPreferenceHelper.getIdealDaysToExpiration()
      );

      // The context carries the current date, so the new leg is built relative to now.
      OrderEntryContext context = new OrderEntryContext(
          orderEntry.getStrategyPlay(),
          underlyingQuote,
          chain,
          orderEntryPreferenceHelper,
          distribution,
          chain.getExpirations(),
          new Date()
      );

      OrderEntryLeg leg = new LegBuilder(context)
          .withSecurity(orderEntry.getUnderlyingSecurity())
          .withAction(action)
          .withQuantity(orderEntryPreferenceHelper.getDefaultStockOrderQuantity())
          .build();
      // The leg is appended directly to the entry's leg list rather than through addOrderLeg.
      orderEntryManager().getOrderEntry().getLegs().add(leg);
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Injection must come first because every updater below uses the injected runLoop and state
    // objects.
    App.instance.getTwComponent().inject(this);

    // Each updater wraps a run-loop callback and is bound to one observed property, so a change to
    // that property schedules the matching handler.
    underlyingSecurityUpdater =
        RunLoopUpdater.wrap(runLoop.scheduleOnce(this::handleUnderlyingSecurityChanged));
    underlyingSecurityUpdater.on(orderEntryLoadingState, OrderEntryLoadingState.Property.underlyingSecurity);

    orderEntryUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::handleOrderEntryChanged));
    orderEntryUpdater.on(orderEntryManager(), OrderEntryManager.Property.orderEntry);

    marketPriceUpdater = RunLoopUpdater.wrap(runLoop.scheduleOnce(this::handleMarketPriceChanged));
    marketPriceUpdater.on(orderEntryPricingState(), OrderEntryPricingState.Property.marketPrice);

    limitPriceLockedUpdater =
        RunLoopUpdater.wrap(runLoop.scheduleOnce(this::limitPriceChanged));

    limitPriceLockedUpdater.on(orderEntryPricingState(), OrderEntryPricingState.Property.limitPriceLocked);

    structureChangedUpdater =
        RunLoopUpdater.wrap(runLoop.scheduleOnce(this::structureChanged));
    // Bound to the tracker as a whole rather than to one property, so any structure change runs
    // structureChanged.
    structureChangedUpdater.on(structureChangedTracker);

    // Not bound to any property: structureChanged schedules it, and the debounce of 300 merges
    // rapid changes into one label update.
    expirationUpdater = RunLoopUpdater.wrap(runLoop.debounce(300, (RunLoop.Callback) this::updateExpirationDisplay));

    // Created here so that onCreateView, which runs later, can pass it to the composable.
    midNatViewModel = midNatViewModelFactory.create(
        false,
        orderEntryPricingState.get(),
        null,
        null,
        null,
        null,
        false
    );
  }

  /**
   * Asks the host, through a fragment result on the activity's fragment manager, to show the order
   * confirmation screen. It does nothing when the fragment is detached.
   */
  void onClickSubmit() {
    final Bundle result = new Bundle();
    result.putBoolean(FragmentResultTradeBundleKeys.ShowOrderConfirmation.name(), true);
    if (getActivity() != null) {
      getActivity().getSupportFragmentManager().setFragmentResult(FragmentResultTradeKeys.ToggleOrderConfirmationScreen.name(), result);
    }
  }

  void onClickClearLegsButton() {
    showClearConfirmation();
  }

  void onClickExpIn() {
    shiftExpirationsIn();
  }

  void onClickExpOut() {
    shiftExpirationsOut();
  }

  void onClickOverviewHeader() {
    toggleSummary(true);
  }

  void onClickPriceDecrease() {
    decreasePrice();
  }

  void onClickPriceIncrease() {
    increasePrice();
  }

  /**
   * Toggles the lock only for limit orders. The icon is updated at once, and the limitPriceLocked
   * updater will also run limitPriceChanged.
   */
  void onClickPriceLockContainer() {
    if (!isMarketOrder()) {
      orderEntryPricingState().setLimitPriceLocked(!orderEntryPricingState().isLimitPriceLocked());
      updatePriceLock();
    }
  }

  void onClickQtyDecrease() {
    decreaseQty();
  }

  void onClickQtyIncrease() {
    increaseQty();
  }

  void onClickSpreadNarrow() {
    narrowSpread();
  }

  void onClickSpreadWiden() {
    widenSpread();
  }

  void onClickStrikesLeft() {
    shiftStrikesDown();
  }

  void onClickStrikesRight() {
    shiftStrikesUp();
  }

  @Override
  public void onCreate(Bundle saved) {
    Log.d(TAG, "onCreate");
    super.onCreate(saved);
    // Starts with no other view (ancillaryViewState) open, so setupTrade may build orders until an
    // AncillaryViewStateChangedEvent says otherwise.
    ancillaryViewState = AncillaryViewState.NONE;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_curve_mode, container, false);
    ComposeView composeView = view.findViewById(R.id.mid_nat_container);
    // Disposes the composition when the fragment's view tree lifecycle is destroyed, so it follows
    // the fragment view rather than window attachment.
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
    MidNatViewKt.setContent(composeView, midNatViewModel);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // These updaters were created in onAttach. The per-entry updaters are torn down when
    // setOrderEntry replaces the entry, and here by clearing the entry.
    orderEntryUpdater.tearDown();
    setOrderEntry(null);
    marketPriceUpdater.tearDown();
    limitPriceLockedUpdater.tearDown();
    structureChangedUpdater.tearDown();
    underlyingSecurityUpdater.tearDown();
    expirationUpdater.tearDown();
    // Pairs with the creation of midNatViewModel in onAttach.
    midNatViewModel.tearDown();
  }

  void onLongClickExpiration() {
    // Hiding first clears any previous mutator before the expiration mutator is chosen.
    hideMutatorPanels();
    if (canMutateAndNotStockOnly()) {
      currentMutator = Mutator.EXPIRATION;
      Map<OrderEntryLeg, Security> displayedNextStrikes =
          orderEntryMutatorService.nextExpirationSecurity(
              orderEntryLoadingState.getOptionChain().getExpirations(), selectionTracker.getSelectedLegs(), mutatorStrikeStep);
      mutatorInfo.setText(getStrikeLabelText(displayedNextStrikes));

      // The panel then shows the expiration label for the most visually important leg.
      mutatorInfo.setText(getExpirationLabelText());
      showMutatorPanels();
    }
  }

  void onLongClickPrice() {
    hideMutatorPanels();
    // The price mutator opens even for edit orders and market orders; the price helpers check the
    // order type themselves.
    currentMutator = Mutator.PRICE;
    if (orderEntry != null) {
      mutatorInfo.setText(getPriceLabelText(orderEntry.getLimitPrice()));
    }
    showMutatorPanels();
  }

  void onLongClickQuantity() {
    hideMutatorPanels();
    // Quantity mutation is offered only for new orders, matching the guard in adjustQty and the
    // quantity helpers.
    if (!orderEntryManager().isEditOrder()) {
      currentMutator = Mutator.QUANTITY;
      Map<OrderEntryLeg, Quantity> qtyMap = new HashMap<>();
      for (OrderEntryLeg ole : orderEntryManager().getOrderEntry().getLegs())
        qtyMap.put(ole, ole.getQuantity());
      mutatorInfo.setText(getQuantityText(qtyMap));
      showMutatorPanels();
    }
  }

  void onLongClickStrikes() {
    hideMutatorPanels();
    if (canMutateAndNotStockOnly()) {
      currentMutator = Mutator.STRIKES;
      // The first preview uses only the selected legs and the current pending strike step.
      Map<OrderEntryLeg, Security> displayedNextStrikes =
          orderEntryMutatorService.nextStrikeSecurity(
              orderEntryLoadingState.getOptionChain(), selectionTracker.getSelectedLegs(), orderEntryManager().getOrderEntry().getLegs(), mutatorStrikeStep);
      mutatorInfo.setText(getStrikeLabelText(displayedNextStrikes));
      showMutatorPanels();
    }
  }

  @Subscribe
  public void onOrderEntryLegAddEvent(OrderEntryAddLegEvent event) {
    Log.d(TAG, "onOrderEntryLegAddEvent");
    // The desired expiration is today plus the preferred days. For example, 45 ideal days gives a
    // date 45 days from now for the new option leg.
    if (orderEntryManager().getCanAddLeg()) {
      final int desiredDaysToExpiration = orderEntryPreferenceHelper.getIdealDaysToExpiration();
      final Date desiredExpiration = DateHelper.withDate(Calendar.getInstance().getTime())
          .addDay(desiredDaysToExpiration)
          .toDate();

      // Stock legs need a second permission and use the entry's underlying security; option legs
      // use the event's type and action.
      if (event.isStock()) {
        if (orderEntryManager().getCanAddStockLeg()) {
          orderEntryManager()
              .addOrderLeg(orderEntryManager().getOrderEntry().getUnderlyingSecurity(), event.getAction());
        }
      } else {
        orderEntryManager().addOptionLeg(event.getOptionType(), event.getAction(), desiredExpiration);
      }
    }
  }

  @Subscribe
  public void onOrderEntryLegRemoveEvent(OrderEntryRemoveLegEvent event) {
    Log.d(TAG, "onOrderEntryLegRemoveEvent");
    // When legs can't be removed the entry is reset instead, and removing the last leg also resets
    // it.
    if (orderEntryManager().getCanRemoveLegs()) {
      orderEntryManager().removeLeg(event.getLeg());
      if (orderEntryManager().getOrderEntry().getLegs().isEmpty()) {
        resetOrderEntry();
      }
    } else {
      resetOrderEntry();
    }
  }

  @Subscribe
  public void onOrderEntryResetEvent(OrderEntryResetEvent event) {
    // Also reached from getLegsForMutation, which posts this event after a null failure.
    resetOrderEntry();
  }

  @Override
  public void onPause() {
    // Cancelling the timer first keeps a queued hide from running after the fragment is paused.
    cancelDelayedHide();
    hideMutatorPanels();
      super.onPause();
      // Pairs with midNatViewModel.on() in onResume.
      midNatViewModel.off();
    }

  @Override
  public void onResume() {
    super.onResume();
    // Re-syncs the entry, market price and lock icon from current state on each resume instead of
    // waiting for a property change.
    handleOrderEntryChanged();
    handleMarketPriceChanged();
    updatePriceLock();
    midNatViewModel.on();

    // The edit-legs panel inside the curve fragment gets the clear-confirmation callback each time
    // the fragment resumes.
    final CurveFragment curveFragment = getCurveFragment();
    final View view = curveFragment.getView();
    if(view != null) {
      EditLegsPanelView editLegsPanel = view.findViewById(R.id.editLegsPanel);
      if (editLegsPanel != null) {
        editLegsPanel.setClearCallback(this::showClearConfirmation);
      }
    }

    // The reset request from the host clears the curve's editing legs only while this fragment is
    // resumed.
    getActivity().getSupportFragmentManager().setFragmentResultListener(FragmentResultTradeKeys.ResetOptionOrderEntry.name(), this, (k, b) -> {
      if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
        getCurveFragment().resetEditingLegs();
      }
    });
  }

  @Subscribe
  public void onShowDatePickerEvent(ShowDatePickerEvent event) {
    // datePickerFragment is created in onViewCreated, and the tag check keeps a second picker from
    // being shown while one is present.
    datePickerFragment.setDate(event.getCurrentTif());
    if (getChildFragmentManager().findFragmentByTag(DatePickerFragment.TAG) == null) {
      datePickerFragment.show(getChildFragmentManager(), DatePickerFragment.TAG);
    }
  }

  @Subscribe
  public void onStrategyChangedEvent(OrderEntryStrategyChangedEvent event) {
    // A strategy change drops the curve's leg editing state.
    getCurveFragment().resetEditingLegs();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Order matters: views are bound before listeners and resources use them.
    bindViews(view);
    setupListeners();
    updateSubmitButton();
    selectedPositionEntries = new ArrayList<>();

    // Both control bars share one listener, which dispatches on currentMutator.
    strikesSpreadQtyMutatorControl.setOnInteractionListener(mutatorControlListener);
    priceExpMutatorControl.setOnInteractionListener(mutatorControlListener);
    strikesSpreadQtyMutatorPanel.setOnTouchListener(delayHideTouchListener);
    priceExpMutatorPanel.setOnTouchListener(delayHideTouchListener);

    // Created per view so that onShowDatePickerEvent has a picker to configure.
    datePickerFragment = DatePickerFragment.newInstance();
    orderSummaryFragment = OrderSummaryFragment.newInstance();

    Context context = getContext();
    if (context != null) {
      initResources(context);
    }
  }

  /**
   * Resolves the lazy manager on each call; every use in this class goes through here or reads the
   * Lazy field directly.
   */
  protected OrderEntryManager orderEntryManager() {
    return orderEntryManager.get();
  }

  protected OrderEntryMutationHelper orderEntryMutationHelper() {
    return orderEntryMutationHelper.get();
  }

  protected OrderEntryPricingState orderEntryPricingState() {
    return orderEntryPricingState.get();
  }

  /**
   * Shifts the mutation legs by the given count at once, without the edit-order guard, the unlock
   * step or a curve redraw that adjustExpiration performs.
   */
  public void shiftExpirations(int daysToShift) {
    orderEntryMutatorService.shiftExpirations(
            orderEntryManager().getOrderEntry().getLegs(),
        orderEntryLoadingState.getOptionChain().getExpirations(),
        getLegsForMutation(),
            orderEntryManager().getOrderEntry().getStrategyPlay(),
        daysToShift
    );
  }

  @Subscribe
  public void subscribeAncillaryViewState(AncillaryViewStateChangedEvent event) {
    // Stored for setupTrade, which builds orders only while the state is NONE.
    ancillaryViewState = event.getAncillaryViewState();
  }

  public void toggleSummary(boolean show) {
    // Does nothing when the fragment is not added or the order entry is empty, so the summary
    // never opens over an empty order.
    if (!isAdded() || OrderEntryUtil.isEmpty(orderEntryManager().getOrderEntry())) return;
    final View view = getView();
    if(view != null){
      UiUtilsKt.togglePanel(view, show, R.id.summary_container, R.id.curveModeParentContainer);
    }

    if (show) {
      final OrderSummaryFragment fragment = orderSummaryFragment();
      if (fragment != null) {
        fragment.update();

        // Each time the summary is shown, its close callback is set to toggleSummary(false).
        fragment.orderSummaryFragmentInterface = new OrderSummaryFragmentInterface() {
          @Override
          public void onCloseButtonClickedCallback() {
            toggleSummary(false);
          }
        };
      }
    }
  }

}
