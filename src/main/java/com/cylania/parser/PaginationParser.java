/*
 * Copies the pagination block's six integer counts and offsets and its three link strings onto a
 * Pagination object, reading hyphenated keys.
 */
package com.cylania.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.util.Pagination;
import com.cylania.util.RequestStateParser;

public class PaginationParser implements RequestStateParser<Pagination, SourceHelper> {

  /**
   * Shared instance; the parser keeps no state, so PaginatedResponseParser reuses it for every
   * response.
   */
  public static final PaginationParser INSTANCE = new PaginationParser();
  
  @Override
  public void parse(Pagination pagination, SourceHelper helper) {
    pagination.setTotalItems(helper.getInt("total-items"));
    pagination.setCurrentItemCount(helper.getInt("current-item-count"));
    pagination.setPerPage(helper.getInt("per-page"));
    pagination.setItemOffset(helper.getInt("item-offset"));
    pagination.setPageOffset(helper.getInt("page-offset"));
    pagination.setTotalPages(helper.getInt("total-pages"));
    pagination.setNextLink(helper.getString("next-link"));
    pagination.setPreviousLink(helper.getString("previous-link"));
    pagination.setPagingLinkTemplate(helper.getString("paging-link-template"));
  }
}
