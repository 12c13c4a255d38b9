/*
 * Exposes the raw content string of a source alongside its parsed accessors.
 */
package com.cylania.mapping;

public interface RawAccessible {
    String getRawContent();
}
