/*
 * Observable holder for aggregated order-chain totals: two counts and ten Cost values, all
 * starting at zero, plus a description that starts null. Every setter captures the old value with
 * willTrigger before assigning the field and fires trigger afterwards, so listeners read the new
 * value. The count setters return early when the value is unchanged, while the Cost and
 * description setters pass every call through. clear resets every field through those same
 * setters.
 */
package tasty.ui.orderchains;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.tw.orderchain.HasDescription;
import com.cylania.tw.orderchain.OrderChainStatistics;

public class OrderChainsSummaryStatistics extends BouleObject implements OrderChainStatistics, HasDescription {
  /**
   * Keys for the two counts. The Cost fields use OrderChainStatistics.Property keys and the
   * description uses HasDescription.Property.
   */
  public enum Property implements Key {
    closedCount, winnerCount
  }

  private String description;
  /**
   * Counts are stored as long, and the updater's int tallies widen into them.
   */
  private long winnerCount = 0;
  private long closedCount = 0;
  private Cost realizedGain = Cost.ZERO;
  private Cost realizedGainWithFees = Cost.ZERO;
  private Cost totalFees = Cost.ZERO;
  private Cost totalCommissions = Cost.ZERO;
  private Cost totalCost = Cost.ZERO;
  private Cost totalCostPerUnit = Cost.ZERO;

  private Cost currentValue = Cost.ZERO;
  private Cost currentValuePerUnit = Cost.ZERO;
  private Cost totalGain = Cost.ZERO;
  private Cost totalGainPerUnit = Cost.ZERO;

  public OrderChainsSummaryStatistics() {
    super();
  }

  /**
   * Resets through the setters rather than by assigning fields, so listeners get change events.
   * Each count fires only if it was non-zero, and each Cost or description setter passes the call
   * through whatever the current value.
   */
  public void clear() {
    setWinnerCount(0);
    setClosedCount(0);
    setRealizedGain(Cost.ZERO);
    setRealizedGainWithFees(Cost.ZERO);
    setTotalFees(Cost.ZERO);
    setTotalCommissions(Cost.ZERO);
    setTotalCost(Cost.ZERO);
    setTotalCostPerUnit(Cost.ZERO);
    setDescription(null);
    setCurrentValue(Cost.ZERO);
    setCurrentValuePerUnit(Cost.ZERO);
    setTotalGain(Cost.ZERO);
    setTotalGainPerUnit(Cost.ZERO);
  }

  public long getClosedCount() {
    return closedCount;
  }

  @Override
  public Cost getCurrentValue() {
    return currentValue;
  }

  @Override
  public Cost getCurrentValuePerUnit() {
    return currentValuePerUnit;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public Cost getRealizedGain() {
    return realizedGain;
  }

  @Override
  public Cost getRealizedGainWithFees() {
    return realizedGainWithFees;
  }

  @Override
  public Cost getTotalCommissions() {
    return totalCommissions;
  }

  @Override
  public Cost getTotalCost() {
    return totalCost;
  }

  @Override
  public Cost getTotalCostPerUnit() {
    return totalCostPerUnit;
  }

  @Override
  public Cost getTotalFees() {
    return totalFees;
  }

  @Override
  public Cost getTotalGain() {
    return totalGain;
  }

  @Override
  public Cost getTotalGainPerUnit() {
    return totalGainPerUnit;
  }

  /**
   * Always returns null, so code reading this object as OrderChainStatistics must handle a null
   * security.
   */
  @Override
  public Security getUnderlyingSecurity() {
    return null;
  }
  
  public long getWinnerCount() {
    return winnerCount;
  }


  /**
   * An equal value returns before willTrigger and fires no event. If two runs both find 3 closed
   * chains, only the first produces a change.
   */
  public void setClosedCount(long closedCount) {
    long old = this.closedCount;
    if (old == closedCount)
      return;
    
    ChangeEvent evt = willTrigger(Property.closedCount, old, closedCount);
    this.closedCount = closedCount;
    trigger(evt);
  }


  /**
   * There is no equality check here: every call reaches willTrigger, even when the Cost is
   * unchanged.
   */
  public void setCurrentValue(Cost currentValue) {
    ChangeEvent evt = willTrigger(OrderChainStatistics.Property.currentValue, this.currentValue, currentValue);
    this.currentValue = currentValue;
    trigger(evt);
  }

  public void setCurrentValuePerUnit(Cost currentValuePerUnit) {
    ChangeEvent evt =
        willTrigger(OrderChainStatistics.Property.currentValuePerUnit, this.currentValuePerUnit, currentValuePerUnit);
    this.currentValuePerUnit = currentValuePerUnit;
    trigger(evt);
  }

  /**
   * Null is accepted, and clear sets the description to null.
   */
  public void setDescription(String description) {
    ChangeEvent evt = willTrigger(HasDescription.Property.description, this.description, description);
    this.description = description;
    trigger(evt);
  }

  public void setRealizedGain(Cost realizedGain) {
    ChangeEvent evt = willTrigger(OrderChainStatistics.Property.realizedGain, this.realizedGain, realizedGain);
    this.realizedGain = realizedGain;
    trigger(evt);
  }

  public void setRealizedGainWithFees(Cost realizedGainWithFees) {
    ChangeEvent evt =
        willTrigger(OrderChainStatistics.Property.realizedGainWithFees, this.realizedGainWithFees, realizedGainWithFees);
    this.realizedGainWithFees = realizedGainWithFees;
    trigger(evt);
  }

  public void setTotalCommissions(Cost totalCommissions) {
    ChangeEvent evt =
        willTrigger(OrderChainStatistics.Property.totalCommissions, this.totalCommissions, totalCommissions);
    this.totalCommissions = totalCommissions;
    trigger(evt);
  }

  public void setTotalCost(Cost totalCost) {
    ChangeEvent evt = willTrigger(OrderChainStatistics.Property.totalCost, this.totalCost, totalCost);
    this.totalCost = totalCost;
    trigger(evt);
  }

  public void setTotalCostPerUnit(Cost totalCostPerUnit) {
    ChangeEvent evt =
        willTrigger(OrderChainStatistics.Property.totalCostPerUnit, this.totalCostPerUnit, totalCostPerUnit);
    this.totalCostPerUnit = totalCostPerUnit;
    trigger(evt);
  }

  public void setTotalFees(Cost totalFees) {
    ChangeEvent evt = willTrigger(OrderChainStatistics.Property.totalFees, this.totalFees, totalFees);
    this.totalFees = totalFees;
    trigger(evt);
  }

  public void setTotalGain(Cost totalGain) {
    ChangeEvent evt = willTrigger(OrderChainStatistics.Property.totalGain, this.totalGain, totalGain);
    this.totalGain = totalGain;
    trigger(evt);
  }

  public void setTotalGainPerUnit(Cost totalGainPerUnit) {
    ChangeEvent evt =
        willTrigger(OrderChainStatistics.Property.totalGainPerUnit, this.totalGainPerUnit, totalGainPerUnit);
    this.totalGainPerUnit = totalGainPerUnit;
    trigger(evt);
  }

  /**
   * Same early return as setClosedCount, so listeners hear only real changes in the winner count.
   */
  public void setWinnerCount(long winnerCount) {
    long old = this.winnerCount;
    if (old == winnerCount)
      return;
    
    ChangeEvent evt = willTrigger(Property.winnerCount, old, winnerCount);
    this.winnerCount = winnerCount;
    trigger(evt);
  }
}
