/*
 * Key-based read access to a parsed source object: raw strings via get, typed values with
 * defaults, nested objects and arrays, and field names. getChild is declared to return
 * SourceHelper, so nested reads keep this API.
 */
package com.cylania.mapping;

import java.math.BigDecimal;
import java.util.Date;

import tasty.common.Quantity;
import tasty.common.util.TextCase;
import tasty.deser.DataHelper;

public interface SourceHelper extends RawAccessible, DataHelper {
    String get(String key);

    SourceArrayHelper getArray(String key);

    @Override
    BigDecimal getBigDecimal(String key, BigDecimal defaultValue);

    @Override
    boolean getBoolean(String key, boolean defaultValue);

    byte[] getBytes(String key);

    @Override
    SourceHelper getChild(String key);

    Iterable<SourceHelper> getChildren(String key);

    Iterable<SourceHelper> getChildren(String key, boolean errorIfMissing);

    Date getDate(String key);

    Date getDateTime(String key);

    @Override
    double getDouble(String key, double defaultValue);

    Iterable<String> getFieldNames();

    @Override
    float getFloat(String key, float defaultValue);

    @Override
    int getInt(String key, int defaultValue);

    @Override
    long getLong(String key, long defaultValue);

    default Quantity getQuantity(final String key) {
        final String get = get(key);
        // Any value that TextCase.hasText rejects gives Quantity.ZERO rather than a parse attempt;
        // anything else goes to Quantity.parse.
        if (!TextCase.hasText(get)) {
            return Quantity.ZERO;
        }

        return Quantity.parse(get);
    }

    @Override
    String getString(String key, String defaultValue);

    @Override
    boolean hasField(String key);
}
