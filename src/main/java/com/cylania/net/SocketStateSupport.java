/*
 * Tracks a socket's lifecycle and notifies the observers registered under each State key.
 * Subclasses call the trigger methods, and each one sets currentState before it notifies, so
 * observers that read the state see the new value. Close events carry the code and reason, and
 * error events carry the throwable. Open events are plain Events.
 */
package com.cylania.net;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;

/**
 * Track websocket events.
 */
public abstract class SocketStateSupport {
	public static class CloseEvent extends Event {
		private final int code;
		private final String reason;

		public CloseEvent(Object source, int code, String reason) {
			super(source, State.CLOSE);
			this.code = code;
			this.reason = reason;
		}

		public int getCode() {
			return code;
		}

		public String getReason() {
			return reason;
		}
	}

	public static class ErrorEvent extends Event {
		private final Throwable error;

		public ErrorEvent(Object source, Throwable error) {
			super(source, State.ERROR);
			this.error = error;
		}

		public Throwable getError() {
			return error;
		}
	}

	/**
	 * NONE is the state before any trigger method has run.
	 */
	public enum State implements Key {
		NONE, OPEN, CLOSE, ERROR;
	}

	/**
	 * Observers are keyed by State, so each one hears only the events whose key matches its
	 * registration.
	 */
	protected final ObserverRegistry<Event> stateObserverRegistry = new ObserverRegistry<>(SocketStateSupport.class.getSimpleName());
	protected State currentState = State.NONE;

	public abstract boolean isClosed();

	public Observer<Event> registerSocketStateObserver(State state, Observer<Event> observer) {
		return stateObserverRegistry.add(state, observer);
	}

	protected void triggerSocketClosed(Object source, int code, String reason) {
		currentState = State.CLOSE;
		stateObserverRegistry.trigger(new CloseEvent(source, code, reason));
	}

	protected void triggerSocketError(Object source, Throwable throwable) {
		currentState = State.ERROR;
		stateObserverRegistry.trigger(new ErrorEvent(source, throwable));
	}

	protected void triggerSocketOpen(Object source) {
		currentState = State.OPEN;
		// Passes currentState, which was just set to OPEN, as the event key.
		stateObserverRegistry.trigger(new Event(source, currentState));
	}

	public void unregisterSocketStateObserver(State state, Observer<Event> observer) {
		stateObserverRegistry.remove(state, observer);
	}
}
