/*
 * Display text for two order enums. Each group is built with enumBased from the enum's full
 * values() list plus explicit labels. Complex order types get spelled-out names, and the gte and
 * lte comparators get comparison signs.
 */
package com.cylania.text;

import com.cylania.trade.model.ComplexOrderType;
import com.cylania.trade.model.ConditionalOrderComparator;

public class BundleComplexOrder extends TextBundle.Root {

  BundleComplexOrder() {
    super(
        "ComplexOrderType",
        TextBundleEntries.enumBased(
            ComplexOrderType.values(),
            ComplexOrderType.OCO, "One Cancels the Other",
            ComplexOrderType.OTO, "One Triggers the Other",
            ComplexOrderType.OTOCO, "One Triggers a One Cancels the Other",
            ComplexOrderType.PAIRS, "Pairs Trade"
        ),
        "ConditionalOrderComparator",
        TextBundleEntries.enumBased(
            ConditionalOrderComparator.values(),
            ConditionalOrderComparator.gte, "\u2265",
            ConditionalOrderComparator.lte, "\u2264"
        )
    );
  }
}
