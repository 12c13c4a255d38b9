package com.cylania.boule.util;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;

import java.util.Arrays;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public enum BouleUtil {
	/**
	 * Single-constant enum; all members are static and the constant is not used for state.
	 */
	$;
	
	/**
	 * Adds an observer for the specified key/property.
	 * 
	 * @param object the object whose key will be observed
	 * @param key the key which, when it changes, will notify the listener
	 * @param prop the function which calls the 'getter' function on the {@code object}
	 * @param listener the listener, which will be notified with the new value when the property changes
	 * @param <S> the type of the object
	 * @param <T> the return value of the property
	 * @return the observer which was automatically added to the object
	 * @see #addWeakListener
	 * @see #bind
	 */
	public static <S extends Bouleable, T> Observer<ChangeEvent> addListener(S object, Key key, Function<S, T> prop, Consumer<T> listener) {
		// The prop function is not used; the listener gets the event's new value cast to T.
		Observer<ChangeEvent> observer = listenerToObserver(listener);
		// Registered strongly, so the observer lives as long as object keeps it.
		object.addObserver(key, observer);
		return observer;
	}

	/**
	 * Adds a weak observer for the specified key/property. The function provided can be used to create somewhat
	 * more readible code.
	 * 
	 * @param object the object whose key will be observed
	 * @param prop the key which, when it changes, will notify the listener
	 * @param function the function which calls the 'getter' function on the {@code object}
	 * @param listener the listener, which will be notified with the new value when the property changes
	 * @param <S> the type of the object
	 * @param <T> the return value of the function
	 * @return the observer which was automatically added to the object
	 * @see #addListener
	 */
	public static <S extends Bouleable, T> Observer<ChangeEvent> addWeakListener(S object, Key prop, Function<S, T> function, Consumer<T> listener) {
		return BouleUtil.addWeakObserver(object, prop, listenerToObserver(listener));
	}

	/**
	 * Adds a weak {@link Observer} for the specified key/property.
	 * 
	 * @param object the object whose key will be observed
	 * @param prop the key which, when it changes, will notify the {@link Observer}
	 * @param observer the {@link Observer}, which will be notified when the property changes
	 * @return the observer which was automatically added to the object
	 * @see #addListener
	 */
	public static Observer<ChangeEvent> addWeakObserver(Bouleable object, Key prop, Observer<ChangeEvent> observer) {
		// Only a weak wrapper is registered; the caller must hold the returned observer or it may
		// be collected and stop firing.
		object.addObserver(prop, new WeakObserver<ChangeEvent>(observer));
		return observer;
	}

	/**
	 * Adds an observer and then notifies that observer right away. The notification event is {@code
	 * null}.
	 * 
	 * @return the observer
	 */
	public static Observer<ChangeEvent> addWeakObserverAndTrigger(Bouleable object, Key key, Observer<ChangeEvent> listener) {
		BouleUtil.addWeakObserver(object, key, listener);
		// Observers passed here must accept a null event on this first call.
		listener.observe(null);
		return listener;
	}
	
	/**
	 * Adds an observer and then notifies that observer right away using the value of the property's getter.
	 * 
	 * @return the observer
	 * @see #addWeakObserverAndTrigger
	 * @see #bind
	 */
	public static <S extends Bouleable, T> Observer<ChangeEvent> bind(S object, Key key, Function<S, T> function, Consumer<T> listener) {
		// The lambda built here is only weakly held; keep the returned observer to keep the
		// binding alive.
		return addWeakObserverAndTrigger(object, key, event -> listener.accept(function.apply(object)));
	}

	/**
	 * @return An observer which takes the old and new values of the event as arguments for the {@link BiConsumer}
	 */
	@SuppressWarnings("unchecked")
	private static <T> Observer<ChangeEvent> listenerToObserver(BiConsumer<T, T> consumer) {
		// Unchecked casts; a mismatched T fails with ClassCastException inside the consumer.
		return event -> consumer.accept((T)event.getOldValue(), (T)event.getNewValue());
	}

	public static TearDownable multiTearDown(TearDownable... objects) {
		// Arrays.asList wraps the varargs array, so later writes to that array change what gets
		// torn down.
		final Iterable<TearDownable> tearDownables = Arrays.asList(objects);
		return multiTearDown(tearDownables);
	}

	/**
	 * Adds a weak observer for a property. Savvy readers will note that this is identical to
	 * {@link #addWeakObserver(Bouleable, Key, Observer)}, except the type of the object.
	 * 
	 * @param object the property which will be observed
	 * @param observer the {@link Observer}, which will be notified when the property changes
	 * @return the observer which was automatically added to the object
	 */
	public static Observer<ChangeEvent> addWeakObserver(ReadOnlyProperty<?> object, Observer<ChangeEvent> observer) {
		object.addObserver(new WeakObserver<ChangeEvent>(observer));
		return observer;
	}
	
	private static <T> Observer<ChangeEvent> listenerToObserver(Consumer<T> consumer) {
		return event -> {
			@SuppressWarnings("unchecked")
			T value = (T)event.getNewValue();
			consumer.accept(value);
		};
	}

	/**
	 * Create a {@link TearDownable} containing a bunch of {@link TearDownable}s.
	 * The TearDownables will be torn down in iteration order; null entries are skipped
	 */
	public static TearDownable multiTearDown(Iterable<TearDownable> tearDownables) {
		// Iteration happens at tear-down time, so the Iterable's contents then are what get torn
		// down.
		return () -> {
			for (TearDownable tearDownable : tearDownables) {
				if (null != tearDownable) {
					tearDownable.tearDown();
				}
			}
		};
	}

	public static <S extends Bouleable, T> Observer<ChangeEvent> addListener(S object, Key key, Function<S, T> prop, BiConsumer<T, T> listener) {
		Observer<ChangeEvent> observer = listenerToObserver(listener);
		object.addObserver(key, observer);
		return observer;
	}

	public static <S extends Bouleable, T> Observer<ChangeEvent> addWeakListener(S object, Key prop, Function<S, T> function, BiConsumer<T, T> listener) {
		return BouleUtil.addWeakObserver(object, prop, listenerToObserver(listener));
	}

	/**
	 * Adds a {@link Observer} and then automatically triggers the listener.
	 * 
	 * @param object the property to observe
	 * @param listener the listener (well, {@link Observer}), which will be notified when something is changed.
	 */
	public static Observer<ChangeEvent> addWeakObserverAndTrigger(ReadOnlyProperty<?> object, Observer<ChangeEvent> listener) {
		BouleUtil.addWeakObserver(object, listener);
		listener.observe(null);
		return listener;
	}
	
	/**
	 * @param object the property to observe
	 * @param listener the listener (well, {@link Consumer}), which will be notified when something is changed. The object's
	 * value is provided as the listener's argument.
	 * @return the observer which was automatically added to the object
	 * @see #addWeakObserverAndTrigger
	 */
	public static <T> Observer<ChangeEvent> bind(ReadOnlyProperty<T> object, Consumer<T> listener) {
		// Reads object.get() rather than the event, because the first trigger passes a null event.
		return addWeakObserverAndTrigger(object, event -> listener.accept(object.get()));
	}

	/**
	 * Binds a single property to process its values.
	 * 
	 * @param from the property whose updates will be bound
	 * @param to the receiver to which all property updates are sent to
	 */
	public static <T> Observer<ChangeEvent> bind(ReadOnlyProperty<T> from, BouleProperty<T> to) {
		return bind(from, to::set);
	}

	/**
	 * Effectively combines {@link #bind} and {@link #addListener}. It also removes the observer
	 * when the object is torn down.
	 * 
	 * @param object the object to observe
	 * @param prop the key to observe
	 * @param function the function which calls the 'getter' function on the {@code object}
	 * @param listener the listener, which will be notified when something is changed. The object's
	 * value is provided as the listener's argument.
	 * @return the observer which was automatically added to the object
	 * @see #bind
	 * @see #addListener
	 */
	public static <S extends Bouleable, T> Observer<ChangeEvent> autoBind(S object, Key prop, Function<S, T> function, Consumer<T> listener) {
		// Calls the getter instead of using the event, which is null on the first trigger.
		Observer<ChangeEvent> observer = event -> listener.accept(function.apply(object));
		WeakObserver<ChangeEvent> weak = new WeakObserver<ChangeEvent>(observer);
		object.addObserver(prop, weak);
		// Fires once right away so the listener sees the current value.
		observer.observe(null);
		// The tear-down hook captures observer through weak, keeping it alive until the object is
		// torn down.
		object.registerForTearDown(() -> object.removeObserver(prop, weak));
		return observer;
	}

	/**
	 * Create a calculated property
	 * 
	 * @param object the owner of the property
	 * @param key the key to identify what the property is
	 * @param calculate the calculation for property value
	 * @param observables the properties whose changes trigger a recalculation
	 */
	public static <T> ReadOnlyProperty<T> calculated(Bouleable object, Key key, Supplier<T> calculate, ReadOnlyProperty<?>... observables) {
		// The initial value is computed immediately, before any observer is attached.
		BouleReadOnlyWrapperProperty<T> prop = new BouleReadOnlyWrapperProperty<T>(object, key, calculate.get());
		Observer<ChangeEvent> observer = event -> {
			prop.set(calculate.get());
		};
		for (ReadOnlyProperty<?> observable : observables) {
			// observer is registered strongly on each observable, so every observable keeps this
			// property alive; nothing here removes it.
			observable.addObserver(observer);
		}
		return prop.getReadOnlyProperty();
	}

	/**
	 * Create a calculated boolean property
	 * 
	 * @param object the owner of the property
	 * @param key the key to identify what the property is
	 * @param calculate the calculation for property value
	 * @param observables the properties whose changes trigger a recalculation
	 */
	public static BouleBooleanReadOnlyProperty calculatedBoolean(Bouleable object, Key key, BooleanSupplier calculate, ReadOnlyProperty<?>... observables) {
		// Same as calculated but boolean, computed once up front and recomputed on any observable
		// change.
		BouleBooleanProperty prop = new BouleBooleanProperty(object, key, calculate.getAsBoolean());
		Observer<ChangeEvent> observer = event -> {
			prop.setValue(calculate.getAsBoolean());
		};
		for (ReadOnlyProperty<?> observable : observables) {
			observable.addObserver(observer);
		}
		return prop.getReadOnlyProperty();
	}

	/**
	 * @param collection the array to check for items
	 * @return a helper
	 */
	public static <T> ContainsItemsHelper<T> createContainsItems(BouleArray<T> collection) {
		return new ContainsItemsHelper<T>().setCollection(collection);
	}

	/**
	 * Use the result of a {@link Bouleable}'s getter function to traverse down the property tree.
	 *
	 * @param parent The parent {@link BouleObject}
	 * @param parentKey The {@link Key} of the parent's nested value
	 * @param parentGetter The function to retrieve the nested value from {@code parent}
	 * @param childKey The {@link Key} observed on the nested value
	 * @param childGetter The function to retrieve a value from the nested value
	 * @param listener The callback which will be called with the new value of the nested property
	 *
	 * @return A {@link TearDownable} object to remove the observers that were added
	 * @throws IllegalArgumentException if {@code parent} is null
	 */
	@NonNull
	public static <P extends BouleObject, C extends BouleObject, R> TearDownable nested(@NonNull P parent, @NonNull Key parentKey, @NonNull Function<P, C> parentGetter, @NonNull Key childKey, @NonNull Function<C, R> childGetter, @NonNull Consumer<R> listener) {
		// Checked at run time as well, since @NonNull does not stop a null at run time.
		if (parent == null) {
			throw new IllegalArgumentException("parent cannot be null");
		}
		return new NestedObserverHelper<>(parent, parentKey, parentGetter, childKey, childGetter, listener);
	}

	@NonNull
	public static <S extends Bouleable, V> ReadOnlyProperty<V> nestedProperty(@NonNull ReadOnlyProperty<S> parent, @NonNull Function<S, ReadOnlyProperty<V>> getter) {
		return new NestedPropertyHelper<>(parent, getter).getReadOnlyProperty();
	}

	public static <T, R> ReadOnlyProperty<R> thenApply(@NonNull ReadOnlyProperty<T> supplying, @NonNull Function<T, R> function) {
		// A fresh owner object holds the derived property; it reuses the source property's key.
		BouleObject bouleObject = new BouleObject();
		BouleReadOnlyWrapperProperty<R> then = new BouleReadOnlyWrapperProperty<R>(bouleObject, supplying.getKey()) {
			// Held strongly here, as DerivedProperty holds its observer, so the returned view keeps it
			// alive while the source holds it only weakly.
			private final Observer<ChangeEvent> observer = event -> set(function.apply(supplying.get()));
			{
				// Weakly observed and fired once, so the derived value starts in step with the source.
				supplying.addWeakObserverAndTrigger(observer);
			}
		};
		return then.getReadOnlyProperty();
	}
}
