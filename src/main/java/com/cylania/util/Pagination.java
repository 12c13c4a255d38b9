package com.cylania.util;

/**
 * Holds the paging state of one request. Page offsets are zero-based, so the last page is
 * totalPages - 1.
 */
public class Pagination {

    private int currentItemCount;

    private int itemOffset;

    private String nextLink;

    private String pagingLinkTemplate;

    private int perPage;

    private int pageOffset;

    private String previousLink;

    private int totalItems;

    private int totalPages;

    public Pagination() {
    }

    /**
     * Item count, link and item offset fields keep their defaults here and are set only through
     * setters.
     */
    public Pagination(int totalItems, int perPage, int pageOffset, int totalPages) {
        this.totalItems = totalItems;
        this.perPage = perPage;
        this.pageOffset = pageOffset;
        this.totalPages = totalPages;
    }

    /**
     * Returns the number of items returned in this request
     */
    public int getCurrentItemCount() {
        return currentItemCount;
    }

    /**
     * Returns the offset of items returned in this request
     */
    public int getItemOffset() {
        return itemOffset;
    }

    /**
     * Returns the url to the next page of items
     */
    public String getNextLink() {
        return nextLink;
    }

    /**
     * Returns the page offset of items returned in this request
     */
    public int getPageOffset() {
        return pageOffset;
    }

    /**
     * Returns the paging link template string
     */
    public String getPagingLinkTemplate() {
        return pagingLinkTemplate;
    }

    /**
     * Returns the number of items per page returned in this request
     */
    public int getPerPage() {
        return perPage;
    }

    /**
     * Returns the url to the previous page of items
     */
    public String getPreviousLink() {
        return previousLink;
    }

    /**
     * Returns the number of total items matching this request
     */
    public int getTotalItems() {
        return totalItems;
    }

    /**
     * Returns the number of total pages of items matching this request
     */
    public int getTotalPages() {
        return totalPages;
    }

    /**
     * True only while pageOffset is below the last index. With 5 pages, offsets 0 to 3 have a next
     * page and 4 does not.
     */
    public boolean hasNextPage() {
        return pageOffset < totalPages - 1;
    }

    public boolean hasPreviousPage() {
        return pageOffset > 0;
    }

    public boolean isFirstPage() {
        return pageOffset == 0;
    }

    /**
     * When totalPages is 0 the last index is -1, so this is false even on page 0.
     */
    public boolean isLastPage() {
        return pageOffset == totalPages - 1;
    }

    /**
     * Stays on the current offset at the end rather than running past the last page.
     */
    public int nextPageOffset() {
        return hasNextPage() ? pageOffset + 1 : pageOffset;
    }


    /**
     * Never drops below the current offset when already on the first page.
     */
    public int previousPageOffset() {
        return hasPreviousPage() ? pageOffset - 1 : pageOffset;
    }

    public void setCurrentItemCount(int currentItemCount) {
        this.currentItemCount = currentItemCount;
    }

    public void setItemOffset(int itemOffset) {
        this.itemOffset = itemOffset;
    }

    public void setNextLink(String nextLink) {
        this.nextLink = nextLink;
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    public void setPagingLinkTemplate(String pagingLinkTemplate) {
        this.pagingLinkTemplate = pagingLinkTemplate;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setPreviousLink(String previousLink) {
        this.previousLink = previousLink;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

}
