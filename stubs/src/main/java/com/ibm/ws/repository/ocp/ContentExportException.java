// Stand-in for the repository's export failure.
package com.ibm.ws.repository.ocp;

public class ContentExportException extends Exception {

    public ContentExportException(String message) {
        super(message);
    }
}
