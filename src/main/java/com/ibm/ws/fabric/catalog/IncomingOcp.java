package com.ibm.ws.fabric.catalog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Represents an input for the import process. Currently it just wraps a simple byte[] used to read an OCP.
 */
public class IncomingOcp {

    private final byte[] _bytes;

    /**
     * Constructs from bytes, which should be contained in an input stream.
     * 
     * @param inputStream
     *        the bytes of inputStream will be copied into a byte array.
     * @param closeStream
     *        should be false if caller wants to keep the stream open.
     * @throws IOException
     */
    public IncomingOcp(InputStream inputStream, boolean closeStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] page = new byte[4096];
        try {
            // read returns -1 at end of stream, which ends the loop. A zero-length read is skipped
            // rather than treated as the end.
            int len = inputStream.read(page);
            while (len >= 0) {
                if (len > 0) {
                    baos.write(page, 0, len);
                }
                len = inputStream.read(page);
            }
            _bytes = baos.toByteArray();
        } finally {
            // The stream is closed once reading ends, also when a read fails.
            if (closeStream) {
                inputStream.close();
            }
        }
    }

    /**
     * The array is kept as given, so later changes by the caller alter the content.
     */
    public IncomingOcp(byte[] bytes) {
        _bytes = bytes;
    }

    public InputStream getContentStream() {
        // Each call returns a fresh stream positioned at the start, so the content can be read any
        // number of times.
        return new ByteArrayInputStream(_bytes);
    }

}
