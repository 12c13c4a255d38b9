/*
 * Declares adding, removing and reading the first and last objects of a group, singly or by
 * collection.
 */
package com.cylania.util;

import java.util.Collection;

public interface CollectionProxy<T> {
    void addObject(T object);

    void addObjects(Collection<T> objects);

    T getFirstObject();

    T getLastObject();

    void removeAllObjects();

    void removeObject(T object);

    void removeObjects(Collection<T> objects);
}
