/*
 * Lists the statistics that are always shown in order entry, max profit and max loss, each pairing
 * a label with a profitability field.
 */
package tasty.ui.orderentry;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiOrderEntryProfitabilityField;

public enum OrderEntryStatisticFixedOption {
  MaxProfit("Max Profit", UiOrderEntryProfitabilityField.MAX_GAIN),
  MaxLoss("Max Loss", UiOrderEntryProfitabilityField.MAX_LOSS),
  ;

  private final String description;
  private final UiOrderEntryProfitabilityField profitabilityField;

  OrderEntryStatisticFixedOption(String description, UiOrderEntryProfitabilityField profitabilityField) {
    this.description = description;
    this.profitabilityField = profitabilityField;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Returns the same object as getProfitabilityField, typed generically to match
   * OrderEntryStatisticConfigurableOption.getField.
   */
  public UiBouleField<?> getField() {
    return profitabilityField;
  }

  public UiOrderEntryProfitabilityField getProfitabilityField() {
    return profitabilityField;
  }
}
