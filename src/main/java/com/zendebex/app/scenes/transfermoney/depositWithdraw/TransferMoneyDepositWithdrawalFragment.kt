/*
 * Hosts an amount-entry screen for a deposit or a withdrawal. newInstance stores the direction in
 * the arguments, onCreate reads it and gets a view model from the injected factory, and
 * onViewCreated wires the button, the keyboard action and a text watcher, then fills the account
 * labels and calls bind. Each edit goes to the view model, which answers through the callbacks set
 * in bind to rewrite the amount, the hint line, the button state and alerts. Resume and pause
 * switch the view model on and off, and destroy resets and tears it down.
 */
package com.zendebex.app.scenes.transfermoney.depositWithdraw

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertType
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator.Route
import com.zendebex.app.util.displayKeyboardFor
import com.zendebex.app.util.provideVisualAndHapticFeedback
import javax.inject.Inject

// The views of fragment_transfer_money_transfer_funds, by their ids.
private val View.input_amount get() = findViewById<TextInputEditText>(R.id.input_amount)
private val View.subInputText get() = findViewById<TextView>(R.id.subInputText)
private val View.action_button get() = findViewById<Button>(R.id.action_button)
private val View.from_account_title get() = findViewById<TextView>(R.id.from_account_title)
private val View.from_account_value get() = findViewById<TextView>(R.id.from_account_value)
private val View.to_account_title get() = findViewById<TextView>(R.id.to_account_title)
private val View.to_account_value get() = findViewById<TextView>(R.id.to_account_value)

class TransferMoneyDepositWithdrawalFragment : Fragment(R.layout.fragment_transfer_money_transfer_funds) {

    companion object {

        val TAG: String = TransferMoneyDepositWithdrawalFragment::class.java.name

        @JvmStatic
        fun newInstance(isDeposit: Boolean): TransferMoneyDepositWithdrawalFragment {
            val args = Bundle().apply {
                putBoolean("isDeposit", isDeposit)
            }
            val fragment = TransferMoneyDepositWithdrawalFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var coordinator: TransferMoneyCoordinator

    @Inject
    lateinit var factory: TransferMoneyDepositWithdrawalViewModel.Factory

    // Set only in onCreate and only when arguments exist, so the fragment must be given arguments,
    // as newInstance does, before onViewCreated uses it.
    private lateinit var viewModel: TransferMoneyDepositWithdrawalViewModel

    var isDeposit: Boolean = true

    // Null before the view is created and after it is destroyed, so callers use safe calls and
    // then do nothing.
    private fun editText(): TextInputEditText? {
        return view?.input_amount
    }

    private fun setSubInputText(value: String) {
        view?.subInputText?.text = value
    }

    // The watcher is detached while the text is set, so setText does not call handleInputString
    // again and loop with the view model. The cursor goes to value.length + 1, past a
    // one-character prefix and the value: for "12.5" that is index 5.
    private fun setEditTextValue(value: String) {
        editText()?.removeTextChangedListener(inputTextWatcher)
        editText()?.setText(getString(R.string.dollar_prefix, value))
        editText()?.addTextChangedListener(inputTextWatcher)
        editText()?.setSelection(value.length + 1)
    }

    // Sends the full field text, prefix included, to the view model on every change; the other two
    // hooks do nothing.
    private val inputTextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.handleInputString(s.toString())
        }
    }

