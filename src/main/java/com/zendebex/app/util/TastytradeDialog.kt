/*
 * A chainable contract for configuring a dialog's title, message, two buttons, drawables and
 * callbacks. The setters and callback registrars return TastytradeDialog, so calls can be chained
 * in any order before displayNow hands the dialog to a FragmentManager. The contract only names
 * the configuration points: what each one does on screen depends on the implementing class.
 */
package com.zendebex.app.util

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.zendebex.app.R

interface TastytradeDialog {

    fun displayNow(fragmentManager: FragmentManager)

    fun setTitle(title: CharSequence): TastytradeDialog

    /**
     * Returns a String even though the titles set above may be CharSequence or string resource
     * ids, and the result is nullable.
     */
    fun getTitle(): String?

    fun setTitle(@StringRes title: Int): TastytradeDialog

    fun setMessage(message: CharSequence): TastytradeDialog

    fun setMessage(@StringRes message: Int): TastytradeDialog

    fun onPositiveButtonClick(callback: () -> Unit): TastytradeDialog

    /**
     * The text color defaults to a color resource id, not a resolved ARGB value, so callers pass
     * R.color ids here.
     */
    fun setPositiveButtonText(
            @StringRes text: Int,
            @ColorRes textColor: Int = R.color.color_text_icon_general_inverted
    ): TastytradeDialog

    fun setPositiveButtonBackgroundColor(@ColorRes color: Int): TastytradeDialog

    fun onNegativeButtonClick(callback: () -> Unit): TastytradeDialog

    fun setNegativeButtonText(
            @StringRes text: Int,
            @ColorRes textColor: Int = R.color.color_text_icon_general_inverted
    ): TastytradeDialog

    fun setNegativeButtonBackgroundColor(@ColorRes color: Int): TastytradeDialog

    /**
     * The callback receives the dialog's View, so callers can reach child views once the dialog is
     * shown.
     */
    fun onDialogDisplayed(callback: (view: View) -> Unit): TastytradeDialog

    /**
     * These drawable and tint setters take nullable resource ids that default to null, so they can
     * be called with no argument.
     */
    fun setWindowDrawableTintColor(@ColorRes windowDrawableTintColor: Int? = null) : TastytradeDialog

    fun setHeaderDrawable(@DrawableRes headerDrawable: Int? = null) : TastytradeDialog

    fun setBodyDrawable(@DrawableRes bodyDrawable: Int? = null) : TastytradeDialog

    fun setDialogDrawable(@DrawableRes backgroundDrawable: Int? = null) : TastytradeDialog

    fun setNegativeButtonContentDescription(contentDescription: String) : TastytradeDialog

    fun setPositiveButtonContentDescription(contentDescription: String) : TastytradeDialog

    fun setPositiveButtonIcon(@DrawableRes icon: Int?, @ColorInt tint: Int? = null) : TastytradeDialog
}
