/*
 * Binds one column tile and starts a drag when the tile is long-pressed. The tile view itself is
 * passed as the drag's local state, which the controller's drag listener reads to find the dragged
 * position and restore visibility.
 */
package com.zendebex.app.scenes.columnconfig.content

import android.content.ClipData
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.Bouleable
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import java.util.Locale
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.util.TitleType

/**
 * Custom MIME type declared in the ClipData description of every tile drag.
 */
private const val MIMETYPE_CURRENT_COLUMN_INTENT = "text/current.column.intent"

/**
 * Basic Tile for Column configuration.
 * Utilizes the View.OnLongClickListener to support drag and drop
 */
class ColumnConfigTilesViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Sets the tile [TextView]'s.
     */
    fun bind(
        column: BouleColumnMeta<out Bouleable>,
        items: List<BouleColumnMeta<out Bouleable>>
    ) {
        // The column number shown is the tile's index in items plus one, so the third column shows
        // 3; a column missing from items shows 0.
        itemView.findViewById<MaterialTextView?>(R.id.current_item_title)?.apply {
            text = column.titleLookup.getTitle(TitleType.NORMAL)
        }
        itemView.findViewById<MaterialTextView>(R.id.current_item_column_span).apply {
            text = String.format(
                Locale.ROOT,
                itemView.context.getString(R.string.column_number_text),
                items.indexOf(column).plus(1)
            )
        }
    }

    /**
     * Implements the [View.OnLongClickListener] to initiate the drag and drop
     */
    fun setupOnDragListener() {
        // The empty Intent is only a ClipData payload; the drag listener reads the local state
        // instead.
        itemView.setOnLongClickListener { v ->
            val dragData = Intent()
            val item = ClipData.Item(dragData)
            val dragShadowBuilder = View.DragShadowBuilder(v)

            ViewCompat.startDragAndDrop(
                v,
                ClipData(null, arrayOf(MIMETYPE_CURRENT_COLUMN_INTENT), item),
                dragShadowBuilder,
                v,
                0
            )

            // Hides the original tile while its shadow is dragged; the drag listener makes it
            // visible again.
            itemView.visibility = View.GONE

            // Consumes the long press so no click follows it.
            true
        }
    }
}
