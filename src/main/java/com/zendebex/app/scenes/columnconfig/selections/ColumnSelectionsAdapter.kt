/*
 * Shows a flat list of column display options in which section entries render as letter headings
 * and all other entries as radio buttons. updateItems replaces the whole list. Tapping a radio
 * button flips that option's isSelected on the shared item object and rebinds every row, so the
 * checked colour and drawable follow the new state. Selection state therefore lives in the items
 * themselves, not in the adapter.
 */
package com.zendebex.app.scenes.columnconfig.selections

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.Bouleable
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.util.withUpdatedTheme
import tasty.mobile.bouletable.selection.BaseBouleColumnDisplayOption
import tasty.mobile.bouletable.selection.BouleColumnDisplayOption
import tasty.mobile.bouletable.selection.BouleColumnDisplayOptionSection
import tasty.ui.util.TitleType

class ColumnSelectionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val LETTER_TITLE_VIEW_TYPE = 1
        const val RADIO_BUTTON_VIEW_TYPE = 2
    }

    /**
     * Headers and options in display order, e.g. [section A, option x, option y] gives view types
     * 1, 2, 2.
     */
    private val items: MutableList<BaseBouleColumnDisplayOption<out Bouleable>> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is BouleColumnDisplayOptionSection<*>) {
            LETTER_TITLE_VIEW_TYPE
        } else {
            RADIO_BUTTON_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = if (viewType == LETTER_TITLE_VIEW_TYPE) {
            LayoutInflater.from(parent.context.withUpdatedTheme()).inflate(R.layout.view_column_config_options_list_item_letter, parent, false)
        } else {
            LayoutInflater.from(parent.context.withUpdatedTheme()).inflate(R.layout.view_column_config_options_list_item_column, parent, false)
        }
        // Plain anonymous holder; child views are looked up by id on every bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (getItemViewType(position) == LETTER_TITLE_VIEW_TYPE) {
            val item = item as BouleColumnDisplayOptionSection<*>
            holder.itemView.findViewById<MaterialTextView>(R.id.letter).text = item.name
        } else {
            val item = item as BouleColumnDisplayOption<*>
            val cbView = holder.itemView.findViewById<MaterialRadioButton>(R.id.column_config_options_radio_button)

            cbView.isChecked = item.isSelected
            // Colour and drawable are chosen from isChecked after it has been set from the item,
            // so both reflect the model.
            cbView.setTextColor(ContextCompat.getColor(cbView.context, if (cbView.isChecked) R.color.color_text_icon_general_primary else R.color.color_text_icon_general_secondary))
            cbView.buttonDrawable = ContextCompat.getDrawable(cbView.context, if (cbView.isChecked) R.drawable.button_column_config_options_checked else R.drawable.button_column_config_options_unchecked)

            // The listener is replaced on each bind so it captures the item now at this position;
            // a full refresh is used rather than a single-item update.
            cbView.setOnClickListener {
                item.isSelected = !item.isSelected
                notifyDataSetChanged()
            }

            cbView.maxLines = 1
            cbView.ellipsize = TextUtils.TruncateAt.END
            val displayName = item.column.titleLookup.getTitle(TitleType.DESCRIPTIVE)
            cbView.text = displayName
            cbView.contentDescription = displayName
        }
    }

    /**
     * Copies the given list into the adapter's own list; null leaves it empty and still refreshes.
     */
    fun updateItems(items: List<BaseBouleColumnDisplayOption<out Bouleable>>?) {
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        notifyDataSetChanged()
    }
}
