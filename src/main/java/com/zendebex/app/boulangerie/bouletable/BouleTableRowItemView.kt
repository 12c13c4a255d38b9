/*
 * A table cell that inflates a layout holding one BouleDirectionView and routes text, styling,
 * data binding and teardown to it. bind gives that view a data source and the column's field, and
 * tearDown clears both so the cell can be bound again.
 */
package com.zendebex.app.boulangerie.bouletable

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cylania.boule.Bouleable
import com.cylania.boule.TearDownable
import com.zendebex.app.R
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.boule.BouleDirectionView
import tasty.ui.boule.UiBouleBaseField
import tasty.ui.boule.UiViewNumericDirectionAdapter
import tasty.ui.boule.table.BouleColumnMeta

open class BouleTableRowItemView<T : Bouleable> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context.withUpdatedTheme(), attrs, defStyleAttr),
    BouleTableRowItemStyleableView,
    TearDownable {

    /**
     * Assigned once in init from the inflated layout.
     */
    val bouleView: BouleDirectionView<T>

    init {
        inflate(context.withUpdatedTheme(), R.layout.view_boule_table_row_item, this)
        bouleView = findViewById(R.id.boule_direction_view)
    }


    fun setBouleViewText(stringRes : Int) {
        bouleView.setText(stringRes)
    }

    fun setBouleViewText(text : CharSequence) {
        bouleView.text = text
    }

    override fun style(typeface: Typeface, textSize: Int, textColor: Int) {
        bouleView.setTypeface(typeface)
        // textSize is a dimension resource id. It is resolved to pixels and applied as pixels, so
        // it is not scaled a second time.
        bouleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSize))
        bouleView.setTextColor(textColor)
    }

    @Suppress("UNCHECKED_CAST")
    open fun bind(
        dataSource : T,
        column: BouleColumnMeta<T>
    ) {
        bouleView.setSource(dataSource)
        // The cast is unchecked, so the column's field must be a numeric direction field for T.
        bouleView.setField(column.bouleField as UiBouleBaseField<UiViewNumericDirectionAdapter, T>)
    }

    fun setBouleViewColor(color : Int ) {
        // Unlike style, color here is a color resource id, resolved against the themed context.
        bouleView.setTextColor(ContextCompat.getColor(context.withUpdatedTheme(), color))
    }

    /**
     * The cell itself is the view it exposes.
     */
    override fun view(): View {
        return this
    }

    override fun tearDown() {
        bouleView.setSource(null)
        bouleView.setField(null)
    }
}
