/*
 * Keeps summary statistics and a winner/loser-filtered copy over a bound array of order chains.
 * setOrderChains binds the array, and the array observer subscribes the throttled updater to six
 * statistic keys on each added chain and unsubscribes removed ones. Account-statistics events and
 * scheduleUpdate also request a run. Each run of updateStats writes current values back onto open
 * chains, rebuilds the filtered list and pushes totals into the one shared
 * OrderChainsSummaryStatistics. tearDown unregisters from the account manager and tears down the
 * updater.
 */
package tasty.ui.orderchains;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.util.PositionUtil;
import com.cylania.tw.orderchain.ComputedData;
import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainStatistics;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.common.util.CollectionUtil;
import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;

public class OrderChainsStatisticsUpdater extends BouleObject implements TearDownable {
  /**
   * Per-chain keys passed to updater.on for added chains and to updater.off for removed ones.
   * Using the same array for both keeps subscribe and unsubscribe symmetric.
   */
  private static final Key[] OBSERVABLES = new Key[] {
    ComputedData.Property.open,
    ComputedData.Property.winnerRealizedWithFees,
    OrderChainStatistics.Property.realizedGain,
    OrderChainStatistics.Property.realizedGainWithFees,
    OrderChainStatistics.Property.totalFees,
    OrderChainStatistics.Property.totalCommissions,
  };

  /**
   * Keys for this object's own properties. stats carries no values: updateStats fires it with null
   * old and new values at the start of each run.
   */
  public enum Property implements Key {
    includeWinners,
    includeLosers,
    stats,
  }
  
  /**
   * One instance, mutated in place on every run and returned by getStatistics, so listeners
   * attached to it stay valid across recalculations.
   */
  private final OrderChainsSummaryStatistics statistics = new OrderChainsSummaryStatistics();
  /**
   * Replaced wholesale with setAll on each run. It holds only chains that have computed data and
   * pass the winner/loser filter.
   */
  private final BouleArray<OrderChain> filteredOrderChains = new ArrayProxy<>();
  /**
   * Both flags start true, which lets every chain with computed data through the filter.
   */
  private final BouleBooleanProperty includeWinners = new BouleBooleanProperty(this, Property.includeWinners, true);
  private final BouleBooleanProperty includeLosers = new BouleBooleanProperty(this, Property.includeLosers, true);

  private final RunLoopUpdater updater;
  private final QuoteService quoteService;
  private final TradeSession tradeSession;
  private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
  
  private final BouleArrayObserver<OrderChain> orderChainsObserver;
  private final Observer<Event> statsUpdateObserver;
  private final WeakObserver<Event> weakStatsUpdateObserver;

  @Inject
  public OrderChainsStatisticsUpdater(
      RunLoop runLoop,
      QuoteService quoteService,
      TradeSession tradeSession,
      AccountStatisticsUpdateManager accountStatisticsUpdateManager) {
    super();
    // schedule() requests go to a throttle wrapped around updateStats rather than calling it
    // directly. The interval argument 1000 / 30 evaluates to 33 by integer division.
    updater = RunLoopUpdater.wrap(new Throttle(runLoop, 1000 / 30, this::updateStats));
    this.quoteService = quoteService;
    this.tradeSession = tradeSession;
    this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;

    // Keeps per-chain subscriptions in step with the bound array. Each batch of added or removed
    // chains is registered or unregistered for OBSERVABLES, then a single update is scheduled so
    // the totals reflect the new membership.
    orderChainsObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<OrderChain>() {
      @Override
      public void addedItems(List<OrderChain> addedItems, int addedIndex, int addedCount) {
        for (OrderChain orderChain : addedItems) {
          updater.on(orderChain, OBSERVABLES);
        }
        updater.schedule();
      }

      @Override
      public void removedItems(List<OrderChain> removedItems, int removedIndex, int removedCount) {
        for (OrderChain orderChain : removedItems) {
          updater.off(orderChain, OBSERVABLES);
        }
        updater.schedule();
      }
    });

