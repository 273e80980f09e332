// Stand-in for one migration step: rewrites one URI to another wherever it stands in the content.
package com.ibm.ws.repository.ontology.migration.support;

import org.apache.jena.graph.Graph;
import org.apache.jena.graph.Node;
import org.apache.jena.graph.NodeFactory;
import org.apache.jena.graph.Triple;
import org.apache.jena.rdf.model.Model;

public class VersionEmissary {

    private final Node _from;
    private final Node _to;

    public VersionEmissary(String fromUri, String toUri) {
        _from = NodeFactory.createURI(fromUri);
        _to = NodeFactory.createURI(toUri);
    }

    public void migrate(Model content) {
        Graph graph = content.getGraph();
        for (Triple triple : graph.find().toList()) {
            Triple migrated = Triple.create(swap(triple.getSubject()), swap(triple.getPredicate()), swap(triple.getObject()));
            if (!migrated.equals(triple)) {
                graph.delete(triple);
                graph.add(migrated);
            }
        }
    }

    private Node swap(Node node) {
        return _from.equals(node) ? _to : node;
    }
}
