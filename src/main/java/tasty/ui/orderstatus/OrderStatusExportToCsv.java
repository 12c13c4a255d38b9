/*
 * Writes order statuses as CSV rows through a CsvExportHelper. exportToCsv emits the header row
 * and then one row per order, sorted newest first. It fills the nine columns in header order,
 * using UiOrderStatus formatters and the three build helpers, which turn rejections, fills, prices
 * and legs into single cell strings.
 */
package tasty.ui.orderstatus;

import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.ImmutableList;

import java.util.List;
import java.util.function.BiConsumer;

import tasty.common.util.TextCase;
import tasty.ui.boule.UiOrderStatus;
import tasty.ui.boule.UiOrderStatusLeg;
import tasty.ui.boule.UiOrderStatusTimestampType;

public enum OrderStatusExportToCsv {
  INSTANCE;

  /**
   * This order must match the order of the addString calls in exportToCsv, because cells are
   * matched to headers only by position.
   */
  private static final List<String> headers =
      ImmutableList.of(
          "Symbol",
          "Status",
          "MarketOrFill",
          "Price",
          "TIF",
          "Time",
          "TimeStampAtType",
          "Order #",
          "Description");

  public static String buildLegString(OrderStatus orderStatus) {
    // Each leg becomes one line and the lines are joined with a newline, so a multi-leg order gets
    // a multi-line description.
    StringBuilder result =
        TextCase.joinInto(
            orderStatus.getOrderStatusLegs(),
            "\n",
            new StringBuilder(),
            (BiConsumer<OrderStatusLeg, StringBuilder>)
                (leg, builder) -> {
                  builder.append(UiOrderStatusLeg.QUANTITY.format(leg));
                  builder.append(" ");
                  // Option-like legs add expiration date, days to expiration, strike and option
                  // type between quantity and action; other legs show only quantity and action.
                  if (leg.isOptionLike()) {
                    builder.append(UiOrderStatusLeg.EXPIRATION_DATE.format(leg));
                    builder.append(" ");
                    builder.append(UiOrderStatusLeg.DAYS_TO_EXPIRATION.format(leg));
                    builder.append(" ");
                    builder.append(UiOrderStatusLeg.STRIKE_PRICE.format(leg));
                    builder.append(" ");
                    builder.append(UiOrderStatusLeg.OPTION_TYPE.format(leg));
                    builder.append(" ");
                  }
                  builder.append(UiOrderStatusLeg.ACTION.format(leg));
                });
    return result.toString();
  }

  public static String buildMarketOrFill(OrderStatus orderStatus) {
    // A reject reason takes precedence over fills, and an order with neither gets an empty string.
    if (orderStatus.getRejectReason() != null) {
      return orderStatus.getRejectReason();
    } else if (orderStatus.hasFills()) {
      return UiOrderStatus.FILL_PRICE.format(orderStatus)
          + " "
          + UiOrderStatus.FILL_PRICE_EFFECT.format(orderStatus);
    }
    return "";
  }

  public static String buildPriceString(OrderStatus orderStatus) {
    String value = UiOrderStatus.TRADE_PRICE.format(orderStatus);
    String effect = UiOrderStatus.TRADE_PRICE_EFFECT.format(orderStatus);
    // The price effect is appended after a space only when the formatter returns one.
    if (effect != null) {
      value += " " + effect;
    }

    return value;
  }

  public static void exportToCsv(CsvExportHelper csvWriter, List<OrderStatus> orderStatuses) {
    csvWriter.addStrings(headers);
    csvWriter.endRow();
    // sorted works on the stream, so the caller's list keeps its own order.
    orderStatuses.stream()
        .sorted(OrderStatusComparator.BY_UPDATED_AT_DESC)
        .forEach(
            orderStatus -> {
              csvWriter.addString(UiOrderStatus.UNDERLYING_SYMBOL.format(orderStatus));
              csvWriter.addString(UiOrderStatus.STATE_LONG.format(orderStatus));
              csvWriter.addString(OrderStatusExportToCsv.buildMarketOrFill(orderStatus));
              csvWriter.addString(OrderStatusExportToCsv.buildPriceString(orderStatus));
              csvWriter.addString(UiOrderStatus.TIF.format(orderStatus));
              csvWriter.addString(UiOrderStatus.TIMESTAMP_AT.format(orderStatus));
              csvWriter.addString(UiOrderStatusTimestampType.formatTimestampType(orderStatus));
              csvWriter.addString(OrderStatusFormatter.formatOrderNumberWithComplex(orderStatus));
              csvWriter.addString(OrderStatusExportToCsv.buildLegString(orderStatus));
              csvWriter.endRow();
            });
  }
}
