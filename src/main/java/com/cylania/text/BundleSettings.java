/*
 * Provides labels for two settings choices, the price-range overlay mode and the options side
 * filter, as enumBased tables handed to the Root constructor under their enum names.
 */
package com.cylania.text;

import static com.cylania.text.TextBundleEntries.enumBased;

import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.text.TextBundle.Root;
import com.cylania.ui.orderEntry.OptionsSideFilter;

public class BundleSettings extends Root {
    public BundleSettings () {
        // Each key string and its enumBased table are separate arguments, so each key must stay
        // directly before its table. OptionsSideFilter.ALL reads "Calls/Puts" rather than "All".
        super(

                "PriceRangeOverlayMode"

                , enumBased (PriceRangeOverlayMode.values()
                        , PriceRangeOverlayMode.DAILY_LOW_HIGH, "Daily Low/High"
                        , PriceRangeOverlayMode.NONE, "None"
                        , PriceRangeOverlayMode.EXPECTED_MOVE_EARNINGS, "Expected Move"
                )

                , "OptionsSideFilter"

                , enumBased(OptionsSideFilter.values()
                        , OptionsSideFilter.ALL, "Calls/Puts"
                        , OptionsSideFilter.CALLS, "Calls"
                        , OptionsSideFilter.PUTS, "Puts"
                )
        );
    }
}
