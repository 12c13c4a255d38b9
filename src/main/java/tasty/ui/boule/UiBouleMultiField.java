/*
 * Observes several keys at once for a field whose text depends on more than one property.
 */
package tasty.ui.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;

public interface UiBouleMultiField<T extends Bouleable> extends UiBouleBaseField<UiViewAdapter, T>{
	/**
	 * Calling the single-key accessor is an error. Subscribing works only because the override
	 * below uses getKeys instead.
	 */
	@Override
	default Key getKey() {
		throw new UnsupportedOperationException("Multi keys");
	}
	Key[] getKeys();
	/**
	 * The keys array is read once, so unsubscribing removes the same keys that were added. A null
	 * array returns NO_OP.
	 */
	@Override
	default UiUnsubscriber subscribe(UiViewAdapter view, T bouleable, Observer<ChangeEvent> updateObserver) {
		Key[] keys = getKeys();
		if (keys == null) {
			return UiUnsubscriber.NO_OP;
		}
		for (Key key : keys) {
			bouleable.addBeforeObserver(key, updateObserver);
		}
		return () -> {
			for (Key key : keys) {
				bouleable.removeBeforeObserver(key, updateObserver);
			}
		};
	}
}
