/*
 * Gives display text for quote-alert choices: which price triggers the alert, the comparison
 * operator, and the sort orders of the alert list, each built by enumBased and keyed by the enum's
 * simple name.
 */
package com.cylania.text;

import static com.cylania.text.TextBundleEntries.enumBased;

import com.cylania.model.QuoteAlert.Operator;
import com.cylania.model.QuoteAlert.TriggerType;
import com.cylania.model.QuoteAlertComparator;
import com.cylania.text.TextBundle.Root;

public class BundleQuoteAlert extends Root {

    public BundleQuoteAlert () {
        // Pairs go to Root as separate arguments rather than as an explicit Object[] as in other
        // bundles, yet keep the same key-then-value order. TriggerType.IV reads "IVx", not its
        // constant name.
        super(
                "TriggerType", enumBased(TriggerType.values()
                            , TriggerType.Last, "Last"
                            , TriggerType.Bid, "Bid"
                            , TriggerType.Ask, "Ask"
                            , TriggerType.IV, "IVx"
                        )

                , "Operator", enumBased(Operator.values()
                            , Operator.GreaterThan, "> (greater than)"
                            , Operator.LessThan, "< (less than)"
                        )

                , "QuoteAlertComparator", enumBased(QuoteAlertComparator.values()
                            , QuoteAlertComparator.TIME_CREATED, "Time Created Asc"
                            , QuoteAlertComparator.TIME_CREATED_DESCENDING, "Time Created Desc"
                            , QuoteAlertComparator.ALPHA_ASCENDING, "A-Z"
                            , QuoteAlertComparator.ALPHA_DESCENDING, "Z-A"
                            , QuoteAlertComparator.PRICE_ASCENDING, "Trigger Price Asc"
                            , QuoteAlertComparator.PRICE_DESCENDING, "Trigger Price Desc"
                        )
        );
    }

}
