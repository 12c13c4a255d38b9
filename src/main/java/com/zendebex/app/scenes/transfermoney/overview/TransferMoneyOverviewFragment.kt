/*
 * Runs the transfer-money screen: it shows the linked bank account, the deposit and withdraw tabs,
 * and the cash and stablecoin transfer history. onViewCreated attaches the adapters, wires the
 * click listeners, then binds the view model's callbacks, which push data back into the views. The
 * view model is switched on in onResume and off in onPause, and its callbacks are cleared before
 * tearDown in onDestroy. Linking a bank opens a note dialog, then asks the view model for a link
 * token and launches Plaid Link. A successful Plaid Link result goes back to the view model, and
 * every failure or message becomes an alert routed through the coordinator.
 */
package com.zendebex.app.scenes.transfermoney.overview

import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.plaid.link.OpenPlaidLink
import com.plaid.link.result.LinkExit
import com.plaid.link.result.LinkSuccess
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.bus.events.toAlertType
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator
import com.zendebex.app.scenes.transfermoney.TransferMoneyViewModel
import com.zendebex.app.util.FeatureToggle
import com.zendebex.app.util.FeatureToggleManagerImpl
import com.zendebex.app.util.ZendeBexDialogFragment
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.stringResourceForId
import javax.inject.Inject

class TransferMoneyOverviewFragment : Fragment() {

    /**
     * Both injected properties are lateinit, so any lifecycle callback or listener that runs
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: TransferMoneyViewModel

    @Inject
    lateinit var coordinator: TransferMoneyCoordinator

    /**
     * The adapters belong to the fragment instance, not the view, so setupAdapters reattaches the
     * same adapters, with the data they already hold, whenever the view is recreated.
     */
    private val cashAdapter = TransferMoneyCashHistoryAdapter()
    private val stablecoinAdapter = TransferMoneyStablecoinHistoryAdapter()

    companion object {
        val TAG: String = TransferMoneyOverviewFragment::class.java.name

        @JvmStatic
        fun newInstance(args: Bundle = bundleOf()) = TransferMoneyOverviewFragment().also {
            it.arguments = args
        }
    }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment reaches STARTED. On success, first() throws if the metadata has no
     * accounts. On exit, a null error or a blank message falls back to "Link exited", so the alert
     * always has a body.
     */
    private val activityResult = registerForActivityResult(OpenPlaidLink()) {
        when (it) {
            is LinkSuccess -> viewModel.onCreateAchRelationship(
                it.metadata.accounts.first().id,
                it.metadata.institution?.name,
                it.publicToken)
            is LinkExit -> postAlert(
                    AlertType.Failed,
                    stringResourceForId(id = R.string.failed),
                    it.error?.errorMessage?.takeIf { s -> s.isNotBlank() }
                            ?: "Link exited")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_transfer_money_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // View lookups in these helpers go through the view property, which is already set at this
        // point. Listeners and callbacks are installed before bind so that view model updates find
        // the adapters already attached.
        setupAdapters()
        setupClickListeners()
        bind()
    }

    override fun onDestroy() {
        // The callbacks are nulled first so that the view model drops the lambdas that capture
        // this fragment and its views before tearDown runs.
        viewModel.also {
            it.onCurrentBankAccountAvailableUpdated = null
            it.onOneLinkedNoteUpdated = null
            it.onError = null
            it.onRecentTransfersUpdated = null
            it.onStablecoinTransfersUpdated = null
            it.onStablecoinDepositPermissionsUpdated = null
        }.tearDown()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with on() in onResume, so the view model is active only while the fragment is
        // resumed.
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
    }

    private fun postAlert(alertType: AlertType, title: String, message: String) {
        // Each alert becomes a coordinator route rather than being shown here, so this fragment
        // does not show dialogs for errors itself.
        coordinator.trigger(TransferMoneyCoordinator.Route.Alert(alertType, title, message))
    }

    private fun fragmentManager() = parentFragmentManager

    /**
     * The listener also fires for the button that becomes unchecked, so only the isChecked event
     * acts. Choosing stablecoin fetches its history, while choosing cash empties the stablecoin
     * adapter. This keeps the container visibility check in updateTransferHistoryView driven by
     * the cash list alone.
     */
    private fun applyHistoryToggleClickListener() {
        val toggleGroup =
            view?.findViewById(R.id.history_type_button_toggle_group)
                    as? MaterialButtonToggleGroup
        val cashTransferHistoryRecyclerView =
            view?.findViewById(R.id.cash_history_recyclerview)
                    as? RecyclerView
        val stableCoinHistoryRecyclerView =
            view?.findViewById(R.id.stablecoin_history_recyclerview)
                    as? RecyclerView
        val cashButton = view?.findViewById(R.id.cash_button) as? MaterialButton
        val stableCoinButton = view?.findViewById(R.id.stablecoin_button) as? MaterialButton
        toggleGroup?.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                val isCashButtonChecked = checkedId == R.id.cash_button
                when (isCashButtonChecked) {
                    false -> viewModel.fetchDigitalAssetFundHistory()
                    else -> stablecoinAdapter.clearData()
                }
                cashTransferHistoryRecyclerView?.visibility =
                    if (isCashButtonChecked) RecyclerView.VISIBLE else RecyclerView.GONE
                stableCoinHistoryRecyclerView?.visibility =
                    if (isCashButtonChecked) RecyclerView.GONE else RecyclerView.VISIBLE
                cashButton?.setSelectedState(isCashButtonChecked)
                stableCoinButton?.setSelectedState(!isCashButtonChecked)
            }
        }
        // The listener is added before this call, so selecting the cash button goes through the
        // same path that sets list visibility and button colours.
        toggleGroup?.check(R.id.cash_button)

