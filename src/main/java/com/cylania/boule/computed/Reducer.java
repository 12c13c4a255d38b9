/*
 * Folds one item at its index into the running result and returns the next result.
 */
package com.cylania.boule.computed;

import com.cylania.boule.BouleArray;

public interface Reducer<ReturnType, SourceType> {

    ReturnType reduce(ReturnType result, SourceType item, int index, BouleArray<SourceType> array);
}
