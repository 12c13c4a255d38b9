/*
 * Adapts a field for one source type to a wrapper type by mapping each wrapper to its inner source
 * before formatting, subscribing or updating. The delegate's key and formatter are reused, so
 * changes are observed on the inner object rather than the wrapper. Delegates can nest, and
 * getUnderlyingField unwraps every level.
 */
package tasty.ui.boule;

import androidx.annotation.NonNull;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;

import java.util.function.Function;

public class UiBouleDelegateField<V extends UiViewAdapter, T extends Bouleable, W extends Bouleable> implements UiBouleBaseField<V,W> {
    private final UiBouleBaseField<V, T> delegate;
    private final Function<W, T> targetAccessor;
    private final UiFormatter<W> wrapperFormatter;

    public UiBouleDelegateField(UiBouleBaseField<V, T> delegate, Function<W, T> targetAccessor) {
        this.delegate = delegate;
        this.targetAccessor = targetAccessor;
        final UiFormatter<T> formatter = delegate.getFormatter();
        // The delegate's formatter is captured once here. Unlike format, this lambda applies the
        // accessor without a null check on the wrapper.
        this.wrapperFormatter = field -> {
            T bouleable = targetAccessor.apply(field);
            return formatter.format(bouleable);
        };
    }

    /**
     * Returns null for a null wrapper. A null inner object also yields null, because the
     * delegate's format checks for it.
     */
    @Override
    public String format(W field) {
        if (field == null) {
            return null;
        }
        T bouleable = targetAccessor.apply(field);
        return delegate.format(bouleable);
    }

    public UiBouleBaseField<V, T> getDelegate() {
        return delegate;
    }

    @Override
    public UiFormatter<W> getFormatter() {
        return wrapperFormatter;
    }

    @Override
    public Key getKey() {
        return delegate.getKey();
    }

    /**
     * Walks through nested delegate fields until it reaches the first one that is not a
     * UiBouleDelegateField. For example, a delegate of a delegate of X returns X.
     */
    public UiBouleBaseField<V, T> getUnderlyingField() {
        UiBouleBaseField<V, T> root = delegate;
        while (root instanceof UiBouleDelegateField) {
            root = ((UiBouleDelegateField<V, T, ?>) root).getDelegate();
        }
        return root;
    }

    /**
     * A null wrapper or a null inner object returns NO_OP, so the delegate never sees a null
     * source here.
     */
    @NonNull
    @Override
    public UiUnsubscriber subscribe(V view, W field, Observer<ChangeEvent> updateObserver) {
        if (field == null) {
            return UiUnsubscriber.NO_OP;
        }
        T bouleable = targetAccessor.apply(field);
        if (bouleable == null) {
            return UiUnsubscriber.NO_OP;
        }
        return delegate.subscribe(view, bouleable, updateObserver);
    }

    /**
     * The inner object may be null here; the base update then formats it as null text.
     */
    @Override
    public void update(V view, W field) {
        if (field == null) {
            return;
        }
        T bouleable = targetAccessor.apply(field);
        delegate.update(view, bouleable);
    }
}
