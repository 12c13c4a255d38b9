/*
 * Keeps lists of full-size and mini option sliders, plus a stock slider, in step with the legs of
 * the order reported by the structure tracker. When the tracker reports a different order object,
 * every existing option slider is torn down and the lists are rebuilt from the new order's legs.
 * Between such swaps, an array observer on the order's legs adds sliders for added option legs and
 * tears down and removes sliders for removed legs. The stock slider is pointed at the order's
 * stock leg, and the mini stock slider is only held and handed out.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import java.util.List;
import java.util.function.Function;

import javax.inject.Inject;

import tasty.common.util.StreamUtil;

@Reusable
public class CurveLegSlidersState {
  private final StructureChangedTracker structureChangedTracker;
  private final CurveOptionSliderFactory optionSliderFactory;
  private final MiniCurveOptionSliderFactory miniOptionSliderFactory;

  private OrderEntry order;
  /**
   * Added legs yield sliders only for their option entries; the stock leg is looked up again
   * across the whole order.
   */
  private final BouleArrayObserver<OrderEntryLeg> arrayObserver = new BouleArrayObserver<>(
      new BouleArrayObserver.Callback<OrderEntryLeg>() {
        @Override
        public void addedItems(List<OrderEntryLeg> added, int from, int to) {
          optionSliders.addAll(toSliders(added));
          miniOptionSliders.addAll(toMiniSliders(added));
          stockSlider.setStockLeg(getStockLeg());
        }

        @Override
        public void removedItems(List<OrderEntryLeg> removed, int from, int to) {
          // toRemove tears down each matching slider before it is removed from the list.
          optionSliders.removeAll(toRemove(optionSliders, removed));
          miniOptionSliders.removeAll(toRemove(miniOptionSliders, removed));
          // Removals are reported before the legs leave the order, so this clears the stock
          // slider only when its own leg is among the removed ones.
          if (removed.contains(stockSlider.getStockLeg())) {
            stockSlider.setStockLeg(null);
          }
        }
      }
  );
  private final CurveStockSlider stockSlider;
  private final BouleArray<CurveOptionSlider> optionSliders = new ArrayProxy<>(4);
  private final BouleArray<MiniCurveOptionSlider> miniOptionSliders = new ArrayProxy<>(4);
  private final MiniCurveStockSlider miniStockSlider;

  @Inject
  public CurveLegSlidersState(
      StructureChangedTracker structureChangedTracker,
      CurveOptionSliderFactory optionSliderFactory,
      MiniCurveOptionSliderFactory miniOptionSliderFactory,
      CurveStockSlider stockSlider,
      MiniCurveStockSlider miniStockSlider) {
    this.structureChangedTracker = structureChangedTracker;
    this.optionSliderFactory = optionSliderFactory;
    this.miniOptionSliderFactory = miniOptionSliderFactory;
    this.stockSlider = stockSlider;
    this.miniStockSlider = miniStockSlider;

    structureChangedTracker.addObserver(this::handleStructureChanged);
    // The initial call with a null event picks up any order the tracker already holds.
    handleStructureChanged(null);
  }

  /**
   * Filters to option entries, so stock legs never get an option slider.
   */
  private <T extends BaseCurveOptionSlider> List<T> createSliders(
      List<OrderEntryLeg> orderLegs, Function<OrderEntryLeg,T> constructor) {
    return SecurityEntriesUtil.getOptionEntries(orderLegs).stream()
        .map(constructor)
        .collect(StreamUtil.toListSized(orderLegs));
  }

  private OrderEntryLeg getStockLeg() {
    if (order == null) {
      return null;
    }
    return SecurityEntriesUtil.getStockEntry(order.getLegs());
  }

  private void handleStructureChanged(StructureChangedEvent event) {
    OrderEntry newOrder = structureChangedTracker.getOrderEntry();
    // Compared by identity: the same order object rebuilds nothing, and its leg changes arrive
    // through the array observer.
    if (newOrder == order) {
      return;
    }
    order = newOrder;

    // Old sliders are torn down before the lists are cleared or replaced, so they stop listening
    // to shared curve state.
    optionSliders.forEach(TearDownable::tearDown);
    miniOptionSliders.forEach(TearDownable::tearDown);
    if (order == null) {
      optionSliders.clear();
      miniOptionSliders.clear();
      // Detaches the observer from the old order's legs so their later changes no longer reach
      // these lists.
      arrayObserver.setSource(null, true);
      stockSlider.setStockLeg(null);
      return;
    }

    BouleArray<OrderEntryLeg> orderLegs = order.getLegs();
    arrayObserver.setSource(orderLegs);
    optionSliders.setAll(toSliders(orderLegs));
    miniOptionSliders.setAll(toMiniSliders(orderLegs));
    stockSlider.setStockLeg(getStockLeg());
  }

  private static boolean isLegIn(List<OrderEntryLeg> orderLegs, BaseCurveOptionSlider optionSlider) {
    return orderLegs.contains(optionSlider.getOptionLeg());
  }

  private CurveOptionSlider createOptionSlider(OrderEntryLeg leg) {
    // Full-size sliders receive this state as well as the leg; mini sliders are created from the
    // leg alone.
    return optionSliderFactory.create(leg, this);
  }

  private List<MiniCurveOptionSlider> toMiniSliders(List<OrderEntryLeg> added) {
    return createSliders(added, miniOptionSliderFactory::create);
  }

  private <T extends BaseCurveOptionSlider> List<T> toRemove(List<T> sliders, List<OrderEntryLeg> orderLegs) {
    // Selects the sliders whose option leg is among the removed legs; sliders for legs still in
    // the order are kept.
    List<T> removed = sliders.stream()
        .filter((s) -> isLegIn(orderLegs, s))
        .collect(StreamUtil.toListSized(orderLegs));
    removed.forEach(TearDownable::tearDown);
    return removed;
  }

  private List<CurveOptionSlider> toSliders(List<OrderEntryLeg> orderLegs) {
    return createSliders(orderLegs, this::createOptionSlider);
  }

  public BouleArray<MiniCurveOptionSlider> getMiniOptionSliders() {
    return miniOptionSliders;
  }

  public MiniCurveStockSlider getMiniStockSlider() {
    return miniStockSlider;
  }

  public BouleArray<CurveOptionSlider> getOptionSliders() {
    return optionSliders;
  }

  public CurveStockSlider getStockSlider() {
    return stockSlider;
  }
}
