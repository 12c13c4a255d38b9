/*
 * Shows the details of one transfer and lets the user cancel it. onViewCreated sets the cancel
 * button's click listener, and onResume copies every value from the injected view model into the
 * views, so the screen is refreshed each time it resumes. Cancelling first asks for confirmation
 * in a dialog, and only its positive button cancels the transfer and then navigates. The lateinit
 * viewModel must be injected before onResume runs or before the cancel dialog is confirmed, or
 * reading it throws.
 */
package com.zendebex.app.scenes.transfermoney.details

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zendebex.app.R
import com.zendebex.app.util.ZendeBexDialogFragment
import javax.inject.Inject

class TransferMoneyDetailsFragment : Fragment() {

    private fun fragmentManager(): FragmentManager = requireActivity().supportFragmentManager

    @Inject
    lateinit var viewModel: TransferMoneyDetailsViewModel

    companion object {
        /**
         * The tag is the fully qualified class name.
         */
        val TAG = TransferMoneyDetailsFragment::class.java.name

        /**
         * Arguments default to an empty bundle, so an instance made here never has null arguments.
         */
        @JvmStatic
        fun newInstance(args: Bundle = bundleOf()) =
                TransferMoneyDetailsFragment().also { it.arguments = args }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transfer_money_transfer_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is set even if onResume later hides the button.
        setCancelButtonClickListener {
            ZendeBexDialogFragment.newInstance("NewDialogType")
                    .setTitle(R.string.cancel_transaction_title)
                    .setMessage(R.string.cancel_transaction_message)
                    .setNegativeButtonText(R.string.cancel_transaction_negative, R.color.color_text_icon_general_primary)
                    .setNegativeButtonBackgroundColor(R.color.color_background_button_primary)
                    .setPositiveButtonText(R.string.cancel_transaction_positive)
                    .setPositiveButtonBackgroundColor(R.color.color_background_button_red)
                    .setPositiveButtonIcon(R.drawable.ic_clear, R.color.color_text_icon_general_inverted)
                    .onPositiveButtonClick {
                        // The transfer is cancelled before navigation starts.
                        with(viewModel) {
                            cancelTransfer()
                            navigateToTransfer()
                        }
                    }
                    .displayNow(fragmentManager())
        }
    }

    override fun onResume() {
        super.onResume()

        with(viewModel) {
            setDetailsTitle(detailsTitle)
            setAmountSection(amountTitle, amountValue)
            setFromAccountSection(fromAccountTitle, fromAccountValue)
            setToAccountSection(toAccountTitle, toAccountValue)
            setDateField(date)
            setStatusField(transferStatus, transferStatusColor)
            setCancelButtonTitle(cancellableTitle)
            setCancelButtonVisibility(isCancellable)
        }
    }

    private fun setDetailsTitle(value: String) {
        // Every setter goes through view?, so calls made when there is no view do nothing.
        view?.findViewById<TextView>(R.id.transfer_title)?.text = value
    }

    private fun setAmountSection(amountTitle: String, amountValue: String) {
        view?.findViewById<TextView>(R.id.amount_title)?.text = amountTitle
        view?.findViewById<TextView>(R.id.amount)?.text = amountValue
    }

    private fun setFromAccountSection(fromAccountTitle: String, fromAccountValue: String) {
        view?.findViewById<TextView>(R.id.from_account_title)?.text = fromAccountTitle
        view?.findViewById<TextView>(R.id.from_account)?.text = fromAccountValue
    }

    private fun setToAccountSection(toAccountTitle: String, toAccountValue: String) {
        view?.findViewById<TextView>(R.id.to_account_title)?.text = toAccountTitle
        view?.findViewById<TextView>(R.id.to_account)?.text = toAccountValue
    }

    private fun setDateField(value: String) {
        view?.findViewById<TextView>(R.id.date)?.text = value
    }

    private fun setStatusField(status: String, statusColor: Int) {
        view?.findViewById<TextView>(R.id.status)?.apply {
            text = status

            // statusColor is a color resource id resolved with the current theme. It is wrapped in
            // a single-color state list so every state uses it.
            setTextColor(ColorStateList.valueOf(resources.getColor(statusColor, context?.theme)))
        }
    }

    /**
     * The button is looked up on each access rather than stored, so it is null whenever there is
     * no view.
     */
    private val cancelButton: Button?
        get() = view?.findViewById<Button>(R.id.cancel_transfer_button)

    private fun setCancelButtonTitle(value: String) {
        cancelButton?.text = value
    }

    private fun setCancelButtonVisibility(isVisible: Boolean) {
        // A hidden button uses GONE, so it takes no layout space.
        cancelButton?.visibility = when (isVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    private fun setCancelButtonClickListener(listener: View.OnClickListener) {
        cancelButton?.setOnClickListener(listener)
    }
}
