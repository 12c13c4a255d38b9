/*
 * Holds what an account picker shows and does: the menu options, the current choice, a click
 * callback and the full account list. The companion turns a TwAccount into a privacy-aware menu
 * option, maps an account to its icon, and supplies a fixed two-account instance for previews.
 */
package com.zendebex.app.scenes.trade.confirmationV2.account

import com.cylania.trade.model.Account
import com.cylania.tw.model.TwAccount
import com.zendebex.app.compose.reusable.BottomMenuOption
import java.util.Date
import tasty.icon.TastyworksIcon
import tasty.ui.account.BouleColor
import tasty.ui.account.SequencedAccountShapeUtil
import tasty.ui.boule.UiAccountPrivacyAware

data class AccountDataModel(
    val accountOptions: List<BottomMenuOption<Account>>,
    val selectedAccount: BottomMenuOption<Account>?,
    val onClickAccount: (Account) -> Unit,
    val allAccounts: List<Account>,
) {
    /**
     * The colour lookup gets allAccounts along with the account, so the result depends on this
     * list and not only on the account.
     */
    fun getIconColor(account: Account): BouleColor = SequencedAccountShapeUtil.mapAccountToColor(
        account,
        allAccounts
    )

    companion object {
        fun getIcon(account: Account): TastyworksIcon =
            SequencedAccountShapeUtil.mapAccountTypeToFontIcon(account) as TastyworksIcon
        // The title is the display name and the subtitle is the last digits, and each goes through
        // the privacy-aware format extension.
        fun toBottomMenuOption(account: TwAccount, isPrivacyOn: Boolean) =
            BottomMenuOption<Account>(
                account,
                UiAccountPrivacyAware.DISPLAY_NAME_ONLY.format(account, isPrivacyOn),
                UiAccountPrivacyAware.LAST_DIGITS_ONLY.format(account, isPrivacyOn)
            )

        fun createPreviewTwAccount(id:String, displayName: String) = TwAccount(id).apply {
            openedAt = Date()
            this.displayName = displayName
        }

        // Each option, the selection and allAccounts get their own TwAccount instances, and each
        // one is stamped with the current time when built.
        val previewData = AccountDataModel(
            accountOptions = listOf(
                BottomMenuOption<Account>(
                    createPreviewTwAccount("1", "name1"),
                    "Individual",
                    "5TW00000"
                ),
                BottomMenuOption<Account>(
                    createPreviewTwAccount("2", "name2"),
                    "Roth IRA",
                    "5TW00001"
                )
            ),
            selectedAccount = BottomMenuOption<Account>(
                createPreviewTwAccount("1", "name1"),
                "Individual",
                "5TW00000"
            ),
            onClickAccount = {},
            allAccounts = listOf(createPreviewTwAccount("1", "name1"), createPreviewTwAccount("2", "name2"))
        )
    }
}
