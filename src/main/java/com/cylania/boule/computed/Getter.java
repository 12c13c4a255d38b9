/*
 * A Computer that also names one Key through getProperty.
 */
package com.cylania.boule.computed;

import com.cylania.boule.Key;

public interface Getter<ReturnType, SourceType> extends Computer<ReturnType, SourceType> {

    Key getProperty();
}
