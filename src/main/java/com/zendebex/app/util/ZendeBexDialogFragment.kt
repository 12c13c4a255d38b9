/*
 * Builds a two-button dialog from settings that chained setters record before it is shown. Each
 * setter stores its value in a private field and returns the same instance, so calls can be
 * chained. No view is touched until onCreateView inflates the chosen binding and hands its title,
 * message and buttons to bind, which applies text, colours, icon and click handlers. The window
 * tint waits for onStart, and the displayed callback gets the root view from onViewCreated. Text,
 * button and drawable settings are read only while the view is built, so they must be made before
 * displayNow; only the dialog type lives in the arguments bundle.
 */
package com.zendebex.app.util

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.databinding.FragmentClearOrderBinding
import com.zendebex.app.databinding.FragmentZendebexDialogBinding

/**
 * The app's title/message dialog with a negative and a positive button. The dialog type passed to
 * newInstance picks the layout: NewDialogType uses fragment_clear_order, which also has the header
 * and body areas; any other value uses fragment_zendebex_dialog. A button whose text is empty is
 * hidden, and either button dismisses the dialog after running its callback.
 */
class ZendeBexDialogFragment : DialogFragment(), TastytradeDialog {

    companion object {
        /**
         * The class's fully qualified name, used by displayNow as the fragment manager tag.
         */
        val TAG: String = ZendeBexDialogFragment::class.java.name

        @JvmStatic
        @JvmOverloads
        fun newInstance(dialogType: String? = null): ZendeBexDialogFragment {
            val fragment = ZendeBexDialogFragment()
            fragment.arguments = bundleOf(BundleKeys.DialogType.name to dialogType)
            return fragment
        }
    }

    /**
     * Null or empty title or message hides the matching text view in bind.
     */
    private var titleText: CharSequence? = null
    private var messageText: CharSequence? = null

    /**
     * Starts empty, and bindButton hides a button with empty text, so the positive button stays
     * hidden until setPositiveButtonText is called.
     */
    private var positiveButtonText: CharSequence = ""
    @ColorRes private var positiveButtonTextColor: Int = R.color.color_text_icon_general_inverted
    /**
     * Null keeps the layout's own button tint; a value replaces the button's background tint list.
     */
    @ColorRes private var positiveButtonBackgroundColor: Int? = null
    private var positiveButtonContentDescription: String? = null
    @DrawableRes private var positiveButtonIcon: Int? = null
    /**
     * A colour value rather than a resource id, unlike the other colours here; it is used only
     * when positiveButtonIcon is also set.
     */
    @ColorInt private var positiveButtonIconTint: Int? = null
    private var positiveButtonCallback: (() -> Unit)? = null

    /**
     * Starts empty for the same reason as the positive text, so the negative button is hidden
     * until setNegativeButtonText supplies text.
     */
    private var negativeButtonText: CharSequence = ""
    @ColorRes private var negativeButtonTextColor: Int = R.color.color_text_icon_general_inverted
    @ColorRes private var negativeButtonBackgroundColor: Int? = null
    private var negativeButtonContentDescription: String? = null
    private var negativeButtonCallback: (() -> Unit)? = null

    private var dialogDisplayedCallback: ((view: View) -> Unit)? = null

    /**
     * A colour resource that onStart resolves into a flat ColorDrawable for the dialog window.
     */
    @ColorRes private var windowDrawableTintColor: Int? = null
    /**
     * Header and body drawables are read only in the fragment_clear_order branch; the default
     * layout ignores them.
     */
    @DrawableRes private var headerDrawable: Int? = null
    @DrawableRes private var bodyDrawable: Int? = null
    /**
     * Unlike the header and body drawables, this one is applied to the root view in both layouts.
     */
    @DrawableRes private var dialogDrawable: Int? = null

