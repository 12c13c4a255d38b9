/*
 * Reads every entry of a ZIP stream into memory as a map from entry name to bytes. IOExceptions
 * are rethrown as RuntimeExceptions, and on success the ZipInputStream is closed, which also
 * closes the caller's stream.
 */
package com.cylania.runtime.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import tasty.common.util.IoUtil;

public class ZipUtil {

    public static Map<String, byte[]> processInputStream(final InputStream inputStream) {
        final ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        final Map<String, byte[]> map = new HashMap<>();
        try {
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            while (zipEntry != null) {
                final byte[] bytes = IoUtil.readBytes(zipInputStream);
                // An entry name that appears twice keeps only the bytes of the later entry.
                map.put(zipEntry.getName(), bytes);
                zipInputStream.closeEntry();
                zipEntry = zipInputStream.getNextEntry();
            }
            zipInputStream.closeEntry();
            zipInputStream.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return map;
    }

    private ZipUtil() {
        // No instances
    }
}
