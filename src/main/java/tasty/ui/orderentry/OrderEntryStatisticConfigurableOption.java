/*
 * Lists the order-entry statistics a user can pick to display, each with a label and the UI field
 * that supplies its value. Each constant is built through one of three two-argument constructors.
 * That constructor stores the field both in its typed slot and in the generic field, and leaves
 * the other two typed slots null; p50Field is derived from that choice. Callers can read getField
 * without caring about the kind, or use the typed getters to tell which kind they hold.
 */
package tasty.ui.orderentry;

import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFiftyPercentPopField;
import tasty.ui.boule.UiOrderEntryProfitabilityField;
import tasty.ui.boule.UiOrderEntryStatisticsField;

public enum OrderEntryStatisticConfigurableOption {
  POP("POP", UiOrderEntryProfitabilityField.POP),
  POP15("POP15", UiOrderEntryProfitabilityField.POP15),
  POP30("POP30", UiOrderEntryProfitabilityField.POP30),
  POP45("POP45", UiOrderEntryProfitabilityField.POP45),
  POP60("POP60", UiOrderEntryProfitabilityField.POP60),
  EXT("EXT", UiOrderEntryStatisticsField.EXT),
  P50("P50", UiFiftyPercentPopField.FIFTY_PERCENT_POP),
  CVaR("CVaR", UiFiftyPercentPopField.CONDITIONAL_VALUE_AT_RISK),
  Delta("Delta", UiOrderEntryStatisticsField.TOTAL_DELTA),
  /**
   * The description is the display label and need not match the constant name, as "β Delta" shows.
   */
  BetaWeightedDelta("β Delta", UiOrderEntryStatisticsField.BETA_WEIGHTED_DELTA),
  Theta("Theta", UiOrderEntryStatisticsField.TOTAL_THETA),
  Gamma("Gamma", UiOrderEntryStatisticsField.TOTAL_GAMMA),
  Vega("Vega", UiOrderEntryStatisticsField.TOTAL_VEGA);

  private final String description;
  private final UiOrderEntryStatisticsField statisticsField;
  private final UiOrderEntryProfitabilityField profitabilityField;
  private final UiFiftyPercentPopField fiftyPercentPopField;
  private final UiBouleField<?> field;
  private final boolean p50Field;

  OrderEntryStatisticConfigurableOption(String description,
                                        UiOrderEntryStatisticsField statisticsField,
                                        UiOrderEntryProfitabilityField profitabilityField,
                                        UiFiftyPercentPopField fiftyPercentPopField,
                                        UiBouleField<?> field) {
    this.description = description;
    this.statisticsField = statisticsField;
    this.profitabilityField = profitabilityField;
    this.fiftyPercentPopField = fiftyPercentPopField;
    this.field = field;

    // True only for constants built from a UiFiftyPercentPopField, which are P50 and CVaR.
    this.p50Field = fiftyPercentPopField != null;
  }

  OrderEntryStatisticConfigurableOption(String description, UiOrderEntryStatisticsField statistic) {
    // Example: Delta stores TOTAL_DELTA as both statisticsField and field, with profitabilityField
    // and fiftyPercentPopField null, so isP50Field is false.
    this(description, statistic, null, null, statistic);
  }

  OrderEntryStatisticConfigurableOption(String description, UiOrderEntryProfitabilityField profit) {
    this(description, null, profit, null, profit);
  }

  OrderEntryStatisticConfigurableOption(String description, UiFiftyPercentPopField fiftyPercentPopField) {
    this(description, null, null, fiftyPercentPopField, fiftyPercentPopField);
  }

  public String getDescription() {
    return description;
  }

  public UiBouleField<?> getField() {
    return field;
  }

  public UiFiftyPercentPopField getFiftyPercentPopField() {
    return fiftyPercentPopField;
  }

  public UiOrderEntryProfitabilityField getProfitabilityField() {
    return profitabilityField;
  }

  public UiOrderEntryStatisticsField getStatisticsField() {
    return statisticsField;
  }

  public boolean isP50Field() {
    return p50Field;
  }

}
