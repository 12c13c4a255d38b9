/*
 * Fills an Android spinner from a shared mutable list and styles its dropdown rows. Row 0 gets a
 * drawable background and the other rows get alternating colours. rearrangeItem refills that same
 * list so the chosen item is at index 0, which gives it the first-row styling.
 */
package com.zendebex.app.view.spinner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.zendebex.app.R
import com.zendebex.app.model.SpinnerItem
import com.zendebex.app.util.withUpdatedTheme

/////////////////////////////////////////////////////////////////////////
//
//  Class:
//      SpinnerAdapterBase
//
//  Description:
//      Implements some of the base logic needed for a spinner adapter
//      to work properly in the app.
//
/////////////////////////////////////////////////////////////////////////
open class SpinnerAdapterBase(context: Context, resource: Int, textViewResourceId: Int,
                         val list: MutableList<SpinnerItem<*>>,
                              private val selectedDrawable : Int = R.drawable.trade_spinner_background_expanded,
                              private val oddRowColor: Int = R.color.color_background_interaction_field,
                              private val evenRowColor: Int = R.color.color_background_interaction_field
) : ArrayAdapter<SpinnerItem<*>>(context.withUpdatedTheme(), resource, textViewResourceId, list) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)

        if (position == 0) {
            // Recycled views move between positions, so each branch sets the background every
            // time; a view that was row 0 loses its drawable when reused lower down.
            view.background = ContextCompat.getDrawable(parent.context.withUpdatedTheme(), selectedDrawable)
        }else {
            // Position 1 uses oddRowColor and position 2 uses evenRowColor; both defaults are the
            // same colour, so rows only alternate when a caller passes different ones.
            val colorId = if (position % 2 != 0) oddRowColor else evenRowColor
            view.setBackgroundColor(ContextCompat.getColor(context, colorId))
        }

        return view
    }

    fun rearrangeItem(originalList: List<SpinnerItem<*>>, item: SpinnerItem<*>) {
        list.clear()
        list.addAll(originalList)

        //keep selected item on first place
        list.remove(item)
        // remove drops the first equal entry, if there is one, so the item shows exactly once
        // whether or not originalList contained it.
        list.add(0, item)
        notifyDataSetChanged()
    }
}
