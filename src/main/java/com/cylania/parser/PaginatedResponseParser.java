/*
 * Parses a paged list response into a PaginatedResponse. An optional top-level "pagination" block
 * is read by PaginationParser. Each element of data.items is built by the creator function and
 * then filled by the item parser. The caller supplies both functions, so one parser class serves
 * any item type.
 */
package com.cylania.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;
import com.cylania.util.RequestStateParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class PaginatedResponseParser<T> implements RequestStateParser<PaginatedResponse<T>, SourceHelper> {

  private final RequestStateParser<T, SourceHelper> itemParser;
  private final Function<SourceHelper, T> creator;

  @Override
  public void parse(PaginatedResponse<T> toParse, SourceHelper helper) {
    SourceHelper data = helper.getChild("data");
    // Without a "data" child nothing is set, not even pagination, and setLoaded is not called.
    if (data == null) return;

    SourceHelper pagination = helper.getChild("pagination");
    if (pagination != null) {
      Pagination pg = new Pagination();
      PaginationParser.INSTANCE.parse(pg, pagination);
      toParse.setPagination(pg);
    }

    SourceArrayHelper items = data.getArray("items");
    toParse.setItems(parseData(items));
    toParse.setLoaded();
  }

  public PaginatedResponse<T> parse(SourceHelper toParse) {
    PaginatedResponse<T> response = new PaginatedResponse<>();
    parse(response, toParse);
    return response;
  }

  public PaginatedResponseParser(RequestStateParser<T, SourceHelper> parser,
                                 Function<SourceHelper, T> creator) {
    super();
    this.itemParser = parser;
    this.creator = creator;
  }

  private List<T> parseData(SourceArrayHelper array) {
    List<T> list = new ArrayList<>(array.length());
    for (int i=0; i<array.length(); i++) {
      SourceHelper child = array.getChild(i);
      // The creator builds the instance from the child, then itemParser fills it from that same
      // child; list order follows the array.
      T value = creator.apply(child);
      itemParser.parse(value, child);
      list.add(value);
    }
    return list;
  }
}