    /**
     * Read from the arguments each time it is used. A fragment built without newInstance has no
     * arguments, gets null here, and uses the default layout.
     */
    private val isNewDialogType: Boolean
        get() = arguments?.getString(BundleKeys.DialogType.name) == BundleValues.NewDialogType.name

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (isNewDialogType) {
            val binding = FragmentClearOrderBinding.inflate(inflater, container, false)
            // Each drawable replaces a background only when set, so unset ones leave the layout's
            // own backgrounds in place.
            headerDrawable?.let { binding.dialogContainer.setBackgroundResource(it) }
            bodyDrawable?.let { binding.dialogBody.setBackgroundResource(it) }
            dialogDrawable?.let { binding.root.setBackgroundResource(it) }
            // Both branches pass their own binding's views to the same bind, so text, colour and
            // button handling are identical across layouts.
            bind(binding.title, binding.message, binding.positiveButton, binding.negativeButton)
            binding.root
        } else {
            val binding = FragmentZendebexDialogBinding.inflate(inflater, container, false)
            dialogDrawable?.let { binding.root.setBackgroundResource(it) }
            bind(binding.title, binding.message, binding.positiveButton, binding.negativeButton)
            binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has bound the views, so the callback sees the filled-in title,
        // message and buttons.
        dialogDisplayedCallback?.invoke(view)
    }

    /**
     * The dialog window exists only once the dialog has been created, so the tint is applied here
     * rather than in onCreateView; it is applied again each time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        // The tint colours the window's own background, behind the dialog's layout.
        windowDrawableTintColor?.let { color ->
            dialog?.window?.setBackgroundDrawable(ColorDrawable(colorResourceForId(requireContext(), color)))
        }
    }

    private fun bind(
        title: MaterialTextView,
        message: MaterialTextView,
        positiveButton: MaterialButton,
        negativeButton: MaterialButton
    ) {
        title.text = titleText
        // isNullOrEmpty treats null and empty alike; GONE removes the view's space as well as
        // hiding it.
        title.visibility = if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        message.text = messageText
        message.visibility = if (messageText.isNullOrEmpty()) View.GONE else View.VISIBLE

        bindButton(
            positiveButton,
            positiveButtonText,
            positiveButtonTextColor,
            positiveButtonBackgroundColor,
            positiveButtonContentDescription,
            positiveButtonCallback
        )
        // Only the positive button can carry an icon. The tint is set only when both icon and tint
        // are present, and SRC_IN replaces the drawable's own colours with the tint while keeping
        // its shape.
        positiveButtonIcon?.let { icon ->
            positiveButton.icon = ContextCompat.getDrawable(requireContext(), icon)
            positiveButtonIconTint?.let { tint ->
                positiveButton.iconTint = ColorStateList.valueOf(tint)
                positiveButton.iconTintMode = PorterDuff.Mode.SRC_IN
            }
        }

        bindButton(
            negativeButton,
            negativeButtonText,
            negativeButtonTextColor,
            negativeButtonBackgroundColor,
            negativeButtonContentDescription,
            negativeButtonCallback
        )
    }

    /**
     * Returns early on empty text, so a hidden button gets no colours or listener from this call.
     */
    private fun bindButton(
        button: MaterialButton,
        text: CharSequence,
        @ColorRes textColor: Int,
        @ColorRes backgroundColor: Int?,
        contentDescription: String?,
        callback: (() -> Unit)?
    ) {
        if (text.isEmpty()) {
            button.visibility = View.GONE
            return
        }
        button.visibility = View.VISIBLE
        button.text = text
        // textColor is a resource id resolved through colorResourceForId against the current
        // context.
        button.setTextColor(colorResourceForId(requireContext(), textColor))
        backgroundColor?.let {
            button.backgroundTintList = ColorStateList.valueOf(colorResourceForId(requireContext(), it))
        }
        contentDescription?.let { button.contentDescription = it }
        // The callback runs before dismiss, while the dialog is still attached. A null callback
        // still dismisses.
        button.setOnClickListener {
            callback?.invoke()
            dismiss()
        }
    }

