package tasty.ui.boule;

import com.cylania.boule.Bouleable;

/**
 * A field that writes its formatted text into a plain view adapter.
 */
public interface UiBouleField<T extends Bouleable> extends UiBouleBaseField<UiViewAdapter, T> {
}
