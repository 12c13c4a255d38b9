/*
 * Registers display labels for two enums with the bundle root. Each table is keyed by a section
 * name and built from the enum's full value list plus pairs of constant and text.
 */
package com.cylania.text;

import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.TransactionType;

public class BundleTransaction extends TextBundle.Root {

  public BundleTransaction() {
    // Both position placeholders map to an empty string, so they render as blank text.
    super("TransactionType", TextBundleEntries.enumBased(TransactionType.values(),
        TransactionType.TRADE, "Trade",
        TransactionType.CASH_TRANSFER, "Cash Transfer",
        TransactionType.RECEIVE_DELIVER, "Receive & Deliver",
        TransactionType.DIVIDEND, "Dividend",
        TransactionType.INTEREST, "Interest",
        TransactionType.OTHER, "Other",
        TransactionType.ADMIN_TRANSFER, "Admin Transfer",
        TransactionType.MONEY_MOVEMENT, "Money Movement"
    ), "PositionType", TextBundleEntries.enumBased(PositionType.values(),
        PositionType.LONG, "Bought",
        PositionType.SHORT, "Sold",
        PositionType.NO_POSITION, "",
        PositionType.UNKNOWN, ""
    ));
  }

}
