/*
 * Reads and writes user preferences over HTTP through two endpoints. Namespaced preferences use
 * "preferences", where names are converted to kebab case on the way out by DasherizedBuilder and
 * on the way in by DasherizedHelper. Blob preferences use "preferences-blob" followed by the
 * namespace, with a flat builder and no kebab-case wrappers. Every call returns a wrapped state at
 * once, and the chosen parser completes it with the response wrapped as an OptionalSourceHelper.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.RequestParameters;
import com.cylania.preference.PreferenceService;
import com.cylania.preference.deser.FlatSourceBuilder;
import com.cylania.preference.deser.NestedSourceBuilder;
import com.cylania.preference.deser.OptionalSourceHelper;
import com.cylania.preference.model.BlobField;
import com.cylania.preference.model.Field;
import com.cylania.preference.model.Path;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.common.util.TextCase;

@Reusable
public class TwPreferenceService implements PreferenceService
{

    private static final String PATH = "preferences";
    private static final String PATH_BLOB = "preferences-blob";

    /**
     * Wraps the response in DasherizedHelper so reads look up kebab-case names; fetch and save
     * both use it.
     */
    private final RequestStateParser<WrappedRequestState<OptionalSourceHelper>, SourceHelper> parser =
            (state, helper) -> state.setLoaded(new DasherizedHelper(helper));

    /**
     * Wraps blob responses with no kebab-case lookup.
     */
    private final RequestStateParser<WrappedRequestState<OptionalSourceHelper>, SourceHelper> blobParser =
            (state, helper) -> state.setLoaded(new OptionalSourceHelper(helper));

    private final TwHttpClient twHttpClient;
    private final JsonBuilderFactory jsonBuilderFactory;

    @Inject
    public TwPreferenceService(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory)
    {
        this.twHttpClient = twHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }

    @Override
    public WrappedRequestState<OptionalSourceHelper> fetch(Collection<String> namespaces)
    {
        RequestParameters params = new RequestParameters();
        // Each namespace is sent in kebab case as a repeated namespaces[] value.
        params.addAll("namespaces[]", namespaces.stream().map(TextCase::kebabCase).collect(Collectors.toList()));

        WrappedRequestState<OptionalSourceHelper> state = new WrappedRequestState<>();

        twHttpClient.show(params, state, parser, PATH);

        return state;
    }

    @Override
    public WrappedRequestState<OptionalSourceHelper> fetchBlob(String namespace)
    {
        WrappedRequestState<OptionalSourceHelper> state = new WrappedRequestState<>();
        RequestParameters params = new RequestParameters();
        // No query parameters are sent; the namespace is the last path segment.
        twHttpClient.showBlob(params, state, blobParser, PATH_BLOB, namespace);
        return state;
    }

    @Override
    public RequestState save(Set<Field<?>> fields)
    {
        JsonObjectBuilder objBuilder = jsonBuilderFactory.createObject();
        // Every field writes into the same object through this builder, which converts path names
        // to kebab case.
        DasherizedBuilder builder = new DasherizedBuilder(objBuilder);

        for (Field<?> field : fields)
        {
            field.serializeState(builder);
        }

        WrappedRequestState<OptionalSourceHelper> result = new WrappedRequestState<>();

        // Sends all fields in one PATCH, and the response is parsed the same way as a fetch.
        twHttpClient.patch(objBuilder, result, parser, PATH);

        return result;
    }

    @Override
    public WrappedRequestState<OptionalSourceHelper> saveBlob(BlobField field)
    {
        WrappedRequestState<OptionalSourceHelper> result = new WrappedRequestState<>();

        JsonObjectBuilder objBuilder = jsonBuilderFactory.createObject();
        // The flat builder writes the blob's state without kebab-case path names.
        field.serializeState(new FlatSourceBuilder(objBuilder));

        // The key's name() is used as the path segment without case conversion.
        twHttpClient.patch(objBuilder, result, blobParser, PATH_BLOB, field.getKey().name());

        return result;
    }

    /**
     * Converts each nested path segment to kebab case when writing.
     */
    static class DasherizedBuilder extends NestedSourceBuilder
    {
        public DasherizedBuilder(JsonObjectBuilder objBuilder)
        {
            super(objBuilder);
        }

        @Override
        protected String toName(Path path)
        {
            return TextCase.kebabCase(path.name());
        }
    }

    /**
     * Looks up names in kebab case when reading.
     */
    static class DasherizedHelper extends OptionalSourceHelper
    {
        public DasherizedHelper(SourceHelper source)
        {
            super(source);
        }

        @Override
        protected OptionalSourceHelper createSourceHelper(SourceHelper source)
        {
            // Nested sources get the same type, so the kebab-case lookup applies at every level.
            return new DasherizedHelper(source);
        }

        @Override
        protected String getName(String name)
        {
            return TextCase.kebabCase(name);
        }

    }
}
