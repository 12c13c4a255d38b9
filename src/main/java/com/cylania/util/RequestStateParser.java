/*
 * Fills a target object from a source of type SourceType.
 */
package com.cylania.util;

public interface RequestStateParser<TargetType, SourceType> {

    void parse(TargetType target, SourceType source);
}
