/*
 * Draws one header cell of the table: a column title held by an inner row item view, with a sort
 * arrow icon beside it. bind sets the title and records the column type, setSortDirection shows an
 * up or down arrow or hides it, and style and changeColor tint the icon and title together.
 */
package com.zendebex.app.boulangerie.bouletable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.cylania.boule.Bouleable
import com.cylania.model.SortDirection
import com.zendebex.app.R
import com.zendebex.app.util.withUpdatedTheme
import tasty.ui.boule.table.BouleColumnMeta
import tasty.ui.boule.table.BouleColumnType
import tasty.ui.util.TitleType

@SuppressLint("ClickableViewAccessibility")
class BouleTableHeaderRowItemView<T : Bouleable> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context.withUpdatedTheme(), attrs, defStyleAttr), BouleTableRowItemStyleableView {

    override fun view(): View {
        return this
    }

    init {
        // Inflate first so the child views below can be looked up
        inflate(context.withUpdatedTheme(), R.layout.view_boule_table_header_row_item, this)
    }

    /**
     * Property initializers run in source order after the init block above, and a null lookup
     * assigned to these non-null types throws when the view is built.
     */
    private val sortIconImageView: ImageView = findViewById(R.id.sort_text_view)
    private val bouleView: BouleTableRowItemView<T> = findViewById(R.id.boule_view)

    /**
     * Takes an already resolved color int, unlike changeColor, which takes a color resource id.
     */
    override fun style(typeface: Typeface, textSize: Int, textColor: Int) {
        bouleView.style(typeface, textSize, textColor)
        sortIconImageView.setColorFilter(textColor)
    }

    /**
     * Resolves the resource to a color int for the icon tint but hands the raw resource id to the
     * title view.
     */
    private fun changeColor(colorId: Int) {
        val colorInt = ContextCompat.getColor(context.withUpdatedTheme(), colorId)
        sortIconImageView.setColorFilter(colorInt)
        bouleView.setBouleViewColor(colorId)
    }

    /**
     * Pins the title to the parent's top, bottom and start with no end constraint, then places the
     * arrow just after the title's end, vertically aligned with it, so both sit at the start edge.
     */
    fun alignToStart() {
        val container = findViewById<ConstraintLayout>(R.id.table_header_row_item_container)
        val set = ConstraintSet()

        set.clone(container);

        set.connect(R.id.boule_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(R.id.boule_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.connect(R.id.boule_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.clear(R.id.boule_view, ConstraintSet.END);

        set.connect(R.id.sort_text_view, ConstraintSet.START, R.id.boule_view, ConstraintSet.END);
        set.connect(R.id.sort_text_view, ConstraintSet.TOP, R.id.boule_view, ConstraintSet.TOP);
        set.connect(R.id.sort_text_view, ConstraintSet.BOTTOM, R.id.boule_view, ConstraintSet.BOTTOM);
        set.clear(R.id.sort_text_view, ConstraintSet.END);

        set.applyTo(container);
    }

    /**
     * Set only by bind and null until the first bind.
     */
    var columnType: BouleColumnType<T>? = null
        private set

    private var columnSelected = false

    /**
     * By default the title is the column's compact title, and callers may pass another lookup.
     */
    fun bind(
        column: BouleColumnMeta<T>,
        titleForColumn: (BouleColumnMeta<T>) -> String = {
            column.titleLookup.getTitle(TitleType.COMPACT)
        },
    ) {
        this.columnType = column.columnType
        bouleView.setBouleViewText(titleForColumn(column))
    }

    /**
     * ASC shows the up arrow and any other non-null direction the down arrow, keeping the current
     * tint. Null hides the arrow and resets icon and title to defaultColor, a color resource id.
     */
    fun setSortDirection(sortDirection: SortDirection?, defaultColor: Int = R.color.color_text_icon_general_secondary,) {
        columnSelected = sortDirection != null
        if (sortDirection != null) {
            val upArrow = ContextCompat.getDrawable(context.withUpdatedTheme(), R.drawable.ic_menu_arrow_up)
            val downArrow = ContextCompat.getDrawable(context.withUpdatedTheme(), R.drawable.ic_menu_arrow_down)
            sortIconImageView.visibility = View.VISIBLE
            val drawable = if (sortDirection == SortDirection.ASC) upArrow else downArrow
            sortIconImageView.setImageDrawable(drawable)
        } else {
            sortIconImageView.visibility = View.GONE
            changeColor(defaultColor)
        }
    }
}
