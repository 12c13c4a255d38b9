/*
 * Creates a category row manager bound to the given sort manager.
 */
package tasty.ui.position;

public interface PositionTableCategoryRowManagerFactory {

    PositionTableCategoryRowManager create(PositionTableSortManager sortManager);

}
