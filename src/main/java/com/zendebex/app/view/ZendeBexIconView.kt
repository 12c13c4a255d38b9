/*
 * A text view that shows an icon picked by name. The name is set through iconText in code, or from
 * the first ZendeBexIconView styleable attribute in a layout, which init sends through that same
 * setter.
 */
package com.zendebex.app.view

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R

import tasty.icon.TastyworksIcon

class ZendeBexIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    var iconText: String? = null
        set (value) {
            field = value
            // The name passes through TastyworksIcon.valueOf, and a null name leaves the current
            // text as it is.
            value?.let { this.text = TastyworksIcon.valueOf(it).toString()}
        }

    init {
            attrs?.let {
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.ZendeBexIconView,
                    0, 0
                ).apply {
                    // Index 0 is the first attribute declared in the ZendeBexIconView styleable.
                    iconText = getString(0)

                    recycle()
                }
            }
    }
}
