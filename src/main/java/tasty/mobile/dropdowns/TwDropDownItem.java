/*
 * Dropdown option contract: a display title paired with the typed value it selects.
 */
package tasty.mobile.dropdowns;

public interface TwDropDownItem<T> {
    String getTitle();
    T getValue();
}
