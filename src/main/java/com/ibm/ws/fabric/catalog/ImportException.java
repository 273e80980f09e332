package com.ibm.ws.fabric.catalog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Represents a problem importing.
 */
public class ImportException extends RuntimeException {
    private final List<String> _detailedMessages;

    public ImportException(String summaryMessage, String[] detailedMessages) {
        super(summaryMessage);
        // Arrays.asList gives a fixed-size view backed by the caller's array. A null array throws
        // NullPointerException here.
        _detailedMessages = Arrays.asList(detailedMessages);
    }

    /**
     * Returns the messages that occurred during the import
     */
    public List<String> getDetailedMessages() {
        return Collections.unmodifiableList(_detailedMessages);
    }
}
