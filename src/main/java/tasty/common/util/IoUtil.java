/*
 * Stream and classpath-resource helpers that turn checked IOExceptions into RuntimeExceptions.
 * openResource picks a class loader with findClassLoader, then goes through openResourceFrom to
 * openResourceFromOrFail with require set, so a missing resource throws instead of returning null.
 * readBytes drains a stream into memory through copy, and readString decodes one as UTF-8. These
 * methods do not close the streams they use; that stays with the caller.
 */
package tasty.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

public enum IoUtil {
    $;

    public static void copy(InputStream in, OutputStream out) {
        final byte[] buffer = new byte[4096];

        try {
            int numBytes;
            // Reads until read returns -1 and writes only the numBytes actually filled, since a
            // chunk can be shorter than the buffer.
            while ((numBytes = in.read(buffer)) != -1) {
                out.write(buffer, 0, numBytes);
            }
        }
        catch (IOException e) {
            // The IOException is kept as the cause; bytes written before the failure remain in
            // out.
            throw new RuntimeException(e);
        }
    }

    public static InputStream openResource(String path) {
        final ClassLoader classLoader = findClassLoader();

        return openResourceFrom(path, classLoader);
    }

    public static InputStream openResourceFrom(String path, ClassLoader classLoader) {
        final boolean require = true;
        return openResourceFromOrFail(path, classLoader, require);
    }

    public static InputStream openResourceFromOrFail(String path, ClassLoader classLoader, boolean require) {
        final InputStream in = classLoader.getResourceAsStream(path);
        // With require false, a missing resource comes back as null for the caller to handle.
        if (require && in == null) {
            throw new IllegalArgumentException("Failed to find classpath resource: " + path);
        }
        else {
            return in;
        }
    }

    public static ClassLoader findClassLoader() {
        try {
            // The thread's context loader is preferred; this class's own loader is used only if
            // that lookup throws.
            return Thread.currentThread().getContextClassLoader();
        }
        catch (Throwable ee) {
            return IoUtil.class.getClassLoader();
        }
    }

    public static byte[] readBytes(InputStream in) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);

        return out.toByteArray();
    }

    public static String readString(InputStream in) {
        // Decoding is fixed to UTF-8 rather than the platform default, and malformed bytes are
        // replaced, not reported.
        final Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);

        final StringWriter writer = new StringWriter();

        final char[] buffer = new char[4096];
        int numChars;
        try {
            while ((numChars = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, numChars);
            }

            return writer.toString();
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