    // Each color id is resolved against the current theme and wrapped in a single-color
    // ColorStateList, so the same color applies in every state; enabled also decides whether the
    // button takes clicks.
    private fun handleInputAllowedUpdate(
        buttonText: String,
        @ColorRes amountTextColor: Int,
        @ColorRes actionButtonBackgroundColor: Int,
        @ColorRes actionButtonTextColor: Int,
        enabled: Boolean
    ) {
        view?.input_amount?.setTextColor(resources.getColor(amountTextColor, context?.theme).let(ColorStateList::valueOf))
        view?.action_button?.apply {
            setBackgroundTintList(
                    resources.getColor(actionButtonBackgroundColor, context?.theme).let(
                            ColorStateList::valueOf))
            text = buttonText
            setTextColor(
                    resources.getColor(actionButtonTextColor, context?.theme).let(ColorStateList::valueOf))
            isEnabled = enabled
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isDeposit = it.getBoolean("isDeposit", true)
            viewModel = factory.create(isDeposit)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEnterButtonClickListener(View.OnClickListener { viewModel.submit() })

        editText()?.apply {
            requestFocus()
            this@TransferMoneyDepositWithdrawalFragment.context?.displayKeyboardFor(this)
        }

        // DONE and UNSPECIFIED submit and return true to consume the action; any other action
        // returns false and gets default handling.
        editText()?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_UNSPECIFIED -> {
                    viewModel.submit()
                    true
                }
                else -> false
            }
        }

        editText()?.addTextChangedListener(inputTextWatcher)

        setFromAccountTitle(viewModel.fromAccountTitle)
        setFromAccountField(viewModel.fromAccountField)
        setToAccountTitle(viewModel.toAccountTitle)
        setToAccountField(viewModel.toAccountField)

        // Called after the view exists, because the callbacks write into it.
        bind()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The view is already destroyed here, so any view callback fired by resetInput finds no
        // view and has no effect.
        viewModel.resetInput()
        viewModel.tearDown()
    }

    // -- On Delegate
    override fun onPause() {
        super.onPause()
        // Pairs with on in onResume, so each on is followed by an off when the screen pauses.
        viewModel.off()
    }

    override fun onResume() {
        super.onResume()
        viewModel.on()
    }

    // endregion

    // -- Error Feedback
    private fun onErrorFeedback() {
        // Feedback targets the whole input container, not only the text field, and is skipped
        // without a view or context.
        view?.findViewById<View>(R.id.input_container)?.let { view ->
            context?.let {
                it.provideVisualAndHapticFeedback(view)
            }
        }
    }

    // region Layout accessors

    private fun setFromAccountTitle(title: String) {
        view?.from_account_title?.text = title
    }

    private fun setFromAccountField(field: String) {
        view?.from_account_value?.text = field
    }

    private fun setToAccountTitle(title: String) {
        view?.to_account_title?.text = title
    }

    private fun setToAccountField(field: String) {
        view?.to_account_value?.text = field
    }

    private fun setEnterButtonText(text: String) {
        view?.action_button?.text = text
    }

    private fun setEnterButtonClickListener(clickListener: View.OnClickListener) {
        view?.action_button?.setOnClickListener(clickListener)
    }

    // endregion

    // region Boulangerie binding

    fun bind() {
        // Assigning replaces any earlier callbacks, so a second bind does not stack them.
        viewModel.onInputStringUpdate = { value -> setEditTextValue(value) }
        viewModel.onInputErrorUpdate = { onErrorFeedback() }
        viewModel.onInputInfoUpdate = { value -> setSubInputText(value) }
        // Null or empty messages are ignored; others open a failure alert through the coordinator
        // with an empty title.
        viewModel.onErrorUpdate = { value ->
            if (!value.isNullOrEmpty()) {
                coordinator.trigger(
                    Route.Alert(
                        alertType = AlertType.Failed,
                        title = "",
                        message = value
                    )
                )
            }
        }

        // allowed picks all three colors at once: with false the amount takes the disabled text
        // color, the button the disabled background and secondary text, and it stops taking
        // clicks; the label is set either way.
        viewModel.onInputAllowedUpdate = { allowed, value ->
            setEnterButtonText(value)
            handleInputAllowedUpdate(
                value,
                if (allowed) R.color.color_text_icon_general_primary else R.color.color_text_icon_general_disabled,
                if (allowed) R.color.color_background_button_orange else R.color.color_background_button_disabled,
                if (allowed) R.color.color_text_icon_general_inverted else R.color.color_text_icon_general_secondary,
                allowed
            )
        }
    }
    // endregion
}
