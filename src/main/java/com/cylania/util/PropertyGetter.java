/*
 * Reads one field of type FieldType from a target object.
 */
package com.cylania.util;

public interface PropertyGetter<TargetType, FieldType> {

    FieldType get(TargetType target);
}
