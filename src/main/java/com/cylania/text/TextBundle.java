/*
 * Resolves display text for string keys and enum constants, and maps text back to enum constants,
 * through a tree of bundles. A Root holds named TextBundleEntries tables, and Nested views share
 * that Root's table while adding a dot-joined prefix to each lookup name, so nesting never copies
 * data. Flat is a plain string map with no nesting, and LazyLoading hands its bundle's creation to
 * LazyInit through a supplier. Enum lookups key the table by the enum's simple class name, so two
 * enums with the same simple name in different packages resolve to the same table.
 */
package com.cylania.text;

import com.cylania.util.ImmutableMap;
import com.cylania.util.LazyInit;

import java.util.function.Supplier;

public interface TextBundle {

    String getText(String key);

    TextBundle getNested(String name);

    <E extends Enum<E>> E parseFromNestedText(Class<E> type, String text);

    <E extends Enum<E>> String getNestedText(E key);


    class Root implements TextBundle {
        /**
         * Table keyed by entry name, either an enum's simple class name or a dotted path; it is
         * package-private so Nested can read it directly.
         */
        final ImmutableMap<String, TextBundleEntries> mapping;

        /**
         * args are passed to ImmutableMap.create with String keys and TextBundleEntries values, so
         * the pairing rules are those of that method.
         */
        public Root(Object... args) {
            mapping = ImmutableMap.create(String.class, TextBundleEntries.class, args);
        }

        public String getText(String key) {
            // A Root has no plain entries of its own; plain text is reached by calling getNested
            // first.
            throw new UnsupportedOperationException();
        }

        /**
         * Returns a new view on each call, and the prefix is the name itself, so
         * getNested("a").getText(k) reads the table registered as "a".
         */
        public TextBundle getNested(String name) {
            return new TextBundle.Nested(name, this);
        }

        public <E extends Enum<E>> E parseFromNestedText(Class<E> type, String text) {
            // Only the simple name is used, so an enum type named Color is looked up under
            // "Color"; a missing table gives null instead of throwing.
            String className = type.getSimpleName();
            TextBundleEntries entries = mapping.get(className);
            if (entries == null)
                return null;
            return (E) entries.parseFromText(text);
        }

        public <E extends Enum<E>> String getNestedText(E key) {
            // A null key gives null here, while a table with no text for the constant throws,
            // naming both the table and the key.
            if (key == null)
                return null;
            String class_name = key.getDeclaringClass().getSimpleName();
            TextBundleEntries entries = mapping.get(class_name);
            String text = entries.getText(key);
            if (text == null) throw new IllegalArgumentException("No entry in " + class_name + " for key: " + key);
            return text;
        }

    }

    /**
     * Stores only a prefix and the Root, so each call reads the parent's table at the moment of
     * the call.
     */
    class Nested implements TextBundle {
        private final String prefix;
        private final TextBundle.Root parent;

        public Nested(String prefix, Root parent) {
            this.prefix = prefix;
            this.parent = parent;
        }

        public String getText(String key) {
            // The whole prefix is the table name, so a view made by getNested("a") and then
            // getNested("b") reads table "a.b".
            return parent.mapping.get(prefix).getText(key);
        }

        public TextBundle getNested(String name) {
            // Prefixes accumulate, for example "a" then "b" gives "a.b", and the view stays bound
            // to the same Root.
            return new TextBundle.Nested(prefix + "." + name, parent);
        }

        public <E extends Enum<E>> E parseFromNestedText(Class<E> type, String text) {
            String className = type.getSimpleName();
            // Joins the prefix and the simple class name, so inside "a.b" an enum Color is looked
            // up as "a.b.Color"; if there is no table, the result is null.
            TextBundleEntries entries = parent.mapping.get(prefix + "." + className);
            if (entries == null)
                return null;
            return (E) entries.parseFromText(text);
        }

        public <E extends Enum<E>> String getNestedText(E key) {
            String class_name = key.getDeclaringClass().getSimpleName();
            // Returns whatever the entries give, null included, rather than throwing for a missing
            // text as Root does.
            TextBundleEntries entries = parent.mapping.get(prefix + "." + class_name);
            return entries.getText(key);
        }

    }

    class Flat implements TextBundle {
        /**
         * Keys and values come from one alternating String array passed to ImmutableMap.create.
         */
        private final ImmutableMap<String, String> mapping;

        public Flat(String... values) {
            mapping = ImmutableMap.create(String.class, values);
        }

        public String getText(String key) {
            return mapping.get(key);
        }

        public TextBundle getNested(String name) {
            // Flat has no nested tables, so this method and the two enum methods below throw.
            throw new UnsupportedOperationException();
        }

        public <E extends Enum<E>> E parseFromNestedText(Class<E> type, String text) {
            throw new UnsupportedOperationException();
        }

        public <E extends Enum<E>> String getNestedText(E key) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Interface fields are implicitly public static final. Each one wraps a constructor reference,
     * so no bundle instance is created until its supplier is invoked through LazyInit.
     */
    TextBundle FOLLOW_FEED = new TextBundle.LazyLoading(BundleFollowFeed::new);
    TextBundle ORDER_STATUS = new TextBundle.LazyLoading(BundleOrderStatus::new);
    TextBundle ORDER_ENTRY = new TextBundle.LazyLoading(BundleOrderEntry::new);
    TextBundle ACCOUNT = new TextBundle.LazyLoading(BundleAccount::new);
    TextBundle SECURITY = new TextBundle.LazyLoading(BundleSecurity::new);
    TextBundle SECURITY_PILL = new TextBundle.LazyLoading(BundleSecurityPill::new);
    TextBundle TRANSACTION = new TextBundle.LazyLoading(BundleTransaction::new);
    TextBundle QUOTE_ALERT = new TextBundle.LazyLoading(BundleQuoteAlert::new);
    TextBundle NOTIFICATIONS = new TextBundle.LazyLoading(BundleNotifications::new);
    TextBundle COMPLEX_ORDER = new TextBundle.LazyLoading(BundleComplexOrder::new);
    TextBundle SETTINGS = new TextBundle.LazyLoading(BundleSettings::new);
    TextBundle CURVE = new TextBundle.LazyLoading(BundleCurve::new);
    TextBundle ACTIVE_TRADER = new TextBundle.LazyLoading(BundleActiveTrader::new);


    class LazyLoading implements TextBundle {
        /**
         * Every method below calls bundleLazy.get() and forwards its arguments unchanged to the
         * bundle that call returns.
         */
        private final LazyInit<TextBundle> bundleLazy;

        public LazyLoading(Supplier<TextBundle> supplier) {
            this.bundleLazy = LazyInit.of(supplier);
        }

        @Override
        public String getText(String key) {
            return bundleLazy.get().getText(key);
        }

        @Override
        public TextBundle getNested(String name) {
            return bundleLazy.get().getNested(name);
        }

        @Override
        public <E extends Enum<E>> E parseFromNestedText(Class<E> type, String text) {
            return bundleLazy.get().parseFromNestedText(type, text);
        }

        @Override
        public <E extends Enum<E>> String getNestedText(E key) {
            return bundleLazy.get().getNestedText(key);
        }

    }

}
