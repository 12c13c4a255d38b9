/*
 * Tracks which preference fields changed since the last clear, keeping blob fields apart from the
 * others, and publishes a hasChanges property. Fields report through addChange, and each kind can
 * be muted with its own ignore flag. lookupValue searches only the changed non-blob fields by
 * path.
 */
package com.cylania.preference.model;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PreferenceUpdateState extends BouleObject {

	public static enum Property implements Key {
		hasChanges
	}

	/**
	 * Sets, so a field changed twice is recorded once.
	 */
	private final Set<Field<?>> updatedFields = new HashSet<>();

	private final Set<BlobField> updatedBlobFields = new HashSet<>();
	private boolean hasChanges = false;
	private boolean ignoreChanges = false;
	private boolean ignoreBlobChanges = false;

	public boolean addChange(Field<?> field) {
		if(field instanceof BlobField) {
			if(ignoreBlobChanges) {
				// Muted changes are dropped, returning false without touching hasChanges.
				return false;
			}
			updatedBlobFields.add((BlobField)field);

		}else {
			if(ignoreChanges) {
				return false;
			}
			updatedFields.add((Field<?>)field);
		}
		setHasChanges(true);
		// Returns the flag after setHasChanges(true) has run.
		return hasChanges;
	}

	public void clear() {
		// Nothing to clear when no change was recorded; this path sets hasChanges directly and
		// fires no property event, unlike setHasChanges.
		if(!hasChanges) {
			return;
		}
		updatedFields.clear();
		updatedBlobFields.clear();
		hasChanges = false;
	}

	public Set<BlobField> getUpdatedBlobFields() {
		return Collections.unmodifiableSet(updatedBlobFields);
	}

	public Set<Field<?>> getUpdatedFields() {
		return Collections.unmodifiableSet(updatedFields);
	}

	public boolean hasChanges() {
		return hasChanges;
	}

	public boolean ignoreBlobChanges() {
		return ignoreBlobChanges;
	}

	public boolean isIgnoreChanges() {
		return ignoreChanges;
	}

	public Object lookupValue(Path path) {
		for(Field<?> field : updatedFields) {
			// Matches by Path.equals, so an equal but distinct path object works; null comes back
			// both when nothing matches and when the matched value is null.
			if(path.equals(field.getPath())) {
				return field.getValue();
			}
		}
		return null;
	}

	public void setHasChanges(boolean hasChanges) {
		// The event is built from old and new values before the assignment, then fired once the
		// field holds the new value.
		ChangeEvent event = willTrigger(Property.hasChanges, this.hasChanges, hasChanges);
		this.hasChanges = hasChanges;
		trigger(event);
	}

	public void setIgnoreBlobChanges(boolean ignoreBlobChanges) {
		this.ignoreBlobChanges = ignoreBlobChanges;
	}

	public void setIgnoreChanges(boolean ignoreChanges) {
		this.ignoreChanges = ignoreChanges;
	}

	public int size() {
		// Counts non-blob changes only.
		return updatedFields.size();
	}

}
