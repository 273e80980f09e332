// Stand-in for the repository's list of its own vocabularies, whose projects and namespaces are
// internal.
package com.ibm.ws.repository.ocp;

import com.galvofen.wsf.support.uri.CUri;

import java.util.List;

import org.apache.jena.vocabulary.OWL;
import org.apache.jena.vocabulary.RDF;
import org.apache.jena.vocabulary.RDFS;
import org.apache.jena.vocabulary.XSD;

public final class InternalProjectsAndNamespaces {

    private static final List<String> NAMESPACES = List.of(RDF.getURI(), RDFS.getURI(), OWL.getURI(), XSD.getURI());

    private InternalProjectsAndNamespaces() {
    }

    public static boolean shouldFilterNamespace(CUri namespace) {
        return NAMESPACES.contains(namespace.toString());
    }

    public static boolean shouldFilterProject(CUri project) {
        return NAMESPACES.contains(project + "#");
    }
}
