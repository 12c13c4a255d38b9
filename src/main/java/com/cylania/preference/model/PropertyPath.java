/*
 * Leaf path naming a property key under a parent path; like NestedPath it caches the dotted full
 * name and segment chain, but its name comes from the key.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;

import java.util.Objects;

public class PropertyPath implements Path {

	private final Path parent;
	private final Key property;
	private final String fullyQualifiedName;
	private final Path[] fullPath;

	public PropertyPath(Path parent, Key property) {
		this.parent = parent;
		this.property = property;
		// E.g. under "a.b" with a key named size, the full name is "a.b.size".
		this.fullyQualifiedName = PathUtil.append(parent.getFullyQualifiedName(), property.name());
		this.fullPath = PathUtil.append(parent.getFullPath(), this);
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}
		if(!(o instanceof PropertyPath)) {
			return false;
		}
		PropertyPath that = (PropertyPath)o;
		// Never equal to a NestedPath, even with the same parent and name, since each class
		// accepts only its own type.
		return Objects.equals(this.parent, that.parent)
		        && Objects.equals(this.property, that.property);
	}

	@Override
	public Path[] getFullPath() {
		return fullPath;
	}

	@Override
	public String getFullyQualifiedName() {
		return fullyQualifiedName;
	}

	@Override
	public Path getParent() {
		return parent;
	}

	public Key getProperty() {
		return property;
	}

	@Override
	public int hashCode() {
		// Built from the same two parts as equals, keeping the two consistent.
		return Objects.hash(parent, property);
	}

	@Override
	public String name() {
		return property.name();
	}

}
