package com.cylania.util;

import com.cylania.boule.Bouleable;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Syncs a collection of inputs into an {@link ArrayProxyMap}: entries whose keys are already present are
 * updated, entries for new keys are created, updated and handed to a consumer, and entries whose keys no
 * longer appear in the inputs are torn down and removed.
 */
public enum ArrayProxyMapSyncUtil {
    /**
     * Single-constant enum used as a holder for static methods.
     */
    $;

    /**
     * Same as the four-argument variant, adding new entries with {@link ArrayProxyMap#add(Object)}.
     *
     * @param <InputType> generally you don't need this field to be the same or extended from {@code EntryType}
     */
    public static <KeyType, EntryType extends Bouleable, InputType> void syncInputsToMap(ArrayProxyMap<KeyType, EntryType> map, Iterable<InputType> newData, SyncOps<KeyType, EntryType, InputType> syncOps) {
        syncInputsToMap(map, newData, syncOps, map::add);
    }

    public static <KeyType, EntryType extends Bouleable, InputType> void syncInputsToMap(ArrayProxyMap<KeyType, EntryType> map, Iterable<InputType> newData, SyncOps<KeyType, EntryType, InputType> syncOps, Consumer<EntryType> entryConsumer) {
        // Live key set of the map; only read before the removals in the last loop.
        Set<KeyType> previousKeys = map.keySet();
        Set<KeyType> unusedKeys = new HashSet<>(previousKeys);

        for (InputType input : newData) {
            KeyType key = syncOps.getInputKey(input);
            // Inputs without a key are ignored; they neither create entries nor keep existing
            // ones.
            if (key == null)
                continue;

            if (previousKeys.contains(key)) {
                unusedKeys.remove(key);
                syncOps.updateEntry(input, map.findByKey(key));

            } else {
                // New entries are not put into the map here; adding is left to the consumer, which
                // defaults to map::add.
                EntryType createdEntry = syncOps.createEntry(key, map, input);
                syncOps.updateEntry(input, createdEntry);
                entryConsumer.accept(createdEntry);
            }
        }

        // Keys present before the sync and not seen in any input are removed.
        for (KeyType unused : unusedKeys) {
            // tearDown runs before removal while the entry can still be found by key.
            map.findByKey(unused).tearDown();
            map.removeByKey(unused);
        }

    }

    public interface SyncOps<KeyType, EntryType, InputType> {
        KeyType getInputKey(InputType input);

        /**
         * @param container The container that will eventually hold the created entry.
         */
        EntryType createEntry(KeyType key, ArrayProxyMap<KeyType, EntryType> container, InputType input);

        void updateEntry(InputType input, EntryType entry);
    }

    /**
     * Creates the entry as the container would by using {@link ArrayProxyMap#createItem(Object)}.
     *
     * @param <KeyType>
     * @param <EntryType>
     * @param <InputType>
     */
    public static abstract class SimpleSyncOps<KeyType, EntryType, InputType> implements SyncOps<KeyType, EntryType, InputType> {

        @Override
        public EntryType createEntry(KeyType key, ArrayProxyMap<KeyType, EntryType> container, InputType input) {
            return container.createItem(key);
        }

    }

}
