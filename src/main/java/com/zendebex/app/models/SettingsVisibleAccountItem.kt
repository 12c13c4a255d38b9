/*
 * Describes one account row in the visible-accounts settings. It pairs display data (color, icon,
 * whether it is the current account) with observable visibility and three bouleUi field states,
 * the last of which is optional. Equality rests on accountId alone.
 */
package com.zendebex.app.models

import androidx.compose.runtime.MutableState
import com.cylania.trade.position.MutableBouleableAccountStatistics
import com.zendebex.app.util.BouleFieldComposableState
import tasty.icon.FontIcon
import tasty.ui.boule.UiViewPrivacyAwareAdapter

data class SettingsVisibleAccountItem(
    val colorCode: Int,
    val fontIcon: FontIcon,
    val isCurrentAccount: Boolean,
    val isVisible: MutableState<Boolean>,
    val bouleUiName: BouleFieldComposableState<UiViewPrivacyAwareAdapter, MutableBouleableAccountStatistics>,
    val bouleUiId: BouleFieldComposableState<UiViewPrivacyAwareAdapter, MutableBouleableAccountStatistics>,
    val bouleUiExtId: BouleFieldComposableState<UiViewPrivacyAwareAdapter, MutableBouleableAccountStatistics>?,
    val accountId: String,
) {
    override fun equals(other: Any?): Boolean {
        // account is unique by account number, so just compare that
        return other is SettingsVisibleAccountItem && other.accountId == accountId
    }

    /**
     * Hashes only accountId to stay consistent with equals, so items that differ only in isVisible
     * or colorCode collapse into one entry in sets and maps.
     */
    override fun hashCode(): Int {
        return accountId.hashCode()
    }
}
