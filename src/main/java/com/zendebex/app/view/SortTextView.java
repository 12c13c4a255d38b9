/*
 * Shows a sort option as a text label that gets an up or down arrow when it is the active sort in
 * a shared FilterState. The view listens to the FilterState passed to setFilterState. On each
 * change, updateVisibility selects this view only when its sorter equals the state's selected
 * sort. setSelected then calls updateIcons, which shows the arrow for the current direction while
 * selected, and otherwise removes arrows and uses the secondary text colour. Call setSorter before
 * attaching a non-null state, because updateVisibility calls equals on the sorter.
 */
package com.zendebex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cylania.boule.Event;
import com.cylania.boule.Observer;
import com.cylania.filter.BouleSorter;
import com.cylania.model.SortDirection;
import com.zendebex.app.R;

import tasty.ui.filter.FilterState;

public class SortTextView extends LinearLayout {
    private final TextView text;
    private       String   label;
    private       BouleSorter sorter;
    private       FilterState filterState;
    /**
     * Runs on every filter state event. updateVisibility ends in setSelected, which redraws the
     * icons again, so the arrows always match the final selection.
     */
    private final Observer<Event> filterStateObserver = o -> {
                                                       updateIcons();
                                                       updateVisibility();
                                                   };

    public SortTextView(final Context context) {
        super(context);

        inflate(getContext(), R.layout.view_sort_text, this);
        text      = (TextView) findViewById(R.id.sort_text);

        // This listener only redraws the arrows from the current state; it does not change the
        // selection or the filter state.
        setOnClickListener(v -> updateIcons());
    }

    public SortTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_sort_text, this);
        text      = (TextView) findViewById(R.id.sort_text);

        setOnClickListener(v -> updateIcons());

        // Reads the label attribute from XML. The finally block recycles the TypedArray even if
        // reading fails.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SortTextView,
                0, 0);

        try {
            label = a.getString(R.styleable.SortTextView_label);
        } finally {
            a.recycle();
        }
        text.setText(label);

        // filterState is still null at this point, so this does nothing; the real selection is set
        // through setFilterState.
        updateVisibility();
    }

    /**
     * Both helpers dereference filterState, so a filter state is required whenever the view is
     * selected. updateIcons reaches them only after isSelected() is true.
     */
    private boolean isSortAscending()  { return filterState.getSortDirection() == SortDirection.ASC; }
    private boolean isSortDescending() { return filterState.getSortDirection() == SortDirection.DESC; }

    public String getLabel() { return label; }

    public BouleSorter getSorter() { return sorter; }

    /**
     * Unsubscribes from the previous state first so it can no longer redraw this view. It then
     * syncs the selection with the new state at once. Passing null detaches and keeps the current
     * selection.
     */
    public void setFilterState(final FilterState filterState) {
        if (this.filterState != null) this.filterState.removeObserver(filterStateObserver);
        this.filterState = filterState;
        if (this.filterState != null) {
            this.filterState.addObserver(filterStateObserver);
            updateVisibility();
        }
    }

    /**
     * Only changes the value getLabel returns; the shown text is set only in the attribute
     * constructor.
     */
    public void setLabel(final String label) { this.label = label; }

    /**
     * Mirrors the selection onto the inner TextView so its state-based styling follows, then
     * redraws the arrows.
     */
    @Override
    public void setSelected(final boolean selected) {
        super.setSelected(selected);
        text.setSelected(selected);
        updateIcons();
    }

    public void setSorter(final BouleSorter sorter) { this.sorter = sorter; }

    public void toggleSortArrowsOff() {
        text.setCompoundDrawables(null, null, null, null);
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_icon_general_secondary));
    }

    /**
     * Passing false does nothing, so updateIcons alone decides which arrow or none. The arrow goes
     * in the right-hand drawable slot.
     */
    public void toggleSortAscendingArrow(final boolean sortStateAscendingVisible) {
        if (sortStateAscendingVisible) {
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_arrow_up), null);
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_icon_general_primary));
        }
    }

    public void toggleSortDescendingArrow(final boolean sortStateDescendingVisible) {
        if (sortStateDescendingVisible) {
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_arrow_down), null);
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_icon_general_primary));
        }
    }

    /**
     * Example: selected with DESC shows the down arrow in the primary colour. When unselected, or
     * when the direction is neither ASC nor DESC, arrows are removed and the secondary colour is
     * used.
     */
    public void updateIcons() {
        if (isSelected() && isSortAscending())        toggleSortAscendingArrow(true);
        else if (isSelected() && isSortDescending())  toggleSortDescendingArrow(true);
        else                                          toggleSortArrowsOff();
    }

    protected void updateVisibility() {
        if (filterState != null) setSelected(sorter.equals(filterState.getSelectedSort()));
    }
}
