/*
 * Builds the option lists that settings screens show, from enum values, sound effects or a fixed
 * DAY/GTC pair, with each item starting unchecked and taking its position as id. It also formats a
 * max-quantity string and reads whether the app may post notifications.
 */
package com.zendebex.app.util.settingutils

import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationManagerCompat
import com.cylania.trade.model.SingleLegPriceMode
import com.cylania.ui.model.SoundEffect
import com.zendebex.app.App
import com.zendebex.app.models.SettingsListItem

fun <E : Enum<E>> Array<E>.createSettingsListItemFromEnum(): List<SettingsListItem> {
    return mapIndexed { index, e ->
        val defaultValue = when (e) {
            is SingleLegPriceMode -> e.value
            else -> e.name
        }
        SettingsListItem(
            id = index,
            displayText = defaultValue
                .lowercase()
                .replaceFirstChar { it.uppercaseChar() },
            isChecked = mutableStateOf(false)
        )
    }.toList()
}

fun createSettingsListItemFromSoundEffect(effectList: List<SoundEffect>) : List<SettingsListItem> {
    return effectList.mapIndexed { index, effect ->
        SettingsListItem(
            id = index,
            displayText = effect.displayName,
            isChecked = mutableStateOf(false)
        )
    }
}
/**
 * Ids 0 and 1 are fixed here, and the labels stay uppercase, unlike the enum-derived lists.
 */
fun createTimeInForceDefaultListValues() : List<SettingsListItem> {
    return listOf(
        SettingsListItem(
            id = 0,
            displayText = "DAY",
            isChecked = mutableStateOf(false)
        ),
        SettingsListItem(
            id = 1,
            displayText = "GTC",
            isChecked = mutableStateOf(false)
        )
    )
}
fun getTradeDefaultsMaxQuantityStringRepresentation(value : String) : String {
    // Matching is case-insensitive, so "Unlimited" or "UNLIMITED" both give "∞" and any other text
    // is returned unchanged.
    return if (value.lowercase() == "unlimited") "∞" else value
}


/**
 * Needs App.instance to be set up already, because it reads the application context.
 */
fun isNotificationEnabled() : Boolean {
    return NotificationManagerCompat
        .from(App.instance.applicationContext).areNotificationsEnabled()
}
