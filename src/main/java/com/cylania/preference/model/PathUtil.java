package com.cylania.preference.model;

import com.cylania.boule.Key;

/**
 * Helpers that join dotted names, extend segment arrays and build a property path beneath a chain
 * of nested names.
 */
public enum PathUtil {
	$;

	public static final String DELIMITER = ".";

	public static String append(String a, String b) {
		if(a == null) {
			return b;
		}
		return a + DELIMITER + b;
	}

	public static Path toPath(Key property, String... path) {
		// E.g. a key named k with "a", "b" builds ROOT, then a, then a.b, and finally the property
		// path a.b.k.
		Path base = toPath(Path.ROOT, 0, path);
		return new PropertyPath(base, property);
	}

	public static Path[] append(Path[] fullPath, Path newPath) {
		// Copies into a new array one longer, leaving the input untouched.
		Path[] path = new Path[fullPath.length + 1];
		System.arraycopy(fullPath, 0, path, 0, fullPath.length);
		path[fullPath.length] = newPath;
		return path;
	}

	public static Path toPath(Path base, int i, String... path) {
		// Recursion stops once every name from index i on has been nested.
		if(path.length == i) {
			return base;
		}
		return toPath(new NestedPath(base, path[i]), i + 1, path);
	}
}
