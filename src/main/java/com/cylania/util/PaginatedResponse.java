package com.cylania.util;

import com.cylania.net.RequestParameters;

import java.util.List;

/**
 * A page of items plus the parameters needed to request the pages either side of it.
 */
public class PaginatedResponse<T> extends RequestState {
    private Object context;
    private List<T> items;
    private Pagination pagination;
    private RequestParameters requestParameters;

    public Object getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    /** Returns {@link #requestParameters} copied updated with parameters for next page, if this is not the last page
     * @see #isLastPage() */
    public RequestParameters getNextPaginationParams() {
        // Null unless another page exists and the parameters are known. The copy keeps every
        // stored pair and changes only the offset (+1) and the page size.
        if (pagination == null || !pagination.hasNextPage() || requestParameters == null) {
            return null;
        }

        return new RequestParameters(requestParameters.getPairs())
                .setPaginationParams(pagination.getPageOffset() + 1, pagination.getPerPage());
    }

    public Pagination getPagination() {
        return pagination;
    }

    /** Returns {@link #requestParameters} copied updated with parameters for previous page, if this is not the first
     * page
     * @see #isFirstPage() */
    public RequestParameters getPreviousPaginationParams() {
        if (pagination == null || !pagination.hasPreviousPage() || requestParameters == null) {
            return null;
        }

        // Same as the next page, but with the offset reduced by one.
        return new RequestParameters(requestParameters.getPairs())
                .setPaginationParams(pagination.getPageOffset() - 1, pagination.getPerPage());
    }

    /** Returns {@link #requestParameters} copied without any pagination parameters */
    public RequestParameters getRequestParameters() {
        return requestParameters;
    }

    public boolean isFirstPage() {
        // With no pagination the response is treated as one page, so it is both first and last.
        if (pagination == null) {
            return true;
        }

        return pagination.isFirstPage();
    }

    public boolean isLastPage() {
        if (pagination == null) {
            return true;
        }
        return pagination.isLastPage();
    }

    public boolean isPaginated() {
        return pagination != null;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    /** Removes any pagination parameters and store them */
    public void setRequestParameters(RequestParameters requestParameters) {
        // The stored copy never holds pagination parameters; the next and previous methods add
        // them back. A null argument throws NullPointerException.
        this.requestParameters = new RequestParameters(requestParameters.getPairs()).removePaginationParams();
    }
}
