/*
 * Gives generic read access to a remote collection through TwHttpClient. Each call builds a path
 * array from the base paths, optional extra segments and sometimes a record id, then lets the
 * client fill a container using the shared parser. The parser writes response data into existing
 * objects, while creator builds new ones for list responses. Objects are updated in place and
 * returned, so callers keep their own references.
 */
package com.cylania.tw.dao;

import com.cylania.boule.BouleArray;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.RequestParameters;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;
import com.cylania.util.WrappedRequestState;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import tasty.common.util.ArrayUtil;

public class TwReadOnlyDao<T> {
    protected final TwHttpClient twHttpClient;
    /**
     * The leading path segments for every request. createPath returns this array itself when no
     * extra segments are given, so callers must not change its contents.
     */
    protected final String[] basePaths;
    protected final TwDaoAdapter<T> daoAdapter;
    protected final RequestStateParser<T, SourceHelper> parser;

    /**
     * The single path becomes a one-element basePaths array through the varargs constructor.
     */
    public TwReadOnlyDao(TwHttpClient twHttpClient, String path, TwDaoAdapter<T> daoAdapter,
                         RequestStateParser<T, SourceHelper> parser) {
        this(twHttpClient, daoAdapter, parser, path);
    }


    public TwReadOnlyDao(TwHttpClient twHttpClient, TwDaoAdapter<T> daoAdapter,
                         RequestStateParser<T, SourceHelper> parser, String... basePaths) {
        this.twHttpClient = twHttpClient;
        this.basePaths = basePaths;
        this.daoAdapter = daoAdapter;
        this.parser = parser;
    }

    public ArrayProxy<T> index(Function<SourceHelper, T> creator, String... paths) {
        ArrayProxy<T> result = new ArrayProxy<>();
        String[] fullPath = createPath(paths);
        twHttpClient.index(result, parser, creator, fullPath);
        return result;
    }

    /**
     * Refreshes the given object
     *
     * @param t
     *         the object to refresh
     *
     * @return the original object with any changed properties
     */
    public T manualRefresh(T t, String... paths) {
        // The path is base paths, then the id, then the extra segments. The request state of t is
        // not reset here, unlike in refresh.
        String id = daoAdapter.extractId(t);
        String[] path = createIdPathSuffix(id, paths);
        twHttpClient.show(t, parser, path);
        return t;
    }

    /**
     * Refreshes the given object asynchronously
     *
     * @param t
     *         the object to refresh
     *
     * @return the request state that completes with the original object
     */
    public WrappedRequestState<T> manualRefreshAsync(T t, String... paths) {
        return manualRefreshAsync(new RequestParameters(), t, paths);
    }

    /**
     * Refreshes the given object
     *
     * @param requestParameters
     *         the parameters for the request creation
     * @param t
     *         the object to refresh
     *
     * @return the updated object
     */
    public T manualRefresh(RequestParameters requestParameters, T t, String... paths) {
        String id = daoAdapter.extractId(t);
        String[] path = createIdPathSuffix(id, paths);
        twHttpClient.show(requestParameters, t, parser, path);
        return t;
    }

    /**
     * Refreshes the given object asynchronously
     *
     * @param t
     *         the object to refresh
     *
     * @return the request state that completes with the original object
     */
    public WrappedRequestState<T> manualRefreshAsync(RequestParameters requestParameters, T t, String... paths) {
        // t is changed only once the response arrives, and the returned state then yields that
        // same t. Its request state is not reset first.
        String id = daoAdapter.extractId(t);
        String[] path = createIdPathSuffix(id, paths);
        return twHttpClient.showAsync2Parse(requestParameters, path)
                .thenApply(helper -> {
                    parser.parse(t, helper);
                    return t;
                });
    }

    public <C extends ArrayProxyMap<String, T>> C index(Function<SourceHelper, T> creator, C list, String... paths) {
        return index(new RequestParameters(), creator, list, paths);
    }

