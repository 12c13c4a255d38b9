/*
 * Partial SourceHelper that derives convenience reads from the raw string lookup get(key), leaving
 * typed reads with defaults, child access and field checks to subclasses. The one-argument double
 * and float getters default to 0. Decimals, bytes and dates are parsed from the string form, with
 * date parsing routed through overridable hooks. getBytes undoes the gzip-plus-Base64 encoding
 * written by JsonObjectBuilder.put(String, byte[]).
 */
package com.cylania.mapping;

import com.cylania.util.Base64;
import com.cylania.util.DateTimeUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.zip.GZIPInputStream;

import tasty.common.util.IoUtil;
import tasty.common.util.TextCase;
import tasty.deser.DataHelper;

public abstract class AbstractSourceHelper implements SourceHelper {
    @Override
    public double getDouble(final String key) {
        return getDouble(key, 0);
    }

    @Override
    public float getFloat(final String key) {
        return getFloat(key, 0);
    }

    @Override
    public String getString(final String key) {
        // Returns get(key) directly rather than calling getString(key, default), so a missing key
        // yields whatever get returns.
        return get(key);
    }

    @Override
    public BigDecimal getBigDecimal(final String key, final BigDecimal defaultValue) {
        final String get = get(key);
        // Blank text yields the default; non-blank text that does not parse makes the BigDecimal
        // constructor throw NumberFormatException.
        if (TextCase.isBlank(get)) {
            return defaultValue;
        }
        return new BigDecimal(get);
    }

    @Override
    public abstract boolean getBoolean(String key, boolean defaultValue);

    @Override
    public byte[] getBytes(final String key) {
        final String zipped = getString(key);
        // A missing value gives null, and corrupt or non-gzip data is caught below and also gives
        // null, so callers cannot tell the two cases apart.
        if (zipped == null) {
            return null;
        }

        final byte[] bytes = Base64.decode(zipped);

        try (final GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            return IoUtil.readBytes(in);

        } catch (final IOException ex) {
            return null;
        }
    }

    @Override
    public abstract SourceHelper getChild(String key);

    @Override
    public Iterable<SourceHelper> getChildren(final String key) {
        // Defaults errorIfMissing to false.
        return getChildren(key, false);
    }

    @Override
    public Date getDate(final String key) {
        final String get = get(key);
        if (get == null) {
            return null;
        }

        return parseDate(get);
    }

    @Override
    public Date getDateTime(final String key) {
        final String get = get(key);
        if (get == null) {
            return null;
        }

        return parseDateTime(get);
    }

    @Override
    public abstract double getDouble(String key, double defaultValue);

    @Override
    public abstract float getFloat(String key, float defaultValue);

    @Override
    public abstract int getInt(String key, int defaultValue);

    @Override
    public abstract long getLong(String key, long defaultValue);

    @Override
    public abstract String getString(String key, String defaultValue);

    @Override
    public abstract boolean hasField(String key);

    /**
     * Protected hooks let subclasses change date formats; getDate and getDateTime call them only
     * for non-null text.
     */
    protected Date parseDate(final String str) {
        return DateTimeUtil.parseDate(str);
    }

    protected Date parseDateTime(String str) {
        return DateTimeUtil.parseDateTime(str);
    }
}
