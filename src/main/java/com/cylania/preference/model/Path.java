/*
 * A node in a preference tree, giving its parent, its own name, its dotted name from the root and
 * its chain of segments.
 */
package com.cylania.preference.model;

public interface Path {

	public static final Path[] EMPTY_PATH = new Path[0];

	/**
	 * ROOT has no parent, no name and an empty chain; its null full name makes a first child's
	 * name stand alone.
	 */
	public static final Path ROOT = new Path() {

		@Override
		public Path[] getFullPath() {
			return EMPTY_PATH;
		}

		@Override
		public String getFullyQualifiedName() {
			return null;
		}

		@Override
		public Path getParent() {
			return null;
		}

		@Override
		public String name() {
			return null;
		}
	};

	Path[] getFullPath();

	String getFullyQualifiedName();

	Path getParent();

	String name();
}
