// Stand-in for the repository's content pack access. A content pack is an RDF/XML document; a
// resource belongs to a project when it is rdfs:isDefinedBy the project's URI.
package com.ibm.ws.repository.ocp;

import com.galvofen.framework.triples.TripleStore;
import com.galvofen.wsf.modelstore.DocumentAccess;
import com.ibm.ws.repository.ocp.model.ExportSpecification;
import com.ibm.ws.repository.ocp.model.ProjectExportSpecification;
import com.ibm.ws.repository.ontology.migration.support.VersionEmissary;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.rdf.model.Statement;
import org.apache.jena.riot.Lang;
import org.apache.jena.riot.RDFParser;
import org.apache.jena.riot.RiotException;
import org.apache.jena.vocabulary.RDFS;

public class ContentPackAccess {

    private final TripleStore _tripleStore;

    public ContentPackAccess(DocumentAccess documentAccess, TripleStore tripleStore) {
        _tripleStore = tripleStore;
    }

    public void applyContentPackage(InputStream content, List<VersionEmissary> migration) throws ContentImportException {
        Model model = ModelFactory.createDefaultModel();
        try {
            RDFParser.source(content).lang(Lang.RDFXML).parse(model);
        } catch (RiotException e) {
            throw new ContentImportException("The content pack could not be parsed.", new String[] { e.getMessage() });
        }
        for (VersionEmissary emissary : migration) {
            emissary.migrate(model);
        }
        _tripleStore.add(model);
    }

    public void exportContentPack(OutputStream out, ExportSpecification exportSpec) throws ContentExportException {
        ProjectExportSpecification spec = (ProjectExportSpecification) exportSpec;
        Model all = _tripleStore.getModel();
        Set<URI> namespaces = spec.getNamespaces();
        Model result = ModelFactory.createDefaultModel();
        for (Resource r : all.listSubjectsWithProperty(RDFS.isDefinedBy, all.createResource(spec.getProject().toString())).toList()) {
            if (namespaces == null || namespaces.contains(URI.create(r.getNameSpace()))) {
                result.add(r.listProperties());
            }
        }
        if (result.isEmpty()) {
            throw new ContentExportException("Project " + spec.getProject() + " has no content to export.");
        }
        if (spec.getExportType() == ExportSpecification.ExportType.RDF_XML_ABBREV) {
            result.write(out, "RDF/XML-ABBREV");
            return;
        }
        Properties bundle = new Properties();
        for (Statement s : result.listStatements().toList()) {
            if (s.getPredicate().equals(RDFS.label) || s.getPredicate().equals(RDFS.comment)) {
                bundle.setProperty(s.getSubject().getURI() + "." + s.getPredicate().getLocalName(), s.getString());
            }
        }
        try {
            bundle.store(out, null);
        } catch (IOException e) {
            throw new ContentExportException(e.getMessage());
        }
    }
}
