/*
 * Fills an account summary binding from one Account and later clears it. bindViews, an extension
 * on the session models, renders the net-liq balance, toggles the auto-trade badge and IG-only
 * views from the broker of record, and sets the icon glyph and colour. It then hands the account
 * to each Boule view under the tagged container, styles and wires the tap-to-trade and transfer
 * buttons, and compares against the session's current trading account. unbindViews walks the same
 * container and gives those views null.
 */
package com.zendebex.app.scenes.sidemenu.accounts.summary

import android.content.res.ColorStateList
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.descendants
import androidx.core.view.isVisible
import com.cylania.trade.model.Account
import com.cylania.tw.model.TwBrokerOfRecord
import com.cylania.tw.util.TwAccountUtil
import com.cylania.util.ArrayProxyMap
import com.zendebex.app.R
import com.zendebex.app.boulangerie.BoulangerieSessionModels
import com.zendebex.app.databinding.FragmentAccountSummaryBinding
import com.zendebex.app.extension.toColorId
import com.zendebex.app.view.boule.BouleDirectionView
import com.zendebex.app.view.boule.BoulePrivacyAwareView
import com.zendebex.app.view.boule.BouleView
import tasty.ui.account.SequencedAccountShapeUtil

/**
 * If no view carries this tag, each findViewWithTag returns null and the Boule views are skipped
 * silently.
 */
private const val ACCOUNT_SUMMARY_CONTAINER_TAG = "account_summary_container"

fun BoulangerieSessionModels.bindViews(
    binding: FragmentAccountSummaryBinding,
    account: Account,
    accounts: ArrayProxyMap<String, Account>?,
    accountId: String,
    view: AccountSummaryView
) {
    binding.netLiqBalanceView.setContent {
        NetLiqBalanceViewContainer(account)
    }

    // Only a TwBrokerOfRecord can report IG; any other broker type counts as not IG, which hides
    // the IG title and id and keeps the plain transfer label.
    val brokerOfRecord = configurationManager.get().brokerOfRecord
    val isIgSelected = if (brokerOfRecord is TwBrokerOfRecord) { brokerOfRecord.isIg() } else { false }
    val isOwnerAccount = TwAccountUtil.isOwnerAccount(account)

    binding.autoTradeBadge.isVisible = account.isAutoTradeEnabled
    binding.accountSummaryIcon.text = SequencedAccountShapeUtil.mapAccountTypeToFontIcon(account).string
    binding.igAccountTitle.isVisible = isIgSelected
    binding.igAccountExtId.isVisible = isIgSelected
    binding.transferMoneyButton.isVisible = isOwnerAccount

    // The colour comes from the account together with the possibly null accounts map and goes
    // through toColorId before use.
    binding.accountSummaryIcon.setTextColor(SequencedAccountShapeUtil.mapAccountToColor(account, accounts).toColorId())

    // Three separate walks; a view implementing several of these types gets setSource once per
    // matching walk, and type arguments are erased, so the Account parameter is not checked.
    binding.root.findViewWithTag<ConstraintLayout>(ACCOUNT_SUMMARY_CONTAINER_TAG)?.apply {
        descendants.filterIsInstance<BoulePrivacyAwareView<Account>>().forEach {
            it.setAppSession(appSession.get())
            it.setSource(account)
        }
    }
    binding.root.findViewWithTag<ConstraintLayout>(ACCOUNT_SUMMARY_CONTAINER_TAG)?.apply {
        descendants.filterIsInstance<BouleView<Account>>().forEach {
            it.setSource(account)
        }
    }
    binding.root.findViewWithTag<ConstraintLayout>(ACCOUNT_SUMMARY_CONTAINER_TAG)?.apply {
        descendants.filterIsInstance<BouleDirectionView<Account>>().forEach {
            it.setSource(account)
        }
    }

    // Read once at bind time; both the click listener and the styling below compare against this
    // snapshot, not the session value at click time.
    val tradingAccount = appTwSession.get()?.currentAccount
    binding.tapToTrade.setOnClickListener {
        // Example: snapshot account A, this screen B, so B gets exclusive focus and the button
        // turns blue before the view callback, which runs in every case.
        if (tradingAccount?.accountId != accountId) {
            selectedAccountsManager.get().focusExclusively(account)
            setButtonToTradingThisAccount(binding)
        }
        view.onTapToTradeClicked()
    }

    binding.transferMoneyButton.setText(if (isIgSelected) R.string.fund_in_ig_trading else R.string.transfer_money)
    binding.transferMoneyButton.setOnClickListener {
        view.onTransferMoneyClicked()
    }
    // A null session or null current account never equals the non-null accountId, so the button
    // then starts green with the tap-to-trade label.
    if (tradingAccount?.accountId == accountId) {
        setButtonToTradingThisAccount(binding)
    } else {
        ViewCompat.setBackgroundTintList(
            binding.tapToTrade,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.color_background_button_green
                )
            )
        )
        binding.tapToTrade.setText(R.string.tap_to_trade)
    }
}

/**
 * Shared by the initial styling and the click path, so both show the same blue state.
 */
private fun setButtonToTradingThisAccount(binding: FragmentAccountSummaryBinding) {
    ViewCompat.setBackgroundTintList(
        binding.tapToTrade,
        ColorStateList.valueOf(
            ContextCompat.getColor(
                binding.root.context,
                R.color.color_background_button_blue
            )
        )
    )
    binding.tapToTrade.setText(R.string.trading_this_account)
}

/**
 * Clears only sources and the session; click listeners, visibility and button styling stay as
 * bindViews left them.
 */
fun unbindViews(binding: FragmentAccountSummaryBinding) {
    binding.root.findViewWithTag<ConstraintLayout>(ACCOUNT_SUMMARY_CONTAINER_TAG)?.apply {
        descendants.filterIsInstance<BoulePrivacyAwareView<Account>>().forEach {
            it.setAppSession(null)
            it.setSource(null)
        }
    }
    binding.root.findViewWithTag<ConstraintLayout>(ACCOUNT_SUMMARY_CONTAINER_TAG)?.apply {
        descendants.filterIsInstance<BouleView<Account>>().forEach {
            it.setSource(null)
        }
    }
    binding.root.findViewWithTag<ConstraintLayout>(ACCOUNT_SUMMARY_CONTAINER_TAG)?.apply {
        descendants.filterIsInstance<BouleDirectionView<Account>>().forEach {
            it.setSource(null)
        }
    }
}
