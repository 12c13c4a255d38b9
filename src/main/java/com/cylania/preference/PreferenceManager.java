/*
 * Keeps namespaced preferences in step with a PreferenceService. start() builds a
 * PreferenceUpdateState and fetches every non-blob plugin's namespace; when the result arrives on
 * the async task service, each plugin parses its slice and change tracking is switched on. From
 * then on each hasChanges event schedules a debounced doSave(), which sends the changed fields in
 * one save call and each changed blob in its own call, then clears the recorded changes. flush()
 * saves at once, and stop() cancels pending saves and drops the state so a later start() begins
 * again.
 */
package com.cylania.preference;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.net.JsonResponseConverter;
import com.cylania.preference.deser.OptionalSourceHelper;
import com.cylania.preference.model.BlobField;
import com.cylania.preference.model.BlobPreference;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.util.AllRequestState;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;

@Reusable
public class PreferenceManager {
    /**
     * Retry limit handed to asyncRetryWrapped for the initial namespace fetch.
     */
    private static final int MAX_FETCH_TRIES = 3;
    /**
     * Debounce delay given to the run loop, so a burst of edits within it leads to one doSave
     * call.
     */
    public static final long SAVE_TIMEOUT = 3000;

    private final AsyncTaskService asyncTaskService;
    private final PreferenceService preferenceService;
    private final Debounce saveDebounce;
    /**
     * Schedules the debounced save rather than saving directly; it is registered only after the
     * initial state has been parsed.
     */
    private final Observer<ChangeEvent> hasChangeObserver;
    private final Set<PreferenceNamespacePlugin> plugins;
    /**
     * First BlobPreference plugin found, or null if none; with several, the set's iteration order
     * decides. It is not part of the namespace fetch.
     */
    private final PreferenceNamespacePlugin blobPreferencePlugin;
    private final JsonResponseConverter jsonResponseConverter;
    private final DoughLogger logger;
    /**
     * Namespace keys of the non-blob plugins, sent together in one fetch.
     */
    private final Set<String> namespaces;

    /**
     * True once handleResponse has registered hasChangeObserver, telling stop() whether there is
     * an observer to remove.
     */
    private boolean initialStateFetched = false;
    /**
     * Null before start() and after stop(), which doSave, handleResponse and stop treat as nothing
     * to do.
     */
    private PreferenceUpdateState updateState;

    @Inject
    public PreferenceManager(
            RunLoop runLoop,
            AsyncTaskService asyncTaskService,
            PreferenceService preferenceService,
            Set<PreferenceNamespacePlugin> plugins,
            DoughLoggerFactory loggerFactory,
            JsonResponseConverter jsonResponseConverter) {
        this.asyncTaskService = asyncTaskService;
        this.preferenceService = preferenceService;
        this.saveDebounce = runLoop.debounce(SAVE_TIMEOUT, (Runnable) this::doSave);
        this.hasChangeObserver = event -> saveDebounce.schedule();

        this.plugins = plugins.stream()
                .filter(plugin -> !(plugin instanceof BlobPreference))
                .collect(Collectors.toSet());

        this.blobPreferencePlugin = plugins.stream()
                .filter(plugin -> plugin instanceof BlobPreference)
                .findFirst()
                .orElse(null);

        this.logger = loggerFactory.getLogger(getClass());
        this.jsonResponseConverter = jsonResponseConverter;

        this.namespaces = new HashSet<>(this.plugins.size());
        // Two distinct plugin objects that do not compare equal but return the same key would
        // parse the same slice, so construction throws IllegalStateException instead.
        for (PreferenceNamespacePlugin plugin : this.plugins) {
            String namespace = plugin.getNamespaceKey();
            if (namespaces.contains(namespace)) {
                throw new IllegalStateException("Namespace already used: " + namespace);
            }
            namespaces.add(namespace);
        }
    }

    private void handleResponse(OptionalSourceHelper helper) {
        // A response arriving after stop() has nulled the state is dropped.
        if (updateState == null) return;

        // Plugins parse while ignoreChanges is still true, so loading stored values is not
        // recorded as an edit.
        for (PreferenceNamespacePlugin plugin : plugins) {
            plugin.acceptInitialState(updateState, helper);
        }

        initialStateFetched = true;
        // The observer is added before tracking is switched on, so the first real edit already
        // schedules a save.
        updateState.addBeforeObserver(PreferenceUpdateState.Property.hasChanges, hasChangeObserver);
        updateState.setIgnoreChanges(false);
    }

    private boolean hasBlobPreferencePlugin() {
        return blobPreferencePlugin != null;
    }

    protected RequestState doSave() {
        if (updateState == null) {
            return RequestState.success();
        }

        if (!updateState.hasChanges()) {
            return RequestState.success();
        }

        List requests = new ArrayList<>();

        // E.g. two changed flags and one changed blob make two requests: one save and one
        // saveBlob.
        if (!updateState.getUpdatedFields().isEmpty()) {
            requests.add(preferenceService.save(updateState.getUpdatedFields()));
        }

        if (!updateState.getUpdatedBlobFields().isEmpty()) {
            for (BlobField blobField : updateState.getUpdatedBlobFields()) {
                requests.add(preferenceService.saveBlob(blobField));
            }
        }

        // Changes are cleared once the requests are issued, not when they finish, so later edits
        // form a new batch.
        updateState.clear();
        return AllRequestState.from(requests);
    }

    public RequestState flush() {
        // Cancels the pending debounced save so the current batch is sent now instead.
        saveDebounce.cancel();
        return doSave();
    }

    public PreferenceUpdateState getUpdateState() {
        return updateState;
    }

    public RequestState start() {
        // Calling start() again while running returns success without fetching.
        if (updateState != null) {
            return RequestState.success();
        }

        updateState = new PreferenceUpdateState();
        updateState.setIgnoreChanges(true);

        WrappedRequestState<OptionalSourceHelper> wrappedRequestState = new WrappedRequestState<>();
        // Both callbacks run on asyncTaskService; after a failed fetch an empty JSON object stands
        // in, so handleResponse still runs.
        asyncTaskService.asyncRetryWrapped(MAX_FETCH_TRIES, () -> preferenceService.fetch(namespaces))
                .thenAcceptAsync(wrappedRequestState::setLoaded, asyncTaskService)
                .onErrorAsync(error -> {
                    logger.warn("Failed to fetch preferences, initializing empty preferences");
                    wrappedRequestState.setLoaded(new OptionalSourceHelper(jsonResponseConverter.convert("{}")));
                }, asyncTaskService);

        // The blob plugin is set up at once with a null helper and blob tracking off, without
        // waiting for the fetch.
        if (hasBlobPreferencePlugin()) {
            updateState.setIgnoreBlobChanges(true);
            blobPreferencePlugin.acceptInitialState(updateState, null);
        }

        // Completes only after handleResponse has run.
        return wrappedRequestState.thenAcceptAsync(this::handleResponse, asyncTaskService);
    }

    public void stop() {
        if (updateState == null) return;

        saveDebounce.cancel();
        if (initialStateFetched) {
            updateState.removeBeforeObserver(PreferenceUpdateState.Property.hasChanges, hasChangeObserver);
        }
        initialStateFetched = false;
        updateState = null;
    }
}
