/*
 * Describes a displayable field: a formatter turns a Bouleable source into text, and a key names
 * the property to observe. A renderer calls subscribe once to register a change observer and keeps
 * the returned unsubscriber. It calls update to push formatted text to the view.
 */
package tasty.ui.boule;

import androidx.annotation.NonNull;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;

import java.util.function.Function;

public interface UiBouleBaseField<V extends UiViewAdapter, T extends Bouleable> {
    /**
     * Lets a field written for type T be used on a wrapper type S, reaching the target through
     * targetAccessor.
     */
    static <V extends UiViewAdapter, T extends Bouleable,S extends Bouleable> UiBouleBaseField<V, S> delegated(UiBouleBaseField<V,T> delegate, Function<S, T> targetAccessor) {
        return new UiBouleDelegateField<>(delegate, targetAccessor);
    }

    /**
     * A null source yields null text without calling the formatter.
     */
    default String format(T field) {
        if (field == null) {
            return null;
        }
        return getFormatter().format(field);
    }

    UiFormatter<T> getFormatter();

    Key getKey();

    /**
     * With no key or no source, nothing is registered and NO_OP is returned. Otherwise the
     * returned lambda removes exactly the key and observer it added.
     */
    @NonNull
    default UiUnsubscriber subscribe(V view, T field, Observer<ChangeEvent> updateObserver) {
        Key key = getKey();
        if (key == null || field == null) {
            return UiUnsubscriber.NO_OP;
        }
        field.addBeforeObserver(key, updateObserver);
        return () -> field.removeBeforeObserver(key, updateObserver);
    }

    default void update(V view, T field) {
        view.setText(format(field));
    }
}
