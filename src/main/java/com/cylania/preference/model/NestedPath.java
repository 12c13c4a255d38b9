/*
 * Path segment identified by a parent and a name, caching its dotted full name and the array of
 * segments from the root down to itself.
 */
package com.cylania.preference.model;

import java.util.Objects;

public class NestedPath implements Path {

	private final Path parent;
	private final String name;
	private final String fullyQualifiedName;
	private final Path[] fullPath;

	public NestedPath(Path parent, String name) {
		this.parent = parent;
		this.name = name;
		// Under the root the name stands alone; under "a" the name "b" becomes "a.b".
		this.fullyQualifiedName = PathUtil.append(parent.getFullyQualifiedName(), name);
		// The chain ends with this segment itself, so its length equals the depth.
		this.fullPath = PathUtil.append(parent.getFullPath(), this);
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}
		if(!(o instanceof NestedPath)) {
			return false;
		}
		NestedPath that = (NestedPath)o;
		// Equality uses parent and name only; the cached fields derive from them.
		return Objects.equals(this.parent, that.parent)
		        && Objects.equals(this.name, that.name);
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

	@Override
	public int hashCode() {
		return Objects.hash(parent, name);
	}

	@Override
	public String name() {
		return name;
	}

}
