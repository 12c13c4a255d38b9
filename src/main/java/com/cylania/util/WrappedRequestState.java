/*
 * Adds a typed result value to RequestState and builds chains of dependent requests on top of
 * complete listeners. Each chaining method creates a fresh result request and registers a listener
 * on its source. On completion it either copies the source's error state into the result through
 * syncWithAnotherRequest, or runs the given step and marks the result loaded with its output.
 * Async variants run the same step through a caller-supplied executor, while the plain ones run it
 * inside the listener. thenCompose lets a step return another request whose eventual state is
 * copied into the chained result.
 */
package com.cylania.util;

import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;

import tasty.common.util.TextCase;

public class WrappedRequestState<T> extends RequestState {
	private T value;

	/**
	 * Error states pass straight through without calling function; with a successful value 2 and
	 * function x -> x * 10, the result becomes loaded with 20.
	 */
	public static <T, R> WrappedRequestState<R> onSuccessApply(final WrappedRequestState<T> request, final Function<T, R> function) {
		final WrappedRequestState<R> result = new WrappedRequestState<>();
		request.addCompleteListener(new CompleteListener() {
			@Override
			public void onComplete(final RequestState state) {
				if (request.isError()) {
					// Do transition of RequestState as well
					result.syncWithAnotherRequest(request);
				} else {
					result.setLoaded(function.apply(request.getValue()));
				}
			}
		});
		return result;
	}

	/**
	 * Both the error copy and the function run on executor after the source completes, so the
	 * result changes state on the executor's thread.
	 */
	public static <T, R> WrappedRequestState<R> onSuccessApply(final WrappedRequestState<T> request, final Function<T, R> function, final Executor executor) {
		final WrappedRequestState<R> result = new WrappedRequestState<>();
		request.addCompleteListener(new CompleteListener() {
			@Override
			public void onComplete(final RequestState state) {
				executor.execute(() -> {
					if (request.isError()) {
						result.syncWithAnotherRequest(request);
					} else {
						result.setLoaded(function.apply(request.getValue()));
					}
				});
			}
		});
		return result;
	}

	/**
	 * The result carries no value: it is loaded with null once acceptor has run, and it copies the
	 * source's error otherwise.
	 */
	public static <T> WrappedRequestState<Void> onSuccessAccept(final WrappedRequestState<T> request, final Consumer<T> acceptor) {
		final WrappedRequestState<Void> result = onSuccessApply(request, new Function<T, Void>() {
			@Override
			public Void apply(final T value) {
				if (!request.isError()) {
					acceptor.accept(request.getValue());
				}
				return null;
			}
		});
		return result;
	}

	/**
	 * Builds a request that is already in the error state; T is unconstrained because no value is
	 * ever set.
	 */
	public static <T> WrappedRequestState<T> wrappedError(final String errorMessage) {
		final WrappedRequestState<T> result = new WrappedRequestState<>();
		result.setErrorMessage(errorMessage);
		return result;
	}

	/**
	 * Because state is a plain RequestState, the error branch resolves to the inherited
	 * syncWithAnotherRequest overload rather than the typed one below.
	 */
	public static WrappedRequestState<Void> wrappedLegacy(final RequestState request) {
		final WrappedRequestState<Void> result = new WrappedRequestState<>();
		request.addCompleteListener(new CompleteListener() {
			@Override
			public void onComplete(final RequestState state) {
				if (state.isError()) {
					// Do transition of RequestState as well
					result.syncWithAnotherRequest(state);
				} else {
					result.setLoaded(null);
				}
			}
		});
		return result;
	}

	/**
	 * Like wrappedLegacy, but on success the value is the source request itself, so later steps
	 * can read from it.
	 */
	public static <T extends RequestState> WrappedRequestState<T> wrappedLegacyWithType(final T request) {
		final WrappedRequestState<T> result = new WrappedRequestState<>();
		request.addCompleteListener(new CompleteListener() {
			@Override
			public void onComplete(final RequestState state) {
				if (state.isError()) {
					// Do transition of RequestState as well
					result.syncWithAnotherRequest(state);
				} else {
					result.setLoaded(request);
				}
			}
		});
		return result;
	}

	public static <T> WrappedRequestState<T> wrappedSuccess(final T value) {
		final WrappedRequestState<T> result = new WrappedRequestState<>();
		result.setLoaded(value);
		return result;
	}

	public T getValue() {
		return value;
	}

	/**
	 * Runs callback on the completing thread via Runnable::run and returns this so further
	 * handlers can be chained on the same request.
	 */
	public WrappedRequestState<T> onError(final Consumer<RequestState> callback) {
		return this.onErrorAsync(callback, Runnable::run);
	}

