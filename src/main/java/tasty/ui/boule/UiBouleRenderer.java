/*
 * Binds one field and one source to a view adapter and keeps the view's text current. Setting
 * either the field or the source releases the current subscription and subscribes again. A
 * subscription renders immediately, and later change events schedule a render on the run loop.
 * With a missing field or source, the view shows defaultValue.
 */
package tasty.ui.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;

import java.util.function.Consumer;

import tasty.runloop.RunLoop;
import tasty.runloop.ScheduleOnce;

public class UiBouleRenderer<V extends UiViewAdapter, T extends Bouleable> implements TearDownable {
	/**
	 * At most one subscription is active, tracked by unsubscriber; it is non-null only while both
	 * field and source are set.
	 */
	private UiBouleBaseField<? super V, ? super T> field;
	private T source;
	private UiUnsubscriber unsubscriber = null;
	/**
	 * Only one of the two adapter fields is set, chosen by this flag; getViewAdapter returns that
	 * one.
	 */
	private final boolean isViewAdapterStrongRef;
	private final V strongViewAdapter;
	private final V weakViewAdapter;

	private final String defaultValue;
	/**
	 * Change events never render inline; they only schedule doUpdate on the run loop.
	 */
	private final ScheduleOnce updateScheduler;
	private final Observer<ChangeEvent> updateObserver;
	/**
	 * Fields are always subscribed with this wrapper, never with updateObserver directly. The raw
	 * observer stays referenced by this renderer.
	 */
	private final WeakObserver<ChangeEvent> weakUpdateObserver;

	public UiBouleRenderer(RunLoop runLoop, V viewAdapter) {
		this(runLoop, viewAdapter, null);
	}
	public UiBouleRenderer(RunLoop runLoop, V viewAdapter, String defaultValue) {
		this(runLoop, viewAdapter, true, defaultValue);
	}
	public UiBouleRenderer(RunLoop runLoop, V viewAdapter, boolean strong, String defaultValue) {
		this.isViewAdapterStrongRef = strong;
		if (strong) {
			this.strongViewAdapter = viewAdapter;
			this.weakViewAdapter = null;
		} else {
			this.strongViewAdapter = null;
			this.weakViewAdapter = viewAdapter;
		}

		this.defaultValue = defaultValue;
		this.updateScheduler = new ScheduleOnce(runLoop, () -> doUpdate());
		this.updateObserver = event -> updateScheduler.schedule();
		this.weakUpdateObserver = new WeakObserver<>(updateObserver);
	}

	/**
	 * The adapter lambda converts each text to a String, keeping null as null, before handing it
	 * to stringReceiver. The source is still null after setField, so the receiver gets
	 * defaultValue at once.
	 */
	public static <T extends Bouleable> UiBouleRenderer<UiViewAdapter, T> withStringSetter(RunLoop runLoop, UiBouleBaseField<? super UiViewAdapter, ? super T> field, Consumer<String> stringReceiver, String defaultValue) {
		UiBouleRenderer<UiViewAdapter, T> renderer = new UiBouleRenderer<>(runLoop, sequence -> {
			stringReceiver.accept(sequence == null ? null : sequence.toString());
		}, defaultValue);
		renderer.setField(field);
		return renderer;
	}

	public void cancel() {
		updateScheduler.cancel();
	}

	/**
	 * Skips the update when there is no field or adapter. A null source is still passed to the
	 * field's update.
	 */
	protected void doUpdate() {
		UiBouleBaseField<? super V, ? super T> field = getField();
		if (field == null || getViewAdapter() == null) {
			return;
		}
		field.update(getViewAdapter(), getSource());
	}

	public UiBouleBaseField<? super V, ? super T> getField() {
		return field;
	}
	public T getSource() {
		return source;
	}
	public V getViewAdapter() { return isViewAdapterStrongRef ? strongViewAdapter : weakViewAdapter; }

	/**
	 * The same field instance is ignored, so no observer is registered twice. The old subscription
	 * must be released first, or subscribe throws.
	 */
	public void setField(UiBouleBaseField<? super V, ? super T> field) {
		if (field == this.field) {
			return;
		}
		if (this.field != null) {
			unsubscribe(getSource(), this.field);
		}
		this.field = field;
		subscribe(getSource(), this.field);
	}

	/**
	 * Same ordering rule as setField: release, store, then subscribe.
	 */
	public void setSource(T source) {
		if (source == this.source) {
			return;
		}
		if (this.source != null) {
			unsubscribe(this.source, getField());
		}
		this.source = source;
		subscribe(source, getField());
	}

	/**
	 * Throws if a previous subscription is still held. With a null source or field it writes
	 * defaultValue, when an adapter exists, and returns false. Otherwise it subscribes and renders
	 * once right away, so the view does not wait for the first change event.
	 */
	protected boolean subscribe(T source, UiBouleBaseField<? super V, ? super T> field) {
		if (unsubscriber != null) {
			throw new IllegalStateException("Unsubscribe not called before subscribed");
		}
		if (source == null || field == null) {
			if (getViewAdapter() != null) {
				getViewAdapter().setText(defaultValue);
			}
			return false;
		}
		unsubscriber = field.subscribe(getViewAdapter(), source, weakUpdateObserver);
		doUpdate();
		return true;
	}

	/**
	 * Clearing the source releases the subscription and shows defaultValue. Clearing the field
	 * then shows defaultValue again. Pending updates are then cancelled, and the scheduler is torn
	 * down.
	 */
	@Override
	public void tearDown() {
		setSource(null);
		setField(null);
		cancel();
		updateScheduler.tearDown();
		if (unsubscriber != null) {
			unsubscriber.unsubscribe();
			unsubscriber = null;
		}
	}

	/**
	 * Returns true only when a stored subscription was released; a second call returns false.
	 */
	protected boolean unsubscribe(T source, UiBouleBaseField<? super V, ? super T> field) {
		if (unsubscriber != null) {
			unsubscriber.unsubscribe();
			unsubscriber = null;
			return true;
		}
		return false;
	}
}
