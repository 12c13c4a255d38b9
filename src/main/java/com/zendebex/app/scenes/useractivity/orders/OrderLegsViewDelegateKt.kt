/*
 * Supplies the unit label shown on a leg row.
 */
@file:JvmName("OrderLegsViewDelegateKt")

package com.zendebex.app.scenes.useractivity.orders

import android.content.Context

import com.cylania.text.SecurityFormatter
import com.cylania.trade.model.SecurityEntry
import com.zendebex.app.R

/**
 * For a futures roll, formats the symbol and the formatted expiration with the dash string;
 * otherwise returns the uppercased unit description. A null receiver passes nulls through.
 */
fun SecurityEntry?.getLegUnitDescription(context: Context, futuresRoll: Boolean): String {
    return if (futuresRoll) String.format(
        context.getString(R.string.two_strings_connected_with_dash),
        this?.security?.symbol,
        SecurityFormatter.expirationDate(this?.expirationDate)
    ) else SecurityFormatter.unitDescription(this?.security).uppercase()
}
