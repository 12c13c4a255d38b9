/*
 * Remote access to stored preferences: fetching namespaces or one blob, saving changed fields
 * together, and saving one blob field per call.
 */
package com.cylania.preference;

import com.cylania.preference.deser.OptionalSourceHelper;
import com.cylania.preference.model.BlobField;
import com.cylania.preference.model.Field;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.Collection;
import java.util.Set;

public interface PreferenceService {
    /**
     * PreferenceManager passes all of its namespace keys in a single call.
     */
    WrappedRequestState<OptionalSourceHelper> fetch(Collection<String> namespaces);
    WrappedRequestState<OptionalSourceHelper> fetchBlob(String id);
    RequestState save(Set<Field<?>> fields);
    WrappedRequestState<OptionalSourceHelper> saveBlob(BlobField blobField);
}
