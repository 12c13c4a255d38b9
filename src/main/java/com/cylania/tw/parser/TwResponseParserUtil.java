/*
 * Shared helpers that route a response envelope either to TwErrorParser, when it has an error
 * field, or to a model parser applied to its data field. The variants differ in where the loaded
 * or error state is recorded: on the target itself, on a separate callback, on a new
 * WrappedRequestState, or, for lists, on a callback after each item is created by a factory,
 * parsed and added. parsePaginatedResponse reads the pagination block first and then delegates to
 * parseItems.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.parser.PaginationParser;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Function;

public enum TwResponseParserUtil {
	$;

	public static <T> void parseSingular(
			T target,
			RequestStateParser<T, SourceHelper> parser,
			SourceHelper root
	) {
		// An error is recorded only when target is a RequestState; for any other type an error
		// response changes nothing. On success the parser receives the data field and sets no
		// loaded state here. A missing data field, however, marks a RequestState loaded directly.
		if(root.hasField("error")) {
			if(target instanceof RequestState) {
				TwErrorParser.INSTANCE.parse(((RequestState) target), root);
			}
		}
		else {
			SourceHelper body = root.getChild("data");

			if(body == null) {
				if(target instanceof RequestState)
					((RequestState) target).setLoaded();

			}
			else {
				parser.parse(target, body);
			}
		}
	}

	public static <T> void parseSingular(
			RequestState callback,
			T target,
			RequestStateParser<T, SourceHelper> parser,
			SourceHelper root
	) {
		// Unlike the single-target form, loaded is set on callback after parsing, so the parser
		// need not touch the state itself.
		if(root.hasField("error")) {
			TwErrorParser.INSTANCE.parse(callback, root);
		}
		else {
			SourceHelper body = root.getChild("data");

			if(body == null) {
				// With no body there is nothing to parse, so callback is just marked loaded.
				callback.setLoaded();

			}
			else {
				parser.parse(target, body);
				callback.setLoaded();
			}
		}
	}

	public static WrappedRequestState<SourceHelper> handleResponseAsync(
			SourceHelper root
	) {
		WrappedRequestState<SourceHelper> out =
				new WrappedRequestState<>();

		if(root.hasField("error")) {
			TwErrorParser.INSTANCE.parse(out, root);
		}

		else {
			// A missing data field still counts as success: out is marked loaded with a null body.
			SourceHelper body = root.getChild("data");

			out.setLoaded(body);
		}

		return out;
	}

	public static <T> void parseBlob(
			T target,
			RequestStateParser<T, SourceHelper> parser,
			SourceHelper root
	) {
		// The whole envelope is passed to the parser rather than its data field, and no loaded
		// state is set here.
		if(root.hasField("error")) {
			if(target instanceof RequestState) {
				TwErrorParser.INSTANCE.parse(((RequestState) target), root);
			}
		}
		else {
			parser.parse(target, root);
		}
	}

	public static <T, S extends RequestState> void parseItems(
			Collection<T> target,
			S callback,
			RequestStateParser<T, SourceHelper> parser,
			SourceHelper root,
			Function<SourceHelper, T> fabric
	) {
		if(root.hasField("error")) {
			TwErrorParser.INSTANCE.parse(callback, root);
		}
		else {
			SourceHelper body = root.getChild("data");

			if(body == null) {
				callback.setLoaded();
			}
			else {
				SourceArrayHelper itemsArray = body.getArray("items");

				if(itemsArray == null) {
					callback.setLoaded();

				}
				else {
					final int length = itemsArray.length();
					SourceHelper currentChild;
					T current;

					// fabric creates the item for each array element, and a null result skips that
					// element, so target can end up shorter than the array. Items are added only
					// after they have been parsed.
					for(int i = 0; i < length; i++) {
						currentChild = itemsArray.getChild(i);

						current = fabric.apply(currentChild);

						if(current == null) {
							continue;
						}

						parser.parse(current, currentChild);

						target.add(current);
					}

					// The callback is marked loaded once, only after every item has been added.
					callback.setLoaded();
				}
			}
		}
	}

	public static <T> void parsePaginatedResponse(
			PaginatedResponse<T> target,
			RequestStateParser<T, SourceHelper> parser,
			SourceHelper root,
			Function<SourceHelper, T> fabric
	) {
		SourceHelper paginationHelper =
				root.getChild("pagination");

		if(paginationHelper != null) {
			Pagination pagination = new Pagination();

			PaginationParser.INSTANCE.parse(
					pagination,
					paginationHelper
			);

			target.setPagination(pagination);

			// An existing list is kept and appended to, so calling this again for a further page
			// accumulates items. A new list is pre-sized from the page's current item count.
			if(target.getItems() == null) {
				target.setItems(
						new ArrayList<>(
								pagination.getCurrentItemCount()
						)
				);
			}
		}

		// If there is no pagination and no list, an empty list is set before parsing.
		if(target.getItems() == null) {
			target.setItems(new ArrayList<>());
		}
		// The paginated response itself serves as the callback, so its own state is set to loaded
		// or error.
		parseItems(target.getItems(), target, parser, root, fabric);
	}
}
