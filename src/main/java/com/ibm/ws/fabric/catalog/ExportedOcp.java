package com.ibm.ws.fabric.catalog;

import java.io.ByteArrayOutputStream;

/**
 * Represents the output of the export process: the bytes of the exported OCP, readable, and
 * importable, as an {@link IncomingOcp}.
 */
public class ExportedOcp extends IncomingOcp {

    public ExportedOcp(ByteArrayOutputStream content) {
        super(content.toByteArray());
    }

}
