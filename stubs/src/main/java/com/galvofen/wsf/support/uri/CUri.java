// Stand-in for the framework's URI class: a URI by its text.
package com.galvofen.wsf.support.uri;

public final class CUri {

    private final String _uri;

    private CUri(String uri) {
        _uri = uri;
    }

    public static CUri create(String uri) {
        return new CUri(uri);
    }

    @Override
    public String toString() {
        return _uri;
    }
}
