/*
 * A number pad that passes taps on its digit, decimal and delete buttons to one registered
 * NumberPadListener. Injection runs on attach and the backspace glyph is set once the view exists.
 * The decimal label is refreshed from decimalSeparator on resume, and click handlers are rewired
 * on every start. A new listener from setNumberPadListener replaces the old one, and taps are
 * ignored while none is set.
 */
package com.zendebex.app.scenes.trade.underlying.input.numberpad

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.google.android.material.button.MaterialButton
import com.zendebex.app.R
import com.zendebex.app.scenes.trade.tradeComponent
import androidx.fragment.app.Fragment
import tasty.icon.TastyworksIcon

class NumberPadFragment : Fragment(R.layout.fragment_number_pad), NumberPadView {

    private var numberPadListener: NumberPadListener? = null

    /**
     * Only read in onResume, so a value set after resume isn't shown until the next resume.
     */
    var decimalSeparator: String? = null

    companion object {
        @JvmStatic
        val TAG: String = NumberPadFragment::class.java.name
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tradeComponent().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // A null separator falls back to "."; with "," the button shows "," and a tap sends
        // onDecimalClicked(",").
        updateDecimalSeparator(decimalSeparator ?: ".")
    }

    private fun updateDecimalSeparator(separator: String) {
        view?.findViewById<MaterialButton>(R.id.btn_decimal)?.apply {
            text = separator
        }
    }

    /**
     * Runs after onViewCreated, so view is present; setOnClickListener replaces earlier handlers
     * instead of stacking them.
     */
    override fun onStart() {
        super.onStart()
        addOnNumberClickListener()
        addOnDecimalClickListener()
        addOnDeleteClickListener()
    }

    /**
     * Each digit is sent as its button's label, so a btn_7 tap gives onNumberClicked("7"); buttons
     * missing from the layout are skipped.
     */
    override fun addOnNumberClickListener() {
        listOf<Button?>(
            view?.findViewById(R.id.btn_1),
            view?.findViewById(R.id.btn_2),
            view?.findViewById(R.id.btn_3),
            view?.findViewById(R.id.btn_4),
            view?.findViewById(R.id.btn_5),
            view?.findViewById(R.id.btn_6),
            view?.findViewById(R.id.btn_7),
            view?.findViewById(R.id.btn_8),
            view?.findViewById(R.id.btn_9),
            view?.findViewById(R.id.btn_0)
        ).forEach { button ->
            button?.setOnClickListener {
                numberPadListener?.onNumberClicked(button.text.toString())
            }
        }
    }

    override fun addOnDecimalClickListener() {
        view?.findViewById<MaterialButton>(R.id.btn_decimal)?.apply {
            setOnClickListener {
                // Sends the label at tap time, which is the separator set by
                // updateDecimalSeparator.
                numberPadListener?.onDecimalClicked(text.toString())
            }
        }
    }

    override fun addOnDeleteClickListener() {
        view?.findViewById<View>(R.id.btn_delete)?.apply {
            setOnClickListener {
                numberPadListener?.onDeleteClicked()
            }
        }
    }

    override fun setNumberPadListener(listener: NumberPadListener) {
        numberPadListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_delete)?.text = TastyworksIcon.BACKSPACE.getString()
    }
}
