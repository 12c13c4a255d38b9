/*
 * Drives the order filters screen. When its owner starts, it marks the four status buttons from
 * the delegate's state filter and hooks up their clicks, the two date fields and a horizontal list
 * of day ranges. On each resume it redisplays the stored start and end dates. Status clicks add or
 * remove a VisualOrderStatusState on the state filter, while range picks and date-dialog picks
 * write daysBack, startDate and endDate on the input filter. The lifecycle owner must be an
 * OrdersFiltersView, since both callbacks cast it.
 */
package com.zendebex.app.scenes.useractivity.orders.filter

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.cylania.trade.model.DaysBack
import com.cylania.util.DateHelper
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.scenes.useractivity.setRecyclerViewPadding
import com.zendebex.app.scenes.useractivity.transactions.filter.HorizontalSliderLayoutManager
import com.zendebex.app.util.Log
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import tasty.ui.orderstatus.VisualOrderStatusState

/**
 * Both collaborators default to new instances; the range adapter is filled with every DaysBack
 * value in setupRangeRecyclerView.
 */
class OrdersFiltersControllerImpl(
    private val delegate: OrdersFiltersBoulangerieDelegate = OrdersFiltersBoulangerieDelegateImpl(),
    private val rangeAdapter: OrdersRangeSliderAdapter = OrdersRangeSliderAdapter()
) : OrdersFiltersController {

    /**
     * Order matters: the filter changes based on the old selection (selected means remove), then
     * the flag flips, and only then is the button restyled, because updateFilterButtonState reads
     * isSelected for its colours. A missing button makes the click a no-op.
     */
    private fun onWorkingButtonClick(view: OrdersFiltersView) {
        view.workingButton()?.let {
            toggleFilterStates(VisualOrderStatusState.WORKING, it.isSelected)
            it.isSelected = !it.isSelected
            updateFilterButtonState(it, it.isSelected, WORKING_ORDER)
        }
    }

    /**
     * Same sequence as the working button, but styled with type OTHER, which gives the light blue
     * background and inverted text when selected.
     */
    private fun onFilledButtonClick(view: OrdersFiltersView) {
        view.filledButton()?.let {
            toggleFilterStates(VisualOrderStatusState.FILLED, it.isSelected)
            it.isSelected = !it.isSelected
            updateFilterButtonState(it, it.isSelected, OTHER)
        }
    }

    private fun onCanceledButtonClick(view: OrdersFiltersView) {
        view.canceledButton()?.let {
            toggleFilterStates(VisualOrderStatusState.CANCELED, it.isSelected)
            it.isSelected = !it.isSelected
            updateFilterButtonState(it, it.isSelected, CANCELED_ORDER)
        }
    }

    /**
     * Styled as OTHER_ORDER: grey background when selected, and its text stays the primary colour
     * either way.
     */
    private fun onOtherButtonClick(view: OrdersFiltersView) {
        view.otherButton()?.let {
            toggleFilterStates(VisualOrderStatusState.OTHER, it.isSelected)
            it.isSelected = !it.isSelected
            updateFilterButtonState(it, it.isSelected, OTHER_ORDER)
        }
    }

    /**
     * Sets each button's selection from whether its state is already in visualStates, so reopening
     * the screen shows the stored filter; no filter is changed here.
     */
    private fun initOrderStatusStates(view: OrdersFiltersView) {
        updateFilterState(view.workingButton(), VisualOrderStatusState.WORKING, WORKING_ORDER)
        updateFilterState(view.filledButton(), VisualOrderStatusState.FILLED, OTHER)
        updateFilterState(view.canceledButton(), VisualOrderStatusState.CANCELED, CANCELED_ORDER)
        updateFilterState(view.otherButton(), VisualOrderStatusState.OTHER, OTHER_ORDER)
    }

    private fun handleEndDateClick(view: OrdersFiltersView) {
        view.endDateTv()?.let {
            showDateDialog(view, it)
        }
    }

    /**
     * Nothing opens when the view has no start date field.
     */
    private fun handleStartDatedClick(view: OrdersFiltersView) {
        view.startDateTv()?.let {
            showDateDialog(view, it)
        }
    }

    /**
     * Maps the list position to a DaysBack. Picking CUSTOM does not clear any dates: if CUSTOM is
     * not already stored, it saves the two dates currently shown, without start/end correction,
     * and picking it again changes nothing. Any other range is written only when it differs from
     * the stored one, and the date fields are then refilled from whatever startDate and endDate
     * the input filter reports.
     */
    private fun handleRangeSelected(view: OrdersFiltersView, position: Int) {
        val dateRange = rangeAdapter.dateRange(position)
        if (dateRange == DaysBack.CUSTOM) {
            // The overlay is passed false for CUSTOM and true for every preset range below.
            view.toggleFilterOverlay(false)
            if (savedRange(dateRange).not()) {
                saveCustomDate(view, false)
                return
            }
            return
        }

        view.toggleFilterOverlay(true)
        if (savedRange(dateRange).not()) {
            delegate.orderStatusInputFilter().daysBack = dateRange
            updateStartAndEndDate(view)
        }
    }

    /**
     * Acts only when the list holds more ranges than itemsShown, scrolling back to the stored
     * daysBack; negative positions are skipped.
     */
    private fun handleRangeFilterApplied(view: OrdersFiltersView, itemsShown: Int) {
        val rangesRecyclerView = view.rangesRecyclerView()
        if (rangeAdapter.itemCount > itemsShown) {
            val position = rangeAdapter.itemPosition(delegate.orderStatusInputFilter().daysBack)
            if (position >= 0 && position <= rangeAdapter.itemCount) {
                rangesRecyclerView?.smoothScrollToPosition(position)
            }
        }
    }

    /**
     * Reads both dates fresh from the input filter and prints them as month, day, year through
     * start_end_date_text, the same layout the date dialog writes. Each field is skipped when the
     * view lacks it.
     */
    private fun updateStartAndEndDate(view: OrdersFiltersView) {
        val calendar = DateHelper.withDate(delegate.orderStatusInputFilter().startDate)
        val endDate = DateHelper.withDate(delegate.orderStatusInputFilter().endDate)
        view.startDateTv()?.let {
            val startEndDateText: String = it.context.getString(R.string.start_end_date_text)
            it.text = String.format(startEndDateText, calendar.month, calendar.dayOfMonth, calendar.year)
        }
        view.endDateTv()?.let {
            val startEndDateText: String = it.context.getString(R.string.start_end_date_text)
            it.text = String.format(startEndDateText, endDate.month, endDate.dayOfMonth, endDate.year)
        }
    }

    /**
     * If activity() is null, no layout manager is built and the list's layoutManager is set to
     * null, so neither range callback is wired.
     */
    private fun setupRangeRecyclerView(view: OrdersFiltersView) {
        with(view) {
            setRecyclerViewPadding(activity(), rangesRecyclerView())
            val horizontalSliderLayoutManager = activity()?.let {
                HorizontalSliderLayoutManager(it.window.context)
            }

            rangesRecyclerView()?.layoutManager = horizontalSliderLayoutManager?.apply {
                onItemSelected = { position ->
                    handleRangeSelected(this@with, position)
                }
                onFilterApplied = { itemsShown ->
                    handleRangeFilterApplied(this@with, itemsShown)
                }
            }

            rangesRecyclerView()?.let {
                // Every DaysBack value is listed, CUSTOM included, in declaration order.
                rangeAdapter.updateRanges(DaysBack.values().toList())
                // A tap only scrolls to the item; saving the range is left to the layout manager's
                // onItemSelected.
                rangeAdapter.onRangeSelected = { position ->
                    rangesRecyclerView()?.smoothScrollToPosition(position)
                }
                it.adapter = rangeAdapter
            }
        }
    }

    /**
     * isSelected is the button's state before the click: true removes the state, false adds it.
     * checkAll runs after either change.
     */
    private fun toggleFilterStates(state: VisualOrderStatusState, isSelected: Boolean) {
        if (isSelected) {
            delegate.orderStatusStateFilter().removeVisualOrderStatusState(state)
        } else {
            delegate.orderStatusStateFilter().addVisualOrderStatusState(state)
        }

        delegate.orderStatusStateFilter().checkAll()
    }

    private fun updateFilterState(
        view: MaterialTextView?,
        state: VisualOrderStatusState,
        type: String
    ) {
        // The view's isSelected is set before styling because updateFilterButtonState reads it for
        // text and icon colours.
        val apply = delegate.orderStatusStateFilter().visualStates.contains(state)
        view?.apply {
            isSelected = apply
        }

        updateFilterButtonState(view, apply, type)
    }

    /**
     * False when either date is null, so a missing date never triggers the start-date correction.
     */
    private fun startDateIsGreaterThanEndDate(startDate: Date?, endDate: Date?): Boolean {
        return startDate != null && endDate != null && startDate > endDate
    }

    /**
     * True when dateRange equals the stored daysBack; callers use it to skip rewriting an
     * unchanged range.
     */
    private fun savedRange(dateRange: DaysBack?): Boolean {
        return delegate.orderStatusInputFilter().daysBack == dateRange
    }

    private fun handleIfStartIsAfterEnd(isChangingDate: Boolean, startDate: Date?, endDate: Date?, view: OrdersFiltersView, sdf: SimpleDateFormat) {
        // Only dialog picks (isChangingDate true) are corrected; range selection never alters the
        // shown dates.
        if (isChangingDate) {
            if (startDateIsGreaterThanEndDate(startDate, endDate)) {
                view.startDateTv()?.apply {
                    // When a picked start date falls after the end date, the start field is set to
                    // the end date; the start saved just after is the end date too.
                    text = sdf.format(endDate)
                }
            }
        }
    }

    /**
     * Parses both date fields with custom_date_pattern, so the text the dialog writes through
     * start_end_date_text must match that pattern. Both parses finish before any write, so a
     * ParseException is only logged and leaves startDate, endDate and daysBack all unchanged.
     * Example: a dialog pick that puts start after end stores end as both startDate and endDate,
     * while from range selection the same pair is stored as shown.
     */
    private fun saveCustomDate(view: OrdersFiltersView, isChangingDate: Boolean) {
        try {
            val sdf = SimpleDateFormat(view.context()?.getString(R.string.custom_date_pattern), Locale.getDefault())
            val startDate = sdf.parse(view.startDateTv()?.text.toString())
            val endDate = sdf.parse(view.endDateTv()?.text.toString())
            handleIfStartIsAfterEnd(isChangingDate, startDate, endDate, view, sdf)
            delegate.orderStatusInputFilter().startDate = if (isChangingDate && startDateIsGreaterThanEndDate(startDate, endDate)) endDate else startDate
            delegate.orderStatusInputFilter().endDate = endDate
            delegate.orderStatusInputFilter().daysBack = DaysBack.CUSTOM
        } catch (e: ParseException) {
            Log.w(e)
        }
    }

    /**
     * The background follows the selected argument, but text and icon colours follow
     * textView.isSelected, so callers set isSelected first. Selected backgrounds are orange for
     * CANCELED_ORDER, gold for WORKING_ORDER, grey for OTHER_ORDER and light blue for any other
     * type; unselected is always the black stroke.
     */
    private fun updateFilterButtonState(textView: MaterialTextView?, selected: Boolean, type: String) {
        val solidBackground = when {
            selected -> {
                when (type) {
                    CANCELED_ORDER -> R.drawable.button_orange
                    WORKING_ORDER -> R.drawable.button_gold
                    OTHER_ORDER -> R.drawable.button_grey_medium
                    else -> R.drawable.button_light_blue
                }
            }
            else -> R.drawable.button_black_medium_stroke
        }

        var selectedTextColor = R.color.color_text_icon_general_secondary
        val iconTintedColor = if (textView?.isSelected == true) {
            R.color.color_text_icon_general_inverted
        } else {
            R.color.color_text_icon_general_secondary
        }

        textView?.context?.getColor(iconTintedColor)?.apply {
            // Tints only the first compound drawable, the left one; nothing happens when it is
            // absent.
            textView.compoundDrawables?.get(0)?.setTint(this)
        }

        // OTHER_ORDER text is the primary colour even when selected; other types get inverted text
        // when selected and secondary otherwise.
        selectedTextColor = when {
            textView?.isSelected == true && type != OTHER_ORDER -> {
                R.color.color_text_icon_general_inverted
            }

            type == OTHER_ORDER -> {
                R.color.color_text_icon_general_primary
            }

            else -> {
                R.color.color_text_icon_general_secondary
            }
        }

        textView?.context?.getColor(selectedTextColor)?.let {
            textView.setTextColor(it)
        }

        textView?.apply {
            background = context?.let { ContextCompat.getDrawable(it, solidBackground) }
        }
    }

    /**
     * The picker opens on the date shown in the field, or on today when parsing yields null.
     */
    private fun showDateDialog(view: OrdersFiltersView, dateTextView: MaterialTextView) {
        val sdf: DateFormat = SimpleDateFormat(dateTextView.context.getString(R.string.custom_date_pattern), Locale.getDefault())
        val c: Calendar = Calendar.getInstance()
        val date: Date? = sdf.parse(dateTextView.text.toString())
        if (date != null) {
            c.time = date
        }
        val year: Int = c.get(Calendar.YEAR)
        val month: Int = c.get(Calendar.MONTH)
        val day: Int = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
                dateTextView.context,
                android.R.style.Theme_Material_Dialog,
                { _, year, monthOfYear, dayOfMonth ->
                    val startEndDateText: String = dateTextView.context.getString(R.string.start_end_date_text)
                    // DatePicker months are zero-based, hence the +1: a March pick arrives as 2
                    // and is written as 3.
                    val cardMessage = String.format(
                            startEndDateText,
                            monthOfYear + 1,
                            dayOfMonth,
                            year
                    )

                    // The text is set before saving because saveCustomDate reads both dates back
                    // from the fields.
                    dateTextView.text = cardMessage
                    saveCustomDate(view, true)
                }, year, month, day
        )

        // Dates after the current moment cannot be picked.
        datePickerDialog.datePicker.maxDate = Calendar.getInstance().time.time
        // Cancel only dismisses; the field and the filter stay as they were.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel") { dialog, which ->
            dialog.dismiss()
        }

        datePickerDialog.show()
    }

    /**
     * The cast throws if the owner is not an OrdersFiltersView. Button states are set from the
     * filter before any click listener is attached.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        (owner as OrdersFiltersView).let { view ->
            initOrderStatusStates(view)
            view.onWorkingButtonClickListener { onWorkingButtonClick(view) }
            view.onFilledButtonClickListener { onFilledButtonClick(view) }
            view.onCanceledButtonClickListener { onCanceledButtonClick(view) }
            view.onOtherButtonClickListener { onOtherButtonClick(view) }
            // The filter button only dismisses; every change was already written to the delegate's
            // filters as it was made.
            view.onFilterButtonClickListener { view.dismiss() }
            view.addOnStartDateClickListener { handleStartDatedClick(view) }
            view.addOnEndDateClickListener { handleEndDateClick(view) }
            setupRangeRecyclerView(view)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Refreshes the date fields on every resume, so dates changed by a preset range or
        // elsewhere are shown.
        updateStartAndEndDate(owner as OrdersFiltersView)
    }

    /**
     * Filled orders use OTHER, which is distinct from OTHER_ORDER, so they fall into the light
     * blue style and inverted text.
     */
    companion object {
        private const val WORKING_ORDER = "WORKING_ORDER"
        private const val CANCELED_ORDER = "CANCELED_ORDER"
        private const val OTHER_ORDER = "OTHER_ORDER"
        private const val OTHER = "OTHER"
    }
}
