/*
 * Builds a JSON object through key/value calls, mapping the generic DataBuilder methods onto a few
 * abstract primitives: put for scalars and builders, createNestedObject, createNestedArray,
 * getChild and hasField. The default methods reduce their input to those primitives. A null Date,
 * BigDecimal, Quantity or boxed Boolean is skipped, so no key is written. Dates and decimals
 * become strings, byte arrays are gzipped and then Base64-encoded, and serializers fill nested
 * objects. An existing nested object is reused when its key is already present, so repeated writes
 * to one key merge into a single child.
 */
package com.cylania.json;

import com.cylania.util.Base64;
import com.cylania.util.DateTimeUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.function.Consumer;
import java.util.zip.GZIPOutputStream;

import tasty.common.Quantity;
import tasty.common.util.IoUtil;
import tasty.deser.DataBuilder;
import tasty.deser.Serializer;

public interface JsonObjectBuilder extends JsonBuilder, DataBuilder {

    /**
     * Untyped DataBuilder entry; it hands off to withNestedChild, so the same reuse-or-create rule
     * applies.
     */
    default DataBuilder nestedChild(final String key, final Consumer spec) {
        return withNestedChild(key, spec);
    }

    /**
     * A null date writes nothing and returns this builder unchanged; otherwise the text from
     * DateTimeUtil.formatIsoDateTime is stored, which the reading side's getDateTime passes to
     * DateTimeUtil.parseDateTime.
     */
    default JsonObjectBuilder put(final String key, final Date value) {
        if (value == null) {
            return this;
        }

        return put(key, DateTimeUtil.formatIsoDateTime(value));
    }

    default JsonObjectBuilder withNestedChild(final String key, final Consumer<JsonObjectBuilder> spec) {
        // Looking up an existing child first means two calls with the same key add fields to one
        // nested object instead of replacing it; the spec only fills the child, and the parent is
        // returned for chaining.
        final JsonObjectBuilder nestedConsumer = hasField(key) ? getChild(key) : createNestedObject(key);
        spec.accept(nestedConsumer);
        return this;
    }

    /**
     * Compresses the bytes with gzip and stores the Base64 text; AbstractSourceHelper.getBytes
     * reverses this by Base64-decoding and then gunzipping.
     */
    default JsonObjectBuilder put(final String key, final byte[] value) {
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final OutputStream gzipOut = new GZIPOutputStream(out);
            final ByteArrayInputStream in = new ByteArrayInputStream(value);

            IoUtil.copy(in, gzipOut);

            in.close();
            // The gzip stream must be closed before out is read, because close flushes the
            // remaining compressed data and writes the gzip trailer; reading earlier would give a
            // truncated stream.
            gzipOut.close();

            return put(key, Base64.encode(out.toByteArray()));

        } catch (final IOException ex) {
            // The IOException is wrapped unchecked, so the method declares no checked exception
            // and keeps the fluent signature.
            throw new RuntimeException(ex);
        }
    }

    default DataBuilder add(final String key, final float value) {
        return addFloat(key, value);
    }

    /**
     * Goes through addBoxedBoolean, which skips null instead of unboxing it.
     */
    default DataBuilder add(final String key, final Boolean value) {
        return addBoxedBoolean(key, value);
    }

    @Override
    default JsonObjectBuilder add(final String key, final String value) {
        return put(key, value);
    }

    /**
     * Decimals are stored as their toString text rather than as a double, so no binary rounding
     * occurs; toString may use exponent form, for example 1E+3, which new BigDecimal in
     * getBigDecimal accepts.
     */
    default JsonObjectBuilder put(final String key, final BigDecimal value) {
        if (value == null) {
            return this;
        }
        return put(key, value.toString());
    }

    @Override
    default JsonObjectBuilder add(final String key, final int value) {
        return put(key, value);
    }

    /**
     * A null quantity writes nothing. A whole quantity is put with getValue(), and any other is
     * stored as the decimal text of qty.toLong().
     */
    default JsonObjectBuilder put(final String key, final Quantity qty) {
        if (qty == null) {
            return this;
        }

        if (qty.isWhole()) {
            return put(key, qty.getValue());
        }
        return put(key, qty.toLong() + "");
    }

    @Override
    default JsonObjectBuilder add(final String key, final long value) {
        return put(key, value);
    }

    default JsonObjectBuilder addFloat(final String key, final float value) {
        return put(key, value);
    }

    @Override
    default JsonObjectBuilder add(final String key, final double value) {
        return put(key, value);
    }

    @Override
    default JsonObjectBuilder add(final String key, final boolean value) {
        return put(key, value);
    }

    /**
     * A null value writes nothing; any other value is unboxed and stored as a primitive boolean.
     */
    default JsonObjectBuilder addBoxedBoolean(final String key, final Boolean value) {
        if (value == null) {
            return this;
        }

        return put(key, value.booleanValue());
    }

    @Override
    default JsonObjectBuilder add(final String key, final Object value, final Serializer serializer) {
        // Serializes value into a nested object under key, reusing an existing child, so a second
        // call with the same key writes into the same object.
        final JsonObjectBuilder nested = hasField(key) ? getChild(key) : createNestedObject(key);
        serializer.serialize(value, nested);
        return this;
    }

    @Override
    default JsonObjectBuilder add(final String key, final Iterator list, final Serializer serializer) {
        // A new nested array is requested under key on every call, without the hasField check used
        // for objects; it is requested even when the iterator is empty.
        final JsonArrayBuilder nest = createNestedArray(key);

        while (list.hasNext()) {
            // Each element becomes its own nested object for the serializer to fill, and the loop
            // consumes the iterator.
            final JsonObjectBuilder nestObj = nest.addNestedObject();
            serializer.serialize(list.next(), nestObj);
        }

        return this;
    }

    @Override
    default JsonObjectBuilder add(final String key, final BigDecimal value) {
        // Same rule as put(String, BigDecimal): null writes nothing, otherwise the toString text
        // is stored.
        if (value == null) {
            return this;
        }
        return put(key, value.toString());
    }

    /**
     * The primitives the default methods reduce to; implementations decide how keys and nesting
     * are stored.
     */
    JsonArrayBuilder createNestedArray(String key);

    JsonObjectBuilder createNestedObject(String key);

    JsonObjectBuilder getChild(String key);

    boolean hasField(String key);

    JsonObjectBuilder put(String key, double value);

    JsonObjectBuilder put(String key, float value);

    JsonObjectBuilder put(String key, int value);

    JsonObjectBuilder put(String key, long value);

    JsonObjectBuilder put(String key, JsonArrayBuilder value);

    JsonObjectBuilder put(String key, JsonObjectBuilder value);

    JsonObjectBuilder put(String key, String value);

    JsonObjectBuilder put(String key, boolean value);
}
