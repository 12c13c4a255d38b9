/*
 * Adds a format variant to UiAccountPrivacyAware that uses its privacyFormatter when the privacy
 * flag is set.
 */
@file:JvmName("AccountDataModelKt")

package com.zendebex.app.scenes.trade.confirmationV2.account

import com.cylania.trade.model.Account
import tasty.ui.boule.UiAccountPrivacyAware

fun UiAccountPrivacyAware.format(
    account: Account,
    isPrivacyOn: Boolean
): String = if (isPrivacyOn) privacyFormatter.format(account) else format(account)
