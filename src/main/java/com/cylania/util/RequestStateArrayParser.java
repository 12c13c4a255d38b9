/*
 * Narrows RequestStateParser to fill request states from a SourceArrayHelper.
 */
package com.cylania.util;

import com.cylania.mapping.SourceArrayHelper;

public interface RequestStateArrayParser<T extends RequestState> extends RequestStateParser<T, SourceArrayHelper> {
    /**
     * @exclude
     */
    @Override
    void parse(T request, SourceArrayHelper helper);
}
