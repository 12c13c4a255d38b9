/*
 * Adds a rising, falling or unchanged indicator to a formatted field. It observes a second key for
 * the direction, and sets the indicator after the text on each update.
 */
package tasty.ui.boule;

import androidx.annotation.NonNull;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.trade.model.NumericDirection;

import java.util.function.Function;

public interface UiBouleDirectionField<T extends Bouleable> extends UiBouleBaseField<UiViewNumericDirectionAdapter,T> {
	/**
	 * Subscribes the value key first, then the direction key. On unsubscribe the indicator is
	 * cleared before both registrations are removed.
	 */
	@NonNull
	@Override
	default UiUnsubscriber subscribe(UiViewNumericDirectionAdapter view, T field, Observer<ChangeEvent> updateObserver) {
		UiUnsubscriber innerDisconnector = UiBouleBaseField.super.subscribe(view, field, updateObserver);
		field.addBeforeObserver(getDirectionKey(), updateObserver);
		return () -> {
			view.clearNumericDirection();
			innerDisconnector.unsubscribe();
			field.removeBeforeObserver(getDirectionKey(), updateObserver);
		};
	}

	/**
	 * The text is written first. When there is no direction getter or the source is null, the
	 * indicator resets to SAME instead of keeping a stale direction.
	 */
	@Override
	default void update(UiViewNumericDirectionAdapter view, T field) {
		UiBouleBaseField.super.update(view, field);
		Function<T, NumericDirection> directionGetter = getDirectionGetter();
		if (directionGetter == null || field == null) {
			view.setNumericDirection(NumericDirection.SAME);
			return;
		}
		NumericDirection direction = directionGetter.apply(field);
		view.setNumericDirection(direction);
	}

	Function<T, NumericDirection> getDirectionGetter();
	Key getDirectionKey();
}