    /**
     * showNow commits the transaction synchronously, so the fragment has been added once this
     * returns.
     */
    override fun displayNow(fragmentManager: FragmentManager) {
        showNow(fragmentManager, TAG)
    }

    override fun setTitle(title: CharSequence): TastytradeDialog {
        titleText = title
        return this
    }

    /**
     * Gives back the stored title as a String, or null when none was set. Titles set from a
     * resource are stored as resolved text.
     */
    override fun getTitle(): String? = titleText?.toString()

    /**
     * Resolves the resource through stringResourceForId and passes the text to the CharSequence
     * overload.
     */
    override fun setTitle(@StringRes title: Int): TastytradeDialog = setTitle(stringResourceForId(id = title))

    override fun setMessage(message: CharSequence): TastytradeDialog {
        messageText = message
        return this
    }

    override fun setMessage(@StringRes message: Int): TastytradeDialog = setMessage(stringResourceForId(id = message))

    override fun onPositiveButtonClick(callback: () -> Unit): TastytradeDialog {
        positiveButtonCallback = callback
        return this
    }

    /**
     * Text and colour are always set together. The text is resolved from the resource when this is
     * called, not when the dialog is shown.
     */
    override fun setPositiveButtonText(@StringRes text: Int, @ColorRes textColor: Int): TastytradeDialog {
        positiveButtonText = stringResourceForId(id = text)
        positiveButtonTextColor = textColor
        return this
    }

    override fun setPositiveButtonBackgroundColor(@ColorRes color: Int): TastytradeDialog {
        positiveButtonBackgroundColor = color
        return this
    }

    override fun onNegativeButtonClick(callback: () -> Unit): TastytradeDialog {
        negativeButtonCallback = callback
        return this
    }

    override fun setNegativeButtonText(@StringRes text: Int, @ColorRes textColor: Int): TastytradeDialog {
        negativeButtonText = stringResourceForId(id = text)
        negativeButtonTextColor = textColor
        return this
    }

    override fun setNegativeButtonBackgroundColor(@ColorRes color: Int): TastytradeDialog {
        negativeButtonBackgroundColor = color
        return this
    }

    override fun onDialogDisplayed(callback: (view: View) -> Unit): TastytradeDialog {
        dialogDisplayedCallback = callback
        return this
    }

    /**
     * Passing null clears an earlier tint, so onStart leaves the window background alone.
     */
    override fun setWindowDrawableTintColor(@ColorRes windowDrawableTintColor: Int?): TastytradeDialog {
        this.windowDrawableTintColor = windowDrawableTintColor
        return this
    }

    /**
     * Has no visible effect unless the dialog was created with the new dialog type.
     */
    override fun setHeaderDrawable(@DrawableRes headerDrawable: Int?): TastytradeDialog {
        this.headerDrawable = headerDrawable
        return this
    }

    override fun setBodyDrawable(@DrawableRes bodyDrawable: Int?): TastytradeDialog {
        this.bodyDrawable = bodyDrawable
        return this
    }

    override fun setDialogDrawable(@DrawableRes backgroundDrawable: Int?): TastytradeDialog {
        dialogDrawable = backgroundDrawable
        return this
    }

    override fun setNegativeButtonContentDescription(contentDescription: String): TastytradeDialog {
        negativeButtonContentDescription = contentDescription
        return this
    }

    override fun setPositiveButtonContentDescription(contentDescription: String): TastytradeDialog {
        positiveButtonContentDescription = contentDescription
        return this
    }

    /**
     * Icon and tint are replaced together, so passing a null icon drops an icon set by an earlier
     * call.
     */
    override fun setPositiveButtonIcon(@DrawableRes icon: Int?, @ColorInt tint: Int?): TastytradeDialog {
        positiveButtonIcon = icon
        positiveButtonIconTint = tint
        return this
    }
}
