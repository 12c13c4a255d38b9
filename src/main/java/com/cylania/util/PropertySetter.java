/*
 * Writes one value of type FieldType into a target object.
 */
package com.cylania.util;

public interface PropertySetter<TargetType, FieldType> {

    void set(TargetType target, FieldType value);
}
