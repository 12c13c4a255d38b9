/*
 * Shows a grid header with filter description text and an optional sort arrow. The layout is
 * inflated in the init block before the property initializers below call findViewById, so the init
 * block must stay above those declarations. updateView hides the arrow for a null direction and
 * otherwise shows the arrow for that direction.
 */
package com.zendebex.app.scenes.watchlist.content.grid

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cylania.boule.Bouleable
import com.cylania.model.SortDirection
import com.zendebex.app.R
import com.zendebex.app.util.withUpdatedTheme

class WatchlistGridTitleView<T : Bouleable> @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context.withUpdatedTheme(), R.layout.view_watchlist_grid_title_view, this)
    }

    /**
     * Looked up by the sort_text_view id, which must resolve to an ImageView in the inflated
     * layout.
     */
    private val sortIconImageView: ImageView = findViewById(R.id.sort_text_view)

    private val filterDescription:TextView = findViewById(R.id.filter_description)

    fun setFilterDescription(string: String) {
        filterDescription.text = string
    }

    fun updateView(sortDirection: SortDirection?) {
        when (sortDirection) {
            null -> {
                sortIconImageView.visibility = View.GONE
            }
            else -> {
                // Both arrows are resolved from the themed context on each call, and one of them
                // is chosen below.
                val upArrow = ContextCompat.getDrawable(context.withUpdatedTheme(), R.drawable.ic_arrow_up)
                val downArrow = ContextCompat.getDrawable(context.withUpdatedTheme(), R.drawable.ic_arrow_down)

                sortIconImageView.visibility = View.VISIBLE

                sortIconImageView.setImageDrawable(
                        when (sortDirection) {
                            // Only ASC gets the up arrow; any other non-null value shows the down
                            // arrow.
                            SortDirection.ASC -> upArrow
                            else -> downArrow
                        }
                )
            }
        }
    }
}
