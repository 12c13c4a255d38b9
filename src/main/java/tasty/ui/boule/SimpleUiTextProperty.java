/*
 * Wraps a string-valued Boule property and exposes it in two more forms. One is a UiBouleField
 * whose formatter returns the property's current text. The other is a ReadOnly view that reads
 * through to the same value. Both views share the key and source given at construction, so
 * consumers that expect either a field or a read-only property see the live text.
 */
package tasty.ui.boule;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;

public class SimpleUiTextProperty<B extends Bouleable> extends BouleReadOnlyWrapperProperty<String> {

  /**
   * Holds the source under its generic type B so getSource can return B without a cast.
   */
  private final B typedSource;

  private final UiFormatter<B> formatter;
  private final UiBouleField<B> uiBouleField;
  private final ReadOnly readOnlyProperty;

  public SimpleUiTextProperty(@NonNull B source, @NonNull Key key) {
    this(source, key, null);
  }

  public SimpleUiTextProperty(@NonNull B source, @NonNull Key key, String initialValue) {
    super(source, key, initialValue);

    this.typedSource = source;
    // The formatter ignores its argument and always yields this property's current text.
    formatter = axe -> get();
    uiBouleField =
        new UiBouleField<B>() {
          @Override
          public UiFormatter<B> getFormatter() {
            return formatter;
          }

          @Override
          public Key getKey() {
            return key;
          }
        };

    // Built once here; getReadOnlyProperty returns this same instance on every call.
    readOnlyProperty = new ReadOnly(key);
  }

  @Override
  public @NonNull ReadOnly getReadOnlyProperty() {
    return readOnlyProperty;
  }

  @Override
  public B getSource() {
    return typedSource;
  }

  public @NonNull UiBouleField<B> getUiBouleField() {
    return uiBouleField;
  }

  /**
   * Non-static inner class, so get reads the enclosing property's current value and shares its
   * source and UiBouleField.
   */
  public class ReadOnly implements ReadOnlyProperty<String> {

    private final Key key;

    public ReadOnly(@NonNull Key key) {
      this.key = key;
    }

    @Override
    public String get() {
      return SimpleUiTextProperty.this.get();
    }

    @Override
    public @NonNull Key getKey() {
      return key;
    }

    @Override
    public @NonNull B getSource() {
      return typedSource;
    }

    public @NonNull UiBouleField<B> getUiBouleField() {
      return uiBouleField;
    }
  }
}
