/*
 * Declares the factory used to build a category-grouping sorter from a sort manager, a parent
 * sorter and a category function; the other dependencies come from injection.
 */
package tasty.ui.position;

import java.util.function.Function;

import tasty.ui.position.model.BasePositionRowEntry;

/**
 * Factory for {@link PositionTableSorterCategoryGroups}.
 */
public interface PositionTableSorterCategoryGroupsFactory {

    PositionTableSorterCategoryGroups create(
            PositionTableSortManager sortManager,
            final PositionTableSorter parent,
            Function<BasePositionRowEntry, String> categoryGetter);

}
