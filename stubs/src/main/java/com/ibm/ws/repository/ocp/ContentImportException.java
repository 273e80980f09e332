// Stand-in for the repository's import failure: a summary and the parser's messages.
package com.ibm.ws.repository.ocp;

public class ContentImportException extends Exception {

    private final String[] _errorMessages;

    public ContentImportException(String summary, String[] errorMessages) {
        super(summary);
        _errorMessages = errorMessages;
    }

    public String[] getErrorMessages() {
        return _errorMessages;
    }
}