        // hide toggle group if feature disabled
        if (!FeatureToggleManagerImpl.getInstance().isEnabled(FeatureToggle.USDC_ENABLED)) {
            // INVISIBLE keeps the group's space. updateHistoryTypeButtonVisibility may later set
            // GONE, and it never sets VISIBLE while this toggle is off, because
            // isStablecoinEnabled also requires it.
            toggleGroup?.visibility = View.INVISIBLE
        }
    }

    private fun bind() {
        with(viewModel) {
            // When no account is available, the button shows the link label and icon. When one is
            // available, it shows last4 with no icon, or an empty label if last4 is null.
            onCurrentBankAccountAvailableUpdated = { available, last4 ->
                updateLinkAccountView(
                    available,
                    if (!available) stringResourceForId(id = R.string.link_account) else last4.orEmpty(),
                    if (!available) R.drawable.ic_linked_v1 else null)
            }
            onOneLinkedNoteUpdated = { setOneLinkedBankAccountNote(it) }
            // Both history callbacks refresh the container after the adapter changes, because the
            // visibility rule reads the adapters' item counts.
            onRecentTransfersUpdated = {
                cashAdapter.updateRecentTransfers(it)
                updateTransferHistoryView()
            }
            onStablecoinTransfersUpdated = {
                stablecoinAdapter.update(it)
                updateTransferHistoryView()
            }
            // A single permission flag drives both the stablecoin deposit tab and the history type
            // toggle, after being combined with the feature toggle and the crypto setting.
            onStablecoinDepositPermissionsUpdated = {
                val isStablecoinEnabled = isStablecoinEnabled(it)
                updateDepositUsingStablecoinTabVisibility(isStablecoinEnabled)
                updateHistoryTypeButtonVisibility(isStablecoinEnabled)
            }
            // A null message from the view model falls back to its default message.
            onError = { message, defaultMessage ->
                postAlert(
                    AlertType.Failed,
                    stringResourceForId(id = R.string.failed),
                    message ?: defaultMessage)
            }
            // The message level is mapped to an AlertType, so the alert's style follows the
            // server-side level.
            onMessageUpdated = {
                val alertType = it.level.toAlertType()
                postAlert(alertType, it.title, it.text)
            }
        }
    }

    /**
     * All three conditions must hold. Because && short-circuits left to right, isCryptoEnabled is
     * not called when the feature toggle is off.
     */
    private fun isStablecoinEnabled(isStablecoinDepositEnabled: Boolean) =
        FeatureToggleManagerImpl.getInstance()
            .isEnabled(FeatureToggle.USDC_ENABLED) &&
                viewModel.isCryptoEnabled() &&
                isStablecoinDepositEnabled

    private fun setupAdapters() {
        setCashAdapter(cashAdapter)
        setStablecoinAdapter(stablecoinAdapter)

        // Only cash history rows react to clicks; stablecoin rows get no click handler here.
        cashAdapter.setOnTransferItemClick {
            viewModel.onTransferItemClicked(it)
        }
    }

    private fun setupClickListeners() {
        setDepositTabClickListener {
            viewModel.onDeposit()
        }
        setDepositUsingStablecoinTabClickListener {
            viewModel.onDepositUsingStablecoin()
        }

        setWithdrawTabClickListener {
            viewModel.onWithdraw()
        }

        setLinkAccountClickListener {
            // The dialog is built only after the note arrives, and the note is rendered as HTML.
            // Tapping the positive button asks the view model for a link token, and the callback
            // launches Plaid Link with it through the registered launcher.
            viewModel.fetchAchLinkingBankAccountNote {
                with(ZendeBexDialogFragment.newInstance("NewDialogType").setTitle(R.string.please_note).setMessage(
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)).setNegativeButtonText(R.string.go_back, R.color.color_text_icon_general_primary).setNegativeButtonBackgroundColor(R.color.color_background_button_primary).setPositiveButtonText(R.string.link_bank).setPositiveButtonBackgroundColor(R.color.color_background_button_blue).setPositiveButtonIcon(R.drawable.ic_linked_v1, R.color.color_text_icon_general_inverted).onPositiveButtonClick {
                    viewModel.linkBankAccount { token ->
                        activityResult.launch(token)
                    }
                }) {
                    displayNow(fragmentManager())
                }
            }
        }

        setUnlinkAccountClickListener {
            // Unlinking happens only after the positive button in this confirmation dialog is
            // tapped.
            ZendeBexDialogFragment.newInstance("NewDialogType")
                .setTitle(R.string.unlink_account)
                .setMessage(R.string.unlink_account_verification_message)
                .setNegativeButtonText(R.string.cancel, R.color.color_text_icon_general_primary)
                .setNegativeButtonBackgroundColor(R.color.color_background_button_primary)
                .setPositiveButtonText(R.string.unlink)
                .setPositiveButtonBackgroundColor(R.color.color_background_button_red)
                .setPositiveButtonIcon(R.drawable.ic_clear, R.color.color_text_icon_general_inverted)
                .onPositiveButtonClick {
                    viewModel.unlinkBankAccount()
                }
                .displayNow(fragmentManager())
        }

        // The toggle setup runs last, and its initial check can trigger a stablecoin history fetch
        // or clear.
        applyHistoryToggleClickListener()
    }

    /**
     * Each setter uses a safe cast and does nothing if the view is missing or has a different
     * widget type.
     */
    private fun setWithdrawTabClickListener(listener: View.OnClickListener) =
        (view?.findViewById(R.id.withdraw_tab) as? TextView)?.setOnClickListener(listener)

    private fun setDepositTabClickListener(listener: View.OnClickListener) =
        (view?.findViewById(R.id.deposit_tab) as? TextView)?.setOnClickListener(listener)

    private fun setDepositUsingStablecoinTabClickListener(listener: View.OnClickListener) =
        (view?.findViewById(R.id.deposit_using_stablecoin_tab) as? TextView)?.setOnClickListener(
            listener)

    private fun setLinkAccountClickListener(listener: View.OnClickListener) =
        (view?.findViewById(R.id.link_account) as? MaterialButton)?.setOnClickListener(listener)

    private fun setUnlinkAccountClickListener(listener: View.OnClickListener) =
        (view?.findViewById(R.id.unlink_button) as? MaterialButton)?.setOnClickListener(listener)

    private fun setCashAdapter(cashAdapter: TransferMoneyCashHistoryAdapter) =
        (view?.findViewById(R.id.cash_history_recyclerview) as? RecyclerView)?.setAdapter(
            cashAdapter)

    private fun setStablecoinAdapter(
        stablecoinHistoryAdapter: TransferMoneyStablecoinHistoryAdapter
    ) = (view?.findViewById(R.id.stablecoin_history_recyclerview) as?
            RecyclerView)?.setAdapter(stablecoinHistoryAdapter)

    private fun setOneLinkedBankAccountNote(note: String) {
        // String interpolation calls toString on the parsed Spanned, so only its plain text is
        // kept after the prefix.
        val text = Html.fromHtml(note, Html.FROM_HTML_MODE_LEGACY)
        val textWithNote = SpannableString("Note: ${text}")
        // colour the "Note:" prefix
        textWithNote.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(
                    resources,
                    R.color.color_text_icon_general_red,
                    context?.theme
                )
            ),
            0, 
            5, 
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view?.findViewById<TextView>(R.id.note)?.text = textWithNote
    }

    /**
     * linkAccount is the available flag from the view model. For example, linked and owner gives
     * visible tabs and an enabled unlink button at alpha 1. Linked but not owner gives hidden tabs
     * and a visible unlink button that is disabled at alpha 0.5. Not linked hides the unlink
     * button.
     */
    private fun updateLinkAccountView(linkAccount: Boolean, text: String, buttonIcon: Int?) {
        val constraintLayout = view?.findViewById<ConstraintLayout>(R.id.current_bank_account_container)

        // a linked account shrinks the link button up to the guideline, otherwise it spans to the parent's end
        ConstraintSet().also {
            if (constraintLayout != null) {
                it.clone(constraintLayout)
                it.connect(
                    R.id.link_account, ConstraintSet.END,
                    if (linkAccount) R.id.guideline else ConstraintSet.PARENT_ID,
                    ConstraintSet.END)
                it.applyTo(constraintLayout)
            }
        }

        view?.apply {
            findViewById<MaterialButton>(R.id.link_account)?.apply {
                this.text = text
                // A null resource id clears the icon. The icon also stays null while the button
                // has no context.
                icon = buttonIcon?.let { context?.let { ctx -> ContextCompat.getDrawable(ctx, it) } }
                // The link button accepts taps only while no account is linked and the user is the
                // owner.
                isEnabled = !linkAccount && viewModel.isOwnerAccount
            }
            val linkedAndOwner = linkAccount && viewModel.isOwnerAccount

            // The deposit and withdraw tabs are shown only while an account is linked and the
            // user is the account owner, and hidden otherwise.
            val tabVisibility = if (linkedAndOwner) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.deposit_tab)?.visibility = tabVisibility
            findViewById<View>(R.id.divider_line)?.visibility = tabVisibility
            findViewById<TextView>(R.id.withdraw_tab)?.visibility = tabVisibility

            findViewById<View>(R.id.unlink_button)?.apply {
                visibility = if (linkAccount) View.VISIBLE else View.GONE
                isEnabled = linkedAndOwner
                alpha = if (linkedAndOwner) 1F else 0.5F
            }
        }
    }

    private fun updateTransferHistoryView() {
        view?.findViewById<ConstraintLayout>(R.id.transfer_history_container)?.apply {
            // The container hides only when both lists are empty. For example, 0 cash rows and 3
            // stablecoin rows keep it visible.
            visibility = if (cashAdapter.itemCount <= 0 && stablecoinAdapter.itemCount <= 0) View.GONE else View.VISIBLE
        }
    }

    private fun updateDepositUsingStablecoinTabVisibility(isStablecoinDepositEnabled: Boolean) {
        // The tab and its divider change visibility together so that no divider is left without
        // its tab.
        view?.findViewById<TextView>(R.id.deposit_using_stablecoin_tab)?.visibility =
            if (isStablecoinDepositEnabled) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.divider_line_2)?.visibility =
            if (isStablecoinDepositEnabled) View.VISIBLE else View.GONE
    }

    private fun updateHistoryTypeButtonVisibility(isStablecoinHistoryTypeButtonEnabled: Boolean) {
        // Sets GONE or VISIBLE, overriding the INVISIBLE set by applyHistoryToggleClickListener.
        view?.findViewById<View>(R.id.history_type_button_toggle_group)?.visibility =
            if (isStablecoinHistoryTypeButtonEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Declared as a member extension so that it can call colorResourceForId in this fragment's
     * scope. The selected state uses the primary text and segment-selected colours, and the
     * unselected state uses the secondary text and field colours.
     */
    fun MaterialButton.setSelectedState(isSelected: Boolean) {
        val textColor =
            if (isSelected) R.color.color_text_icon_general_primary else R.color.color_text_icon_general_secondary
        this.setTextColor(colorResourceForId(id = textColor))
        val background =
            if (isSelected) R.color.color_background_interaction_segment_selected else R.color.color_background_interaction_field
        this.setBackgroundColor(colorResourceForId(id = background))
    }
}
