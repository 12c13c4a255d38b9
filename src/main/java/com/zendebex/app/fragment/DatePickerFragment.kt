/*
 * Shows a spinner date picker anchored to the bottom of the screen and reports the result through
 * DatePickedEventBus. A chosen date, or today's date, posts a dated event and also goes to
 * onDateSetCallback, while GTC posts a gtc event to the bus only. Fragment arguments choose which
 * buttons appear and whether touches pass through to the screen behind. setDate must be called
 * before the dialog is created, because onCreateDialog reads it once.
 */
package com.zendebex.app.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment

import com.zendebex.app.AppPrefs
import com.zendebex.app.R
import com.zendebex.app.bus.DatePickedEventBus
import com.zendebex.app.bus.events.DatePickedEvent
import com.zendebex.app.scenes.trade.tradeComponent

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    interface Listener {
        fun onDatePickerCanceled()
    }

    /**
     * Filled by tradeComponent injection in onAttach, so it is usable only after the fragment
     * attaches.
     */
    @Inject lateinit var appPrefs: AppPrefs

    /**
     * Set from the parent fragment in onCreateDialog. It stays null when there is no parent or the
     * parent does not implement Listener, and cancels then go unreported.
     */
    private var listener: Listener? = null
    var onDateSetCallback: ((event: DatePickedEvent) -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    private var date: Date? = null

    fun setDate(date: Date?) {
        this.date = date
    }

    enum class ArgumentKeys {
        DisplayButtons,
        AllowParentFragmentGestures;
    }

    enum class DisplayButtons {
        PositiveOnly;
    }

    private fun onGtcSet() {
        val event = DatePickedEvent(gtc = true)
        DatePickedEventBus.postEvent(event)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tradeComponent().inject(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDatePickerCanceled()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (parentFragment is Listener) {
            listener = parentFragment as Listener
        }

        val c = Calendar.getInstance()
        date?.run { c.time = this }

        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(requireActivity(), R.style.SpinnerDatePickerDialog, this, year, month, day)
        dialog.window?.run {
            // MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the
            // screen width and sits at the bottom.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }

        val today = Date()
        // The minimum selectable date is the earlier of the preset date and now. A preset three
        // days back keeps those three days selectable, while a future preset still allows picking
        // from today.
        val minDate = if (date?.before(today) == true) date!!.time
            else today.time
        dialog.datePicker.minDate = minDate

        // Passing the dialog itself as the click listener lets DatePickerDialog handle Set, which
        // calls onDateSet with the picker's current year, month and day.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Set", dialog)

        if (arguments?.getBoolean(ArgumentKeys.AllowParentFragmentGestures.name) == true) {
            dialog.window?.run {
                // Not-touch-modal lets touches outside the dialog reach the windows behind it, and
                // watch-outside-touch still delivers an outside event to the dialog.
                setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
                setFlags(
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                )
            }
        }

        // With no arguments, or any DisplayButtons value other than PositiveOnly, Day Order and
        // GTC are added next to Set.
        if (arguments?.getString(ArgumentKeys.DisplayButtons.name) != DisplayButtons.PositiveOnly.name) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Day Order") { dialogInterface, _ ->
                val now = Calendar.getInstance()
                // Ignores the picker's selection and reports today's date, with the zero-based
                // month Calendar returns.
                onDateSet(dialog.datePicker, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
                dialogInterface.dismiss()
            }

            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "GTC") { dialogInterface, _ ->
                onGtcSet()
                dialogInterface.dismiss()
            }
        }

        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val event = DatePickedEvent(year, month, day)
        DatePickedEventBus.postEvent(event)
        onDateSetCallback?.invoke(event)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    companion object {
        @JvmField
        val TAG: String = DatePickerFragment::class.java.name

        @JvmStatic
        fun newInstance(): DatePickerFragment = newInstance(null)

        @JvmStatic
        fun newInstance(arguments: Bundle?): DatePickerFragment {
            return DatePickerFragment().apply {
                arguments?.run { this@apply.arguments = this }
            }
        }
    }
}
