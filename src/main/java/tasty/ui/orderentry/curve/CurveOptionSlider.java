/*
 * Lets the user drag an option leg along the curve's strike ruler to change its strike.
 * onDragStart snapshots the expiration's strikes not held by other option legs, onDragging maps
 * each pixel offset to a price and moves the leg to the nearest snapshot strike, and onDragEnd
 * clears the snapshot. Natural price text and in-the-money flags come from two helpers tied to the
 * leg.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.NumericFindingMode;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

import tasty.common.util.NumberUtil;
import tasty.common.util.StreamUtil;
import tasty.runloop.RunLoop;
import tasty.ui.orderentry.util.NaturalPriceHelper;
import tasty.ui.orderentry.util.OrderLegNaturalPriceHelper;

public class CurveOptionSlider extends BaseCurveOptionSlider implements CurveDraggableSlider {
  /**
   * Non-null only between a successful onDragStart and onDragEnd; onDragging returns false while
   * it is null.
   */
  private List<OptionStrike> availableOptionStrikes;
  
  private final CurveITMHelper curveITMHelper;
  
  private final CurveLegSlidersState curveLegSlidersState;
  
  private final CurveTicksState curveTicksState;
  
  private final OrderEntryManager orderEntryManager;
  
  private final OrderEntryOptionChainState optionChainState;
  
  private OrderLegNaturalPriceHelper orderLegNaturalPriceHelper;
  
  CurveOptionSlider(OrderEntryManager orderEntryManager, RunLoop runLoop, CurveVisibleState curveVisibleState, CurveTicksState curveTicksState, OrderEntryOptionChainState optionChainState, OrderLegNaturalPriceHelper orderLegNaturalPriceHelper, OrderEntryLeg leg, CurveLegSlidersState curveLegSlidersState, CurveITMHelper curveITMHelper) {
    super(runLoop, curveVisibleState, curveTicksState, leg);
    this.orderEntryManager = orderEntryManager;
    this.curveTicksState = curveTicksState;
    this.optionChainState = optionChainState;
    this.orderLegNaturalPriceHelper = orderLegNaturalPriceHelper;
    this.curveLegSlidersState = curveLegSlidersState;
    this.curveITMHelper = curveITMHelper;
    // Must run before the bind below, which reads the leg back from this helper; the bind makes
    // the in-the-money flags follow the leg's security as it changes.
    orderLegNaturalPriceHelper.setOrderEntryLeg(leg);
    registerForTearDown(orderLegNaturalPriceHelper);
    curveITMHelper.securityProperty().bind(orderLegNaturalPriceHelper.getOrderEntryLeg().securityProperty());
    registerForTearDown(curveITMHelper);
  }
  
  @Override
  protected int determineExpirationIndex(Security security) {
    return this.curveVisibleState.findOptionExpirationIndexBy(security);
  }
  
  @Override
  protected boolean determineIsVisible(ExpirationVisibilityMode mode) {
    boolean bool;
    // Visible only in LEGS mode; any other mode, or null, hides it.
    if (ExpirationVisibilityMode.LEGS == mode) {
      bool = true;
    } else {
      bool = false;
    }
    return bool;
  }
  
  public NaturalPriceHelper getNaturalPriceHelper() {
    return this.orderLegNaturalPriceHelper.getNaturalPriceHelper();
  }
  
  @Override
  public boolean isDraggable() {
    // True only when isEditOrder() is false; the XOR with true negates the flag.
    return this.orderEntryManager.isEditOrder() ^ true;
  }
  
  public BouleBooleanReadOnlyProperty isInTheMoneyDangerProperty() {
    return this.curveITMHelper.isInTheMoneyDangerProperty();
  }
  
  public BouleBooleanReadOnlyProperty isInTheMoneyProperty() {
    return this.curveITMHelper.isInTheMoneyProperty();
  }
  
  public ReadOnlyProperty<String> naturalPriceTextProperty() {
    return this.orderLegNaturalPriceHelper.naturalPriceTextProperty();
  }
  
  @Override
  public void onDragEnd() {
    this.availableOptionStrikes = null;
    this.curveVisibleState.setOrderLegDragging(false);
  }
  
  @Override
  public boolean onDragStart() {
    // Refuses without touching any state, so the snapshot stays null and onDragging keeps
    // returning false.
    if (!isDraggable())
      return false; 
    // securities held by the other option legs; their strikes are not offered while dragging
    Set legSecurities = this.curveLegSlidersState.getOptionSliders().stream().map(BaseCurveOptionSlider::getSecurity).collect(Collectors.toSet());
    Security security = getSecurity();
    // Drops this leg's own security so its current strike stays offered; a set holds one copy, so
    // a strike shared with another leg stays offered too.
    legSecurities.remove(security);
    OptionExpiration optionExpiration = this.optionChainState.findOptionExpirationBySecurity(security);
    if (optionExpiration == null)
      return false; 
    Collection<OptionStrike> collection = optionExpiration.getStrikes();
    OptionType optionType = security.getCallOrPut();
    // Example: with call strikes 100, 105 and 110, this leg on 100 and another call leg on 105,
    // the snapshot is 100 and 110.
    this.availableOptionStrikes = (List)collection.stream().filter(strike -> !legSecurities.contains(strike.getSecurity(optionType))).collect(StreamUtil.toListSized(collection));
    this.curveVisibleState.setOrderLegDragging(true);
    return true;
  }
  
  @Override
  public boolean onDragging(double offset) {
    double columnWidth = this.curveVisibleState.getColumnWidth();
    // Rejects edit mode, a column narrower than one pixel, a drag with no snapshot, and any offset
    // NumberUtil.isFiniteNonZero rejects, before any price math.
    if (!isDraggable() || columnWidth < 1.0D || this.availableOptionStrikes == null || !NumberUtil.isFiniteNonZero(offset))
      return false; 
    double price = this.curveTicksState.getRulerRange().pixelOffsetToPriceByCell(offset, columnWidth);
    // Searches only the snapshot, so strikes held by other legs are skipped even when nearer to
    // the price.
    OptionStrike optionStrike = NumericFindingMode.CLOSEST.findObject(this.availableOptionStrikes, price, (ToDoubleFunction<OptionStrike>)OptionStrike::getStrikePrice);
    if (optionStrike == null)
      return false; 
    // Keeps the leg's call or put side while moving it to the chosen strike.
    Security security = optionStrike.getSecurity(getSecurity().getCallOrPut());
    this.optionLeg.setSecurity(security);
    return true;
  }
}
