/*
 * A write-only sink for chars, strings, text and longs, one value per call.
 */
package util.codec;

public interface DataSink {
    void writeChar(char value);

    void writeString(String value);

    void writeText(String value);

    void writeLong(long value);
}
