// Stand-in for the repository's content pack usage: names a content pack on the class path.
package com.ibm.ws.repository.ocp.bootstrap;

public class ContentPackUsage {

    private final String _resource;

    public ContentPackUsage(String resource) {
        _resource = resource;
    }

    public String getResource() {
        return _resource;
    }
}
