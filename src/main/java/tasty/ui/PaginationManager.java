/*
 * Base class for lists loaded page by page. Subclasses supply the fetch calls, the wording of the
 * description and the handling of each page; this class tracks loading, the current pagination,
 * the error message and a description built from them. loadFirstPage resets all state and starts a
 * new fetch. loadNextPage goes on from the last response only when it has finished loading and is
 * not the last page. Completion listeners compare each result with the paginatedResponse field and
 * drop any request that has been replaced, and a run-loop updater rebuilds the description
 * whenever pagination, error message or loading changes.
 */
package tasty.ui;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;
import com.cylania.util.RequestState;

import java.util.function.BiConsumer;

import tasty.common.util.TextCase;
import tasty.runloop.RunLoop;

public abstract class PaginationManager<T> extends BouleObject {
	public static enum Property implements Key {
		loading, pagination, errorMessage, description
	}

	/**
	 * The latest request. Each load replaces it and loadFirstPage first sets it to null;
	 * completion listeners compare against it to spot results that have been replaced.
	 */
	protected PaginatedResponse<T> paginatedResponse;
	
	private final BouleBooleanProperty loading = new BouleBooleanProperty(this, Property.loading);

	private final BouleReadOnlyWrapperProperty<Pagination> pagination = new BouleReadOnlyWrapperProperty<Pagination>(this, Property.pagination);

	private final BouleReadOnlyWrapperProperty<String> errorMessage = new BouleReadOnlyWrapperProperty<String>(this, Property.errorMessage);

	private final BouleReadOnlyWrapperProperty<String> description = new BouleReadOnlyWrapperProperty<String>(this, Property.description);

	/**
	 * Total item count reported by the first page; -1 means not yet known, or the first page
	 * failed. Each later page's total is checked against it.
	 */
	private int lastTotalItems = -1;

	private final BiConsumer<RequestState, PaginatedResponse<T>> onFirstPageLoaded, onNextPageLoaded;

	private final DoughLogger logger;

