package com.cylania.net;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * One destination's subscription. Two subscriptions are equal exactly when their ids are equal,
 * whatever the destination.
 */
public class StompSubscription {
	/**
	 * Listeners are called in the order they were added. The same listener may be added more than
	 * once.
	 */
	private final Deque<Consumer<StreamerMessage>> listeners = new ArrayDeque<>();

	private final String destination;

	private final String id;

	public StompSubscription(
			String topic,
			String id) {
		this.destination = topic;
		this.id = id;
	}

	/**
	 * Add a new listener of the messages for this subscription.
	 *
	 * @param listener function that receives messages
	 * @return <code>this</code> instance for call chaining
	 * @see #removeListener(Consumer)
	 */
	public StompSubscription addListener(Consumer<StreamerMessage> listener) {
		listeners.add(listener);
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof StompSubscription)) {
			return false;
		}
		StompSubscription that = (StompSubscription) obj;
		return Objects.equals(id, that.id);
	}

	/**
	 * An exception thrown by a listener stops later listeners.
	 */
	void fire(StreamerMessage message) {
		for (Consumer<StreamerMessage> listener : listeners) {
			listener.accept(message);
		}
	}

	public String getDestination() {
		return destination;
	}

	public String getId() {
		return id;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

	/**
	 * @param listener a previously added listener or <code>null</code>
	 * @return <code>true</code> if an instance of <code>listener</code> was removed
	 * @see #addListener(Consumer)
	 */
	public boolean removeListener(Consumer<StreamerMessage> listener) {
		// Removes only the first occurrence of the listener.
		return listeners.remove(listener);
	}
}
