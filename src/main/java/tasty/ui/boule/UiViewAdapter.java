/*
 * Minimal view abstraction that field values are written to as text.
 */
package tasty.ui.boule;

public interface UiViewAdapter {
    void setText(CharSequence charSequence);
}