	public PaginationManager(
			BiConsumer<RequestState, PaginatedResponse<T>> onFirstPageLoaded,
			BiConsumer<RequestState, PaginatedResponse<T>> onNextPageLoaded,
			RunLoop runLoop,
			DoughLoggerFactory loggerFactory) {
		this.onFirstPageLoaded = onFirstPageLoaded;
		this.onNextPageLoaded = onNextPageLoaded;

		this.logger = loggerFactory.getLogger(PaginationManager.class);

		registerForTearDown(	
			RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> setDescription(computeDescription())))
			.on(paginationProperty())
			.on(errorMessageProperty())
			.on(loadingProperty())
			);
	}

	protected String computeDescription() {
		// Loading takes priority over an error, and an error over the count. Example: pagination
		// with offset 20 and 10 current items gives "30 " followed by the subclass's word for 30.
		if(getPagination() == null || isLoading()) {
			// no pagination yet or still loading
			return "Loading...";
		}
		if(!TextCase.isBlank(getErrorMessage())) {
			return getErrorMessage();
		}
		int c = visibleCount();
		// With no visible items the description is empty rather than "0 …".
		if(c==0) {
			return "";
		}

		return c + " " + getPluralizedDescription(c);
	}

	public ReadOnlyProperty<String> descriptionProperty() {
		return description.getReadOnlyProperty();
	}

	public ReadOnlyProperty<String> errorMessageProperty() {
		return errorMessage.getReadOnlyProperty();
	}

	protected abstract PaginatedResponse<T> fetchFirstPage();

	protected abstract PaginatedResponse<T> fetchNextPage();

	public String getDescription() {
		return description.get();
	}

	public String getErrorMessage() {
		return errorMessage.get();
	}

	public Pagination getPagination() {
		return pagination.get();
	}

	protected abstract String getPluralizedDescription(int count);

	protected abstract void handleNextPageComplete(PaginatedResponse<T> response);

	public boolean isLoading() {
		return loadingProperty().getValue();
	}

	public void loadFirstPage() {
		paginatedResponse = null;
		lastTotalItems = -1;

		// Clearing the properties before fetching means observers see the empty state even if
		// fetchFirstPage returns null.
		loading.setValue(false);
		pagination.set(null);
		errorMessage.set(null);

		paginatedResponse = fetchFirstPage();
		// Nothing to load: loading stays false and the state stays cleared.
		if(paginatedResponse == null) {
			return;
		}
		loading.setValue(true);
		paginatedResponse.addCompleteListener(requestState -> {
			// The field is set to null only at the start of loadFirstPage, so in that case this
			// result is ignored apart from clearing loading.
			if(paginatedResponse==null) {
				// we've been abandoned
				loading.setValue(false);
				return;
			}
			// Only the current request's result is applied; loading is cleared in either case.
			if(requestState==paginatedResponse) {
				if(paginatedResponse.isLoaded()) {
					lastTotalItems = paginatedResponse.getPagination().getTotalItems();
					onFirstPageComplete(paginatedResponse);
					onFirstPageLoaded.accept(requestState, paginatedResponse);
					pagination.set(paginatedResponse.getPagination());
				} else {
					lastTotalItems = -1;
					onFirstPageComplete(paginatedResponse);
					onFirstPageLoaded.accept(requestState, paginatedResponse);
					pagination.set(paginatedResponse.getPagination());
					errorMessage.set(paginatedResponse.getErrorMessage());
				}
			}
			loading.setValue(false);
		});
	}

	public RequestState loadNextPage() {
		if(paginatedResponse == null) {
			return RequestState.error("No next page");
		}
		if(paginatedResponse.isLastPage()) {
			return RequestState.error("No next page");
		}
		// The previous page must have loaded, so there is at most one next-page request in flight
		// at a time.
		if(!paginatedResponse.isLoaded()) {
			return RequestState.error("Previous request still loading");
		}
		PaginatedResponse<T> previousResponse = paginatedResponse;
		paginatedResponse = fetchNextPage();
		if(paginatedResponse == null) {
			return RequestState.error("No next page");
		}

		// With pagination null, computeDescription shows "Loading..." and totalCount and
		// visibleCount give 0 until the page arrives.
		pagination.set(null);

		paginatedResponse.addCompleteListener(requestState -> {
			// A later reload or refresh has replaced this request; drop its answer.
			if(requestState!=paginatedResponse) {
				return;
			}
			if(requestState.isLoaded()) {
				// Example: the first page reported 100 items in total; if this page reports 101,
				// refresh() is called instead of adding the page.
				if(paginatedResponse.getPagination().getTotalItems()!=lastTotalItems) {
					// the total changed, so restart from page 1
					refresh();
				} else {
					handleNextPageComplete(paginatedResponse);
					onNextPageLoaded.accept(requestState, paginatedResponse);
					pagination.set(paginatedResponse.getPagination());
				}
			} else {
				logger.warn("Failed to load next page {}", requestState.getDetailedStatus());
				// Puts back the previous response and its pagination, so a later loadNextPage asks
				// for the same page again.
				paginatedResponse = previousResponse;
				pagination.set(previousResponse.getPagination());
				errorMessage.set(requestState.getErrorMessage());
			}
		});

		// Returns the new request itself so the caller can follow its completion.
		return paginatedResponse;
	}

	public BouleBooleanReadOnlyProperty loadingProperty() {
		return loading.getReadOnlyProperty();
	}

	protected abstract void onFirstPageComplete(PaginatedResponse<T> response);

	public ReadOnlyProperty<Pagination> paginationProperty() {
		return pagination.getReadOnlyProperty();
	}

	public abstract void refresh();

	protected void setDescription(String description) {
		this.description.set(description);
	}

	public int totalCount() {
		Pagination pagination = getPagination();
		if(pagination==null) {
			return 0;
		}
		return pagination.getTotalItems();
	}

	public int visibleCount() {
		Pagination pagination = getPagination();
		if(pagination==null) {
			return 0;
		}
		// Items shown so far: offset plus the items on the current page. Example: offset 40 and 20
		// items give 60.
		return pagination.getItemOffset() + pagination.getCurrentItemCount();
	}
}