    public <C extends ArrayProxyMap<String, T>> C index(RequestParameters requestParameters,
                                                        Function<SourceHelper, T> creator, C map, String... paths) {
        String[] path = createPath(paths);
        // The reset comes before the client call, so it cannot clear state the client sets for
        // this request.
        map.resetRequestState();
        twHttpClient.index(requestParameters, map, parser, creator, path);
        return map;
    }

    /**
     * Puts the extra segments first: base {accounts}, path {x, y} and id 42 give {x, y, accounts,
     * 42}. With no extra segments the result is {accounts, 42}.
     */
    public String[] createIdPath(String id, String[] path) {
        if (!ArrayUtil.isNotEmpty(path)) {
            return ArrayUtil.concat(basePaths, new String[]{id});
        }

        int pathLength = path.length;
        int length = pathLength + basePaths.length + 1;
        String[] fullPath = Arrays.copyOf(path, length);
        System.arraycopy(basePaths, 0, fullPath, pathLength, basePaths.length);
        fullPath[fullPath.length - 1] = id;
        return fullPath;
    }

    /**
     * Puts the extra segments after the id: base {accounts}, path {x, y} and id 42 give {accounts,
     * 42, x, y}. The refresh methods use this order, whereas TwReadWriteDao's delete, patch and
     * update use createIdPath.
     */
    public String[] createIdPathSuffix(String id, String[] path) {
        if (!ArrayUtil.isNotEmpty(path)) {
            return ArrayUtil.concat(basePaths, new String[]{id});
        }

        int pathLength = path.length;
        int length = basePaths.length + pathLength + 1;
        String[] fullPath = Arrays.copyOf(basePaths, length);
        fullPath[basePaths.length] = id;
        System.arraycopy(path, 0, fullPath, basePaths.length + 1, pathLength);
        return fullPath;
    }

    /**
     * Returns the basePaths field itself, not a copy, when there are no extra segments. Otherwise
     * it returns a new array of the base paths followed by the extra ones.
     */
    public String[] createPath(String[] path) {
        if (!ArrayUtil.isNotEmpty(path)) {
            return basePaths;
        }
        return ArrayUtil.concat(basePaths, path);
    }

    /**
     * The caller's list and the parameters are set on the response before paginate runs, so the
     * client fills the caller's own list.
     */
    public <C extends List<T>> PaginatedResponse<T> pagination(RequestParameters requestParameters,
                                                               Function<SourceHelper, T> creator, C list,
                                                               String... paths) {
        String[] fullPath = createPath(paths);
        PaginatedResponse<T> result = new PaginatedResponse<>();
        result.setItems(list);
        result.setRequestParameters(requestParameters);
        twHttpClient.paginate(requestParameters, result, parser, creator, fullPath);
        return result;
    }

    /**
     * Refreshes this object
     *
     * @return this object with any different properties
     */
    public T refresh(T t, String... paths) {
        // The reset runs before the id-based manualRefresh, so earlier request state is cleared
        // first. Objects that are not a RequestState go straight to the request.
        if (t instanceof RequestState) {
            ((RequestState) t).resetRequestState();
        }

        return manualRefresh(t, paths);
    }

    /**
     * Shows the given object
     *
     * @param t
     *         the object to show
     *
     * @return this object with any different properties
     */
    public T show(T t, String... paths) {
        // Unlike the refresh methods, no id is added: the request goes to the base paths plus the
        // extra segments only.
        String[] fullPath = createPath(paths);

        if (t instanceof RequestState) {
            ((RequestState) t).resetRequestState();
        }

        twHttpClient.show(t, parser, fullPath);
        return t;
    }

    /**
     * Fills requestState from the response without resetting it first, unlike the map overload of
     * index.
     */
    public <R extends RequestState & BouleArray<T>> void updateIndex(RequestParameters requestParameters, R requestState,
                                                                     Function<SourceHelper, T> creator,
                                                                     String... paths) {
        String[] fullPath = createPath(paths);
        twHttpClient.index(requestParameters, requestState, parser, creator, fullPath);
    }
}
