/*
 * Shows a read-only summary of a pending money transfer and lets the user go back to edit it or
 * submit it. The layout is inflated in onCreateView, and the click handlers and note callback are
 * attached in onViewCreated. Each onResume copies the view model's text into the views and asks it
 * to fetch a disclaimer note, which arrives later through onNoteUpdated. All view writes go
 * through view lookups, so they do nothing once the view is gone. The injected viewModel must be
 * set before the view is created, or the first access throws.
 */
package com.zendebex.app.scenes.transfermoney.depositWithdraw

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zendebex.app.R
import javax.inject.Inject

class TransferMoneyConfirmationFragment: Fragment() {

    companion object {
        val TAG = TransferMoneyConfirmationFragment::class.java.name

        @JvmStatic
        fun newInstance(args: Bundle = bundleOf()) =
            TransferMoneyConfirmationFragment().apply {
                arguments = args
            }
    }

    @Inject
    lateinit var viewModel: TransferMoneyConfirmationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_transfer_money_confirm, container, false)
    }

    private fun setFromAccountTitle(title: String) {
        view?.findViewById<TextView>(R.id.from_account_title)?.text = title
    }

    private fun setFromAccountField(value: String) {
        view?.findViewById<TextView>(R.id.from_account_value)?.text = value
    }

    private fun setToAccountTitle(value: String) {
        view?.findViewById<TextView>(R.id.to_account_title)?.text = value
    }

    private fun setToAccountField(value: String) {
        view?.findViewById<TextView>(R.id.to_account_value)?.text = value
    }

    private fun setTransferAmountField(value: String) {
        view?.findViewById<TextView>(R.id.amount)?.text = value
    }

    private fun setTransferFrequencyTitle(title: String) {
        view?.findViewById<TextView>(R.id.frequency_title)?.text = title
    }

    private fun setEditButtonClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.edit_button)?.setOnClickListener(listener)
    }

    private fun setConfirmationTitle(title: String) {
        view?.findViewById<TextView>(R.id.confirmation_title)?.text = title
    }

    private fun setSubmitTransferButtonTitle(title: String) {
        view?.findViewById<TextView>(R.id.submit_funds_button)?.text = title
    }

    private fun setSubmitTransferButtonClickListener(listener: View.OnClickListener) {
        // The button is disabled for 1000 ms after each tap so a quick second tap cannot submit
        // the same transfer twice; the wrapped listener runs between the disable and the delayed
        // re-enable.
        view?.findViewById<View>(R.id.submit_funds_button)?.setOnClickListener {
            it.isEnabled = false
            listener.onClick(it)

            it.postDelayed({
                it.isEnabled = true
            }, 1000)
        }
    }

    private fun setAchTransferNote(note: String) {
        view?.findViewById<TextView>(R.id.disclaimer_text)?.run {
            // The note is rendered as HTML with flags 0, so markup in the fetched text shows as
            // formatting rather than raw tags.
            text = Html.fromHtml(note, 0)
        }
    }

    private fun bind() {
        // Set in onViewCreated, before the first onResume calls fetchNote, so the note result has
        // a receiver when it arrives.
        viewModel.onNoteUpdated = this::setAchTransferNote
    }

    fun isDeposit() = viewModel.isDeposit()

    override fun onResume() {
        super.onResume()

        viewModel.fetchNote()
        setFromAccountTitle(viewModel.fromAccountTitle)
        setFromAccountField(viewModel.fromAccountField)
        setToAccountTitle(viewModel.toAccountTitle)
        setToAccountField(viewModel.toAccountField)
        setTransferAmountField(viewModel.amountField)
        setTransferFrequencyTitle(viewModel.frequencyTitle)
        setConfirmationTitle(viewModel.confirmationTitle)
        // The submit button reuses the confirmation title, for example Deposit Funds.
        setSubmitTransferButtonTitle(viewModel.confirmationTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEditButtonClickListener {
            viewModel.edit()
        }

        setSubmitTransferButtonClickListener {
            viewModel.submit()
        }

        bind()
    }
}