	/**
	 * Only error completions reach callback, and the listener is added to this request rather than
	 * to a new one.
	 */
	public WrappedRequestState<T> onErrorAsync(final Consumer<RequestState> callback, final Executor executor) {
		addCompleteListener(new CompleteListener() {
			@Override
			public void onComplete(final RequestState request) {
				if (request.isError()) {
					executor.execute(() -> callback.accept(request));
				}
			}
		});

		return this;
	}

	/**
	 * Stores the value first and then marks the request loaded, so the value is in place once the
	 * loaded state is set.
	 */
	public void setLoaded(final T value) {
		setValue(value);
		setLoaded();
	}


	public void setValue(final T value) {
		this.value = value;
	}

	/**
	 * The status code is always copied; after that the first matching case wins: error message,
	 * then error flag, then loaded with the value, and otherwise the completed flag.
	 */
	public void syncWithAnotherRequest(final WrappedRequestState<T> anotherRequest) {
		if (anotherRequest == this) throw new IllegalStateException("Cannot sync with self");

		// Sync status code
		this.setStatusCode(anotherRequest.getStatusCode());

		// Sync status
		if (TextCase.hasText(anotherRequest.getErrorMessage())) {
			this.setErrorMessage(anotherRequest.getErrorMessage());
		} else if (anotherRequest.isError()) {
			this.setError(anotherRequest.isError());
		} else if (anotherRequest.isLoaded()) {
			this.setLoaded(anotherRequest.getValue());
		} else {
			this.setCompleted(anotherRequest.isCompleted());
		}
	}

	public WrappedRequestState<Void> thenAccept(final Consumer<T> consumer) {
		return onSuccessAccept(this, consumer);
	}

	/**
	 * Unlike thenAccept, both branches run on executor, and the result is marked loaded only after
	 * consumer returns.
	 */
	public WrappedRequestState<Void> thenAcceptAsync(final Consumer<T> consumer, final Executor executor) {
		final WrappedRequestState<Void> result = new WrappedRequestState<>();
		final WrappedRequestState<T> request = this;
		addCompleteListener(new CompleteListener() {
			@Override
			public void onComplete(final RequestState state) {
				executor.execute(() -> {
					if (request.isError()) {
						result.syncWithAnotherRequest(request);
					} else {
						consumer.accept(request.getValue());
						result.setLoaded(null);
					}
				});
			}
		});
		return result;
	}

	public <R> WrappedRequestState<R> thenApply(final Function<T, R> function) {
		return onSuccessApply(this, function);
	}

	public <R> WrappedRequestState<R> thenApplyAsync(final Function<T, R> function, final Executor executor) {
		return onSuccessApply(this, function, executor);
	}

	/**
	 * The destination completes only when the request returned by composer completes; source
	 * errors skip composer and are copied straight over.
	 */
	public <R> WrappedRequestState<R> thenCompose(final Composer<T, R> composer) {
		// Raw type so that the WrappedRequestState overload of syncWithAnotherRequest is used
		final WrappedRequestState destRequest = new WrappedRequestState<>();
		final WrappedRequestState<T> srcRequest = this;
		srcRequest.addCompleteListener(new CompleteListener() {
			@Override
			public void onComplete(final RequestState state) {
				if (srcRequest.isError()) {
					destRequest.syncWithAnotherRequest(srcRequest);
				} else {
					composer.apply(srcRequest.getValue()).thenSyncWith(destRequest);
				}
			}
		});
		return destRequest;
	}

	/**
	 * Wraps the RequestState from composer with wrappedLegacy so the chained result is a Void
	 * request that finishes with it.
	 */
	public WrappedRequestState<Void> thenComposeLegacy(final ComposerLegacy<T> composer) {
		return thenCompose((val) -> {
			return wrappedLegacy(composer.apply(val));
		});
	}

	/**
	 * Copies this request's final state into sink once, when this request completes.
	 */
	public void thenSyncWith(final WrappedRequestState<T> sink) {
		final WrappedRequestState<T> srcRequest = this;
		srcRequest.addCompleteListener(new CompleteListener() {
			@Override
			public void onComplete(final RequestState state) {
				sink.syncWithAnotherRequest(srcRequest);
			}
		});
	}

	@Override
	public String toString() {
		// Prints only the value, not the status.
		return "WrappedRequestState{" + value +
				'}';
	}


	/**
	 * Step for thenCompose that starts the next request from a successful value.
	 */
	public static interface Composer<T, R> {
		WrappedRequestState<R> apply(T value);
	}

	/**
	 * Step for thenComposeLegacy that returns an untyped RequestState.
	 */
	public static interface ComposerLegacy<T> {
		RequestState apply(T value);
	}
}
