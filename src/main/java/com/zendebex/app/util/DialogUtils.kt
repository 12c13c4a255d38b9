/*
 * Helpers that open dialogs through a FragmentManager: a date picker for good-till-date orders, a
 * confirmation for clearing order legs, and a generic error dialog. The top-level date-picker
 * function wraps the FragmentManager extension, passing display options in a Bundle and turning
 * the raw DatePickedEvent into a formatted string plus Date before calling back. Each dialog is
 * built fresh and shown at once, and hiding the picker looks it up again by
 * DatePickerFragment.TAG, so it only finds pickers shown under that tag.
 */
package com.zendebex.app.util

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.cylania.util.DateFormatter
import com.zendebex.app.R
import com.zendebex.app.bus.events.DatePickedEvent
import com.zendebex.app.fragment.DatePickerFragment
import java.util.Date

private var positiveButtonCallbackState: (() -> Unit)? = null
private var negativeButtonCallbackState: (() -> Unit)? = null
private var onResumeCallbackState: ((within: View) -> Unit)? = null

fun showDatePickerDialogForGtdOrder(
        fragmentManager: FragmentManager,
        onDatePickedCallback: (pickedDateStr: String, pickedDate: Date) -> Unit,
        onDismissCallback: (() -> Unit)? = null,
        allowParentFragmentGestures: Boolean = false
) {
    // No date is passed here, so the extension's default of the current date is used.
    fragmentManager.showDatePickerDialogForGtdOrder(bundle = bundleOf(
            "DisplayButtons" to "PositiveOnly",
            "AllowParentFragmentGestures" to allowParentFragmentGestures
    ), onDateSetCallback = { params ->
        val selectedDate = params.toDate()
        onDatePickedCallback(DateFormatter.SHORT_MONTH_DAY_YEAR.format(selectedDate), selectedDate)
    }, onDismissCallback = onDismissCallback)
}

/**
 * date may be null and is handed straight to setDate, and tag defaults to DatePickerFragment.TAG,
 * which hideDatePickerDialogForGtdOrder depends on.
 */
fun FragmentManager.showDatePickerDialogForGtdOrder(
        date: Date? = Date(),
        bundle: Bundle = Bundle.EMPTY,
        onDateSetCallback: ((params: DatePickedEvent) -> Unit)? = null,
        onDismissCallback: (() -> Unit)? = null,
        tag: String? = DatePickerFragment.TAG
) {
    // Callbacks are set as properties on the new instance rather than through the bundle.
    val datePickerFragment = DatePickerFragment.newInstance(bundle).apply {
        this.setDate(date)
        this.onDateSetCallback = onDateSetCallback
        this.onDismissCallback = onDismissCallback
    }

    datePickerFragment.show(this, tag)
}

/**
 * Does nothing if no fragment is found under DatePickerFragment.TAG.
 */
fun FragmentManager.hideDatePickerDialogForGtdOrder() {
    (findFragmentByTag(DatePickerFragment.TAG) as DatePickerFragment?)?.dismiss()
}

fun FragmentManager.displayClearOrderDialog(
    @StringRes title: Int = R.string.order_entry_clear_legs_title,
    isCrypto: Boolean = false,
    @StringRes positiveText: Int = R.string.order_entry_clear_legs_clear,
    onNegativeButtonClicked: () -> Unit = {},
    onPositiveButtonClicked: () -> Unit
) {
    // isCrypto switches every button color and drawable to the crypto styling, while in the
    // non-crypto case the window tint, header and dialog drawable are null and passed to their
    // setters as is.
    val negativeButtonBackgroundColor = if (isCrypto) {
        R.color.color_background_button_primary
    } else {
        R.color.color_background_button_red
    }
    val positiveButtonBackgroundColor = if (isCrypto) {
        R.color.color_brand_zerohash_button_pink
    } else {
        R.color.color_background_button_green
    }
    val negativeButtonTextColor = if (isCrypto) {
        R.color.color_text_icon_general_primary
    } else {
        R.color.color_text_icon_general_inverted
    }
    val windowTintColor = if (isCrypto) {
        R.color.color_brand_zerohash_bg_overlay
    } else null

    val headerDrawable = if (isCrypto) {
        R.drawable.zh_header_gradient
    } else null

    val dialogDrawable = if (isCrypto) {
        R.drawable.zh_clear_order_dialog_background
    } else null

    // The positive button's text and icon always use the inverted text color, whatever isCrypto
    // is.
    ZendeBexDialogFragment.newInstance("NewDialogType")
        .setTitle(title)
        .setWindowDrawableTintColor(windowTintColor)
        .setHeaderDrawable(headerDrawable)
        .setMessage(R.string.order_entry_clear_legs_body)
        .setDialogDrawable(dialogDrawable)
        .setNegativeButtonText(R.string.order_entry_clear_legs_cancel, negativeButtonTextColor)
        .setNegativeButtonBackgroundColor(negativeButtonBackgroundColor)
        .setPositiveButtonText(positiveText, R.color.color_text_icon_general_inverted)
        .setPositiveButtonBackgroundColor(positiveButtonBackgroundColor)
        .setPositiveButtonIcon(R.drawable.ic_clear, colorResourceForId(id = R.color.color_text_icon_general_inverted))
        .onNegativeButtonClick {
            onNegativeButtonClicked()
        }
        .onPositiveButtonClick {
            onPositiveButtonClicked()
        }
        .displayNow(this)
}


/**
 * A null fragmentManager shows nothing and gives no signal to the caller.
 */
fun displayGenericErrorDialog(fragmentManager: FragmentManager?) {
    if (fragmentManager != null) {
        ZendeBexDialogFragment.newInstance()
            .setTitle(R.string.generic_error_dialog_title)
            .setMessage(R.string.generic_error_dialog_message)
            .setPositiveButtonText(R.string.ok)
            .setNegativeButtonText(R.string.empty_string)
            .displayNow(fragmentManager)
    }
}
