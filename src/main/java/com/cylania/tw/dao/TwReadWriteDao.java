package com.cylania.tw.dao;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

import java.util.Objects;

/**
 * Adds writes; T must track request state since every write resets it before sending.
 */
public class TwReadWriteDao<T extends RequestState> extends TwReadOnlyDao<T> {
    protected final JsonObjectSerializer<T> serializer;
    protected final JsonBuilderFactory jsonBuilderFactory;


    public TwReadWriteDao(TwHttpClient twHttpClient, String path, TwDaoAdapter<T> daoAdapter,
                          RequestStateParser<T, SourceHelper> parser, JsonObjectSerializer<T> serializer,
                          JsonBuilderFactory jsonBuilderFactory) {
        super(twHttpClient, path, daoAdapter, parser);
        this.serializer = serializer;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }


    /**
     * Creates a record from the given object
     *
     * @param t
     *         the object to create
     *
     * @return the original object with any changed properties
     */
    public T create(T t, String... paths) {
        // Reset before serializing so the object's state reflects only this request.
        t.resetRequestState();
        JsonObjectBuilder object = jsonBuilderFactory.createObject();
        serializer.serialize(t, object);
        String[] fullPath = createPath(paths);
        twHttpClient.create(object, t, parser, fullPath);
        return t;
    }

    /**
     * Deletes a record for the given object
     *
     * @param t
     *         the object to delete
     *
     * @return the given object
     */
    public T delete(T t, String... paths) {
        String id = daoAdapter.extractId(t);
        // Delete, patch and update need an existing id and throw if it is null.
        Objects.requireNonNull(id);
        t.resetRequestState();
        // Uses the prefix form, so extra segments go before the base paths, unlike refresh.
        String[] fullPath = createIdPath(id, paths);
        twHttpClient.delete(t, parser, fullPath);
        return t;
    }

    /**
     * Patches the expressed properties of the given object
     *
     * @param t
     *         the object to patch
     *
     * @return the updated object
     */
    public T patch(T t, JsonObjectBuilder properties, String... paths) {
        String id = daoAdapter.extractId(t);
        Objects.requireNonNull(id);
        t.resetRequestState();
        String[] fullPath = createIdPath(id, paths);
        // Sends only the given properties, not a full serialization of the object.
        twHttpClient.patch(properties, t, parser, fullPath);
        return t;
    }

    /**
     * Creates or updates this object
     *
     * @return the updated object
     */
    public T save(T t, String... paths) {
        final String id = daoAdapter.extractId(t);
        // A null id means the record does not exist yet, so it is created; otherwise the full
        // object is sent as an update.
        return (id == null) ? create(t, paths) : update(t, paths);
    }

    /**
     * Updates this object
     *
     * @return the original object with any changed properties
     */
    public T update(T t, String... paths) {
        String id = daoAdapter.extractId(t);
        Objects.requireNonNull(id);
        t.resetRequestState();
        JsonObjectBuilder object = jsonBuilderFactory.createObject();
        serializer.serialize(t, object);
        String[] fullPath = createIdPath(id, paths);
        twHttpClient.update(object, t, parser, fullPath);
        return t;
    }
}
