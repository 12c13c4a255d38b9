/*
 * Shows settings spinner items, copying the given list into a mutable one. Odd and even rows use
 * the same background color, and the expanded spinner uses its own background drawable.
 */
package com.zendebex.app.scenes.trade.options.settings

import android.content.Context
import com.zendebex.app.R
import com.zendebex.app.model.SpinnerItem

private typealias SpinnerAdapterBase =
        com.zendebex.app.view.spinner.SpinnerAdapterBase

class OptionsTradeSettingsSpinnerAdapter(
    context: Context, @Suppress("SameParameterValue") resource: Int,
    list: List<SpinnerItem<out Any>>,
) : SpinnerAdapterBase(
    context,
    resource,
    0,
    list = list.toMutableList(),
    selectedDrawable = R.drawable.table_mode_setting_spinner_expanded_background,
    oddRowColor = R.color.color_background_general_body,
    evenRowColor = R.color.color_background_general_body
)
