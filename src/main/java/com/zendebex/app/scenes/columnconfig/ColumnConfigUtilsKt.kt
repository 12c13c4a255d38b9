/*
 * Holds the fixed, ordered choices for option expiration filtering and price range overlays.
 */
@file:JvmName("ColumnConfigUtilsKt")

package com.zendebex.app.scenes.columnconfig

import com.cylania.orderEntry.model.OptionExpirationFilterType
import com.cylania.orderEntry.model.PriceRangeOverlayMode

/**
 * Each list starts with its catch-all option, ALL here.
 */
val EXPIRATION_FILTER_TYPES = listOf(
    OptionExpirationFilterType.ALL,
    OptionExpirationFilterType.REGULAR,
    OptionExpirationFilterType.NON_REGULAR
)

/**
 * NONE is first, so index 0 is the no-overlay choice.
 */
val PRICE_RANGE_OVERLAY_MODES = listOf(
    PriceRangeOverlayMode.NONE,
    PriceRangeOverlayMode.DAILY_LOW_HIGH,
    PriceRangeOverlayMode.EXPECTED_MOVE_EARNINGS
)
