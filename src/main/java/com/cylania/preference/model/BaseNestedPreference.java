/*
 * Group of preference fields stored under one namespace, forming a node in the path tree that
 * fields and nested groups attach to. Fields register themselves as they are constructed.
 * parseInitialState later passes each of them, in registration order, the child source named after
 * the namespace.
 */
package com.cylania.preference.model;

import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.preference.deser.OptionalSourceHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseNestedPreference extends BouleObject implements NestedField, Key {
    private final List<Pathable> fields = new ArrayList<>();
    private final Set<String> fieldNames = new HashSet<>();
    private final PreferenceUpdateState preferenceUpdateState;
    private final Path path;
    private final String name;

    /**
     * Child constructor: takes the parent's update state and path, then joins the parent's field
     * list.
     */
    protected BaseNestedPreference(NestedField parentField, String namespace) {
        this(parentField.getUpdateState(), parentField.getPath(), namespace);
        parentField.register(this);
    }

    /**
     * Subclass field initializers run after this constructor, so the list, state and path already
     * exist when those fields register.
     */
    protected BaseNestedPreference(PreferenceUpdateState preferenceUpdateState, Path path, String namespace) {
        this.preferenceUpdateState = preferenceUpdateState;
        this.path = new NestedPath(path, namespace);
        this.name = namespace;
    }

    @Override
    public Path getPath() {
        return path;
    }

    @Override
    public PreferenceUpdateState getUpdateState() {
        return preferenceUpdateState;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public void parseInitialState(OptionalSourceHelper preferencesJson) {
        // A missing source or a missing namespace object leaves every field unchanged.
        if (preferencesJson == null) {
            return;
        }
        OptionalSourceHelper preferencesDir =
                preferencesJson.getChild(name);
        if (preferencesDir == null) {
            return;
        }
        for (Pathable field : fields) {
            field.parseInitialState(preferencesDir);
        }
    }

    @Override
    public void register(Pathable field) {
        String name = field.getPath().name();
        // A repeated name throws, so two fields with the same key in one group fail at
        // construction time.
        if (fieldNames.contains(name)) {
            throw new IllegalStateException("Another field already has this name: " + name);
        }
        this.fieldNames.add(name);
        fields.add(field);
    }
}