    // The lambda is held in a field so it stays strongly reachable for as long as this object
    // lives. The manager receives only the wrapper, and tearDown must remove that same wrapper
    // instance.
    statsUpdateObserver = evt -> updater.schedule();
    weakStatsUpdateObserver = new WeakObserver<>(statsUpdateObserver);
    accountStatisticsUpdateManager.addObserver(weakStatsUpdateObserver);
  }

  private void updateStats() {
    // Fired before any value is recalculated, so stats listeners see this event ahead of the new
    // totals.
    trigger(Property.stats, null, null);
    List<OrderChain> allOrderChains = getOrderChains();

    // With no chains, any pending run is cancelled and both the summary and the filtered list are
    // emptied. The summary then shows zeros instead of the totals from the last non-empty list.
    if (!CollectionUtil.isNotEmpty(allOrderChains)) {
      updater.cancel();
      statistics.clear();
      filteredOrderChains.clear();
      return;
    } else {
      CostBuilder realizedGain = new CostBuilder();
      CostBuilder realizedGainWithFees = new CostBuilder();
      CostBuilder totalFees = new CostBuilder();
      CostBuilder totalCommissions = new CostBuilder();
      CostBuilder totalCost = new CostBuilder();
      CostBuilder totalCostPerUnit = new CostBuilder();
      CostBuilder currentValue = new CostBuilder();
      CostBuilder currentValuePerUnit = new CostBuilder();
      CostBuilder totalGain = new CostBuilder();
      CostBuilder totalGainPerUnit = new CostBuilder();

      List<OrderChain> newFiltered = new ArrayList<>();
      int winnerCount = 0;
      int closedCount = 0;

      for (OrderChain orderChain : allOrderChains) {
        ComputedData computedData = orderChain.getComputedData();
        // A chain without computed data is ignored entirely. No value is written to it, it is not
        // counted as closed and it never reaches the filtered list.
        if (computedData == null)
          continue;

        if (computedData.isOpen()) {
          // The open value is the sum of computeCurrentValue over every entry in the chain's
          // open-positions node. A chain with no such node gets zero.
          Optional<OpenPositionsNode> findOpenPositionsNode =
              OrderChainsPositionGroupManager.findOpenPositionsNode(orderChain);
          Cost openValue =
              findOpenPositionsNode
                  .map(node -> {
                    return node
                        .getPositionsNodeEntries()
                        .stream()
                        .map(entry -> computeCurrentValue(orderChain, entry))
                        .reduce(new CostBuilder(), CostBuilder::adjust, CostBuilder::adjust)
                        .toCost();
                  })
                  .orElse(Cost.ZERO);
          // Stored chain value is scaled by the notional multiplier, and the summary total below
          // adds the same scaled value. Per unit divides by the GCD of open quantities, e.g. legs
          // of 4 and 6 give 2 units.
          orderChain.setCurrentValue(
              openValue.multiply(computedData.getNotionalMultiplier()));
          orderChain.setCurrentValuePerUnit(
              openValue.divide(computedData.getGcdOpenQuantity()));

          // Current-value totals are added before the winner/loser filter below, so they include
          // every open chain with computed data, even chains left out of filteredOrderChains.
          currentValue.adjust(openValue.multiply(computedData.getNotionalMultiplier()));
          currentValuePerUnit.adjust(orderChain.getCurrentValuePerUnit());
        } else {
          // A closed chain's stored values are reset to zero, and it is counted as closed whether
          // or not the filter includes it.
          orderChain.setCurrentValue(Cost.ZERO);
          orderChain.setCurrentValuePerUnit(Cost.ZERO);
          closedCount++;
        }

        // A chain is dropped only when exactly one flag is set and the chain is on the other side.
        // With includeWinners false, includeLosers true and isWinnerTotalGain true, the second
        // clause is true and the chain is skipped. With both flags true or both false, neither
        // clause can hold, so every chain passes.
        if (!(includeWinners() && !includeLosers()
            && !computedData.isWinnerTotalGain()
            || !includeWinners() && includeLosers()
                && computedData.isWinnerTotalGain())) {
          newFiltered.add(orderChain);

          // winnerCount counts only chains that passed the filter, while closedCount above counts
          // all of them.
          if (computedData.isWinnerTotalGain()) {
            winnerCount++;
          }

          realizedGain.adjust(computedData.getRealizedGain());
          realizedGainWithFees.adjust(computedData.getRealizedGainWithFees());
          totalFees.adjust(computedData.getTotalFees());
          totalCommissions.adjust(computedData.getTotalCommissions());
          totalCost.adjust(computedData.getTotalCost());
          totalCostPerUnit.adjust(computedData.getTotalCostPerUnit());

          // Total gain and gain per unit are read from the chain itself rather than from
          // computedData.
          totalGain.adjust(orderChain.getTotalGain());
          totalGainPerUnit.adjust(orderChain.getTotalGainPerUnit());
        }
      }

      // Results are written only after the loop ends: the filtered list first, then the counts,
      // then the Cost totals.
      filteredOrderChains.setAll(newFiltered);
      statistics.setWinnerCount(winnerCount);
      statistics.setClosedCount(closedCount);
      statistics.setRealizedGain(realizedGain.toCost());
      statistics.setRealizedGainWithFees(realizedGainWithFees.toCost());
      statistics.setTotalFees(totalFees.toCost());
      statistics.setTotalCommissions(totalCommissions.toCost());
      statistics.setTotalCost(totalCost.toCost());
      statistics.setTotalCostPerUnit(totalCostPerUnit.toCost());
      statistics.setCurrentValue(currentValue.toCost());
      statistics.setCurrentValuePerUnit(currentValuePerUnit.toCost());
      statistics.setTotalGain(totalGain.toCost());
      statistics.setTotalGainPerUnit(totalGainPerUnit.toCost());
    }
  }

  /**
   * Values one open entry. A futures entry is priced from the account's position entry for the
   * same security at the entry's quantity. Any other entry is priced from the quote that peek
   * returns, passing Quantity.ONE. A missing account, position entry or quote yields zero instead
   * of failing, so the chain's open value leaves that entry out until a later run finds the data.
   */
  Cost computeCurrentValue(OrderChain orderChain, OpenPositionsEntry entry) {
    Cost openValue;
    if (entry.isFutures()) {
      Account account = tradeSession.getAccounts().findByKey(orderChain.getAccountNumber());
      if (account == null) {
        return Cost.ZERO;
      }

      PositionEntry findPositionEntry = account.getPosition().findPositionEntry(entry.getSecurity());
      if (findPositionEntry == null)
        return Cost.ZERO;

      openValue =
          PositionUtil.calcCurrentValueFutures(findPositionEntry, entry.getQuantity());
    } else {
      Quote quote = quoteService.peek(entry.getSecurity());
      if (quote == null) {
        return Cost.ZERO;
      }

      openValue = PositionUtil.calcCurrentValue(entry, quote, Quantity.ONE);
    }
    return openValue;
  }

  /**
   * Returns the same array object on every call; updateStats changes its contents with setAll, so
   * callers can keep observing it.
   */
  public BouleArray<OrderChain> getFilteredOrderChains() {
    return filteredOrderChains;
  }

  /**
   * The array bound by setOrderChains, read again on each updateStats run.
   */
  public BouleArray<OrderChain> getOrderChains() {
    return orderChainsObserver.getSource();
  }

  public OrderChainsSummaryStatistics getStatistics() {
    return statistics;
  }

  public boolean includeLosers() {
    return includeLosers.getValue();
  }

  public BouleBooleanProperty includeLosersProperty() {
    return includeLosers;
  }

  public boolean includeWinners() {
    return includeWinners.getValue();
  }
  
  public BouleBooleanReadOnlyProperty includeWinnersProperty() {
    return includeWinners;
  }

  /**
   * Within this class, the flag setters and quote lookups schedule nothing. A run follows only
   * from this method, the chain observers or account-statistics events.
   */
  public void scheduleUpdate() {
    updater.schedule();
  }


  public void setIncludeLosers(boolean includeLosers) {
    this.includeLosers.setValue(includeLosers);
  }

  public void setIncludeWinners(boolean includeWinners) {
    this.includeWinners.setValue(includeWinners);
  }

  /**
   * Changes to the bound array reach the add and remove callbacks set up in the constructor.
   */
  public void setOrderChains(BouleArray<OrderChain> orderChains) {
    orderChainsObserver.setSource(orderChains, true);
  }

  @Override
  public void tearDown() {
    accountStatisticsUpdateManager.removeObserver(weakStatsUpdateObserver);
    updater.tearDown();
  }
}
