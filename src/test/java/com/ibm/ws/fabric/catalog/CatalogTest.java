/*
 * Tests importing and exporting content packs through catalogs built directly over fresh stores.
 * The helpers give each test its own empty in-memory Derby database, a catalog over a triple store
 * on it, a newly read copy of the sample pack, and an export of the orders project. Most tests
 * import the sample first and then check stored rows, exported RDF or exported properties. Because
 * no database is shared, no test depends on another test's imports.
 */
package com.ibm.ws.fabric.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galvofen.fabric.catalogstore.spring.CatalogstoreSubsystemFactory;
import com.galvofen.framework.triples.TripleStore;
import com.galvofen.wsf.modelstore.DocumentAccess;
import com.ibm.ws.fabric.catalog.impl.FabricCatalogImpl;
import com.ibm.ws.fabric.catalog.impl.JUnitBootstrapper;
import com.ibm.ws.fabric.catalog.migration.Migration;
import com.ibm.ws.repository.ocp.bootstrap.ContentPackUsage;
import com.ibm.ws.repository.ontology.migration.support.VersionEmissary;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.sql.DataSource;

import org.apache.derby.jdbc.EmbeddedDataSource;
import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.vocabulary.RDF;
import org.apache.jena.vocabulary.RDFS;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Import and export of content packs through catalogs made from given stores.
 */
public class CatalogTest {

    static final String ORDERS = "http://example.com/projects/orders";
    /**
     * Counts databases made so far, so each call to newDataSource names a new one. It is static,
     * so the count keeps rising across tests in the same JVM.
     */
    private static int _databases;

    static DataSource newDataSource() {
        EmbeddedDataSource dataSource = new EmbeddedDataSource();
        // The "memory:" prefix keeps the Derby database in memory, and "create" makes it on first
        // connection. For example, the third call gives memory:catalogtest3, which starts empty.
        dataSource.setDatabaseName("memory:catalogtest" + (++_databases));
        dataSource.setCreateDatabase("create");
        return dataSource;
    }

    static FabricCatalogImpl newCatalog(DataSource dataSource) {
        return FabricCatalogImpl.newInstance(new DocumentAccess(), new TripleStore(dataSource), false);
    }

    static IncomingOcp sample() throws IOException {
        // The name is resolved relative to this class's package, which makes it the same
        // class-path resource that the bootstrapper test names in full. Each call reads it again,
        // so one copy can be imported while another is parsed for comparison.
        return new IncomingOcp(CatalogTest.class.getResourceAsStream("example/sample-ocp.rdf"), true);
    }

    static Model model(IncomingOcp ocp) {
        // Model.read without a language parses RDF/XML, so the sample and every semantic export
        // checked with this helper must be RDF/XML.
        return ModelFactory.createDefaultModel().read(ocp.getContentStream(), null);
    }

    static ExportedOcp export(FabricCatalog catalog, ExportRequest.Type type, Set<String> namespaces) {
        ExportRequest request = new ExportRequest(type);
        request.setProjectId(ORDERS);
        // Null selects no namespaces, and the semantic export then holds every namespace of the
        // project, as the first semantic export test shows with both the orders and types
        // resources.
        request.setSelectedNamespaces(namespaces);
        return catalog.exportOcp(request);
    }

    @Test
    public void importStoresThePackMigratedByTheReleaseSteps() throws IOException {
        DataSource dataSource = newDataSource();
        newCatalog(dataSource).importOcp(sample());
        List<String> rows = new JdbcTemplate(dataSource).queryForList("SELECT TRIPLE FROM APP.W_STATEMENT", String.class);
        // Rows hold one N-Triples line each, so this exact string shows that the stored Priority
        // type is rdfs:Datatype after import.
        assertTrue(rows.contains("<http://example.com/orders/types#Priority> <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.w3.org/2000/01/rdf-schema#Datatype> ."));
        Model migrated = model(sample());
        // The expected content is the sample run through every migration step in list order, the
        // same change the import is expected to make.
        for (VersionEmissary step : new Migration().getMigrators()) {
            step.migrate(migrated);
        }
        // Row count equals statement count only because one pack went into an empty table. A
        // second import would add rows, while the model would not count duplicates.
        assertEquals(migrated.size(), rows.size());
        // Isomorphism matches blank nodes by structure, so it holds even though reading the table
        // back creates new blank node identities.
        assertTrue(migrated.isIsomorphicWith(new TripleStore(dataSource).getModel()));
    }

    @Test
    public void semanticExportHoldsTheProjectOnlyAndImportsAgain() throws IOException {
        FabricCatalog catalog = newCatalog(newDataSource());
        catalog.importOcp(sample());
        ExportedOcp exported = export(catalog, ExportRequest.Type.SEMANTIC_CONTENT, null);
        Model model = model(exported);
        assertTrue(model.containsResource(model.createResource("http://example.com/orders#Order")));
        assertTrue(model.containsResource(model.createResource("http://example.com/orders/types#Priority")));
        // The billing resource is in the sample but outside the orders project, so its absence
        // shows the project filter.
        assertFalse(model.containsResource(model.createResource("http://example.com/billing#Invoice")));

        FabricCatalog other = newCatalog(newDataSource());
        other.importOcp(exported);
        // A second fresh catalog imports the export and exports again. Equality shows an export
        // can be imported with nothing lost or added.
        assertTrue(model.isIsomorphicWith(model(export(other, ExportRequest.Type.SEMANTIC_CONTENT, null))));
    }

    @Test
    public void semanticExportKeepsToTheSelectedNamespaces() throws IOException {
        FabricCatalog catalog = newCatalog(newDataSource());
        catalog.importOcp(sample());
        // Namespace strings include the trailing '#'. With only orders# selected, the types#
        // resource is dropped although it is in the same project.
        Model model = model(export(catalog, ExportRequest.Type.SEMANTIC_CONTENT, Set.of("http://example.com/orders#")));
        assertTrue(model.containsResource(model.createResource("http://example.com/orders#Order")));
        assertFalse(model.containsResource(model.createResource("http://example.com/orders/types#Priority")));
    }

    @Test
    public void translatableExportGivesLabelsAndComments() throws IOException {
        FabricCatalog catalog = newCatalog(newDataSource());
        catalog.importOcp(sample());
        Properties bundle = new Properties();
        // A translatable export is a properties file keyed by subject URI, a dot, and label or
        // comment.
        bundle.load(export(catalog, ExportRequest.Type.TRANSLATABLE_CONTENT, null).getContentStream());
        assertEquals("Order", bundle.getProperty("http://example.com/orders#Order.label"));
        assertEquals("A customer's order.", bundle.getProperty("http://example.com/orders#Order.comment"));
        // Three entries in all: the two shown for Order plus one more from the sample.
        assertEquals(3, bundle.size());
    }

    @Test
    public void failuresSurfaceAsImportAndExportExceptions() {
        // A one-element array lets the anonymous stream record close, since a captured local
        // cannot be reassigned. The check shows IncomingOcp closes its stream even when reading
        // fails.
        boolean[] closed = {false};
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("read failed");
            }

            @Override
            public void close() {
                closed[0] = true;
            }
        };
        try {
            new IncomingOcp(failing, true);
            fail();
        } catch (IOException e) {
            assertTrue(closed[0]);
        }
        FabricCatalog catalog = newCatalog(newDataSource());
        try {
            // A truncated document fails to parse, and the ImportException must carry at least one
            // detailed message.
            catalog.importOcp(new IncomingOcp("<rdf:RDF".getBytes()));
            fail();
        } catch (ImportException e) {
            assertFalse(e.getDetailedMessages().isEmpty());
        }
        try {
            // The catalog is still empty because the failed import stored nothing, so exporting
            // the project fails with a message naming it.
            export(catalog, ExportRequest.Type.SEMANTIC_CONTENT, null);
            fail();
        } catch (ExportException e) {
            assertTrue(e.getMessage().contains(ORDERS));
        }
    }

    @Test
    public void catalogOverAGivenStoreWorksAndTakesTheFederationFlags() throws IOException {
        CatalogstoreSubsystemFactory factory = new CatalogstoreSubsystemFactory();
        factory.setTripleStore(new TripleStore(newDataSource()));
        // Only the triple store is set, so the factory's model store stays null.
        CatalogstoreSubsystemFactory.CatalogStore store = (CatalogstoreSubsystemFactory.CatalogStore) factory.getObject();
        FabricCatalog catalog = FabricCatalogImpl.getInstance(store);
        // The flags reach the store in argument order: LDAP true, VMM false.
        catalog.setFederationEnabled(true, false);
        assertTrue(store.isLdapEnabled());
        assertFalse(store.isVmmEnabled());
        assertSame(store.getGovernanceAccess(), catalog.getGovernanceAccess());
        catalog.importOcp(sample());
        // Two subjects: the catalog built over the store exports the sample's project content like
        // those built by newCatalog.
        assertEquals(2, model(export(catalog, ExportRequest.Type.SEMANTIC_CONTENT, null)).listSubjects().toList().size());
    }

    @Test
    public void internalVocabulariesAreFiltered() {
        FabricCatalog catalog = newCatalog(newDataSource());
        // Namespaces are matched with their trailing '#', while projects are given without it. The
        // RDF Schema URI without '#' is therefore a filtered project, and the orders project is
        // not.
        assertTrue(catalog.shouldFilterNamespace("http://www.w3.org/2002/07/owl#"));
        assertFalse(catalog.shouldFilterNamespace("http://example.com/orders#"));
        assertTrue(catalog.shouldFilterProject("http://www.w3.org/2000/01/rdf-schema"));
        assertFalse(catalog.shouldFilterProject(ORDERS));
    }

    @Test
    public void bootstrapperLoadsEachPackAndNamesAMissingOne() {
        FabricCatalogImpl catalog = newCatalog(newDataSource());
        JUnitBootstrapper bootstrapper = new JUnitBootstrapper();
        bootstrapper.setFabricCatalog(catalog);
        // Pack names are full class-path resource names, not relative to any package.
        // more-orders.rdf is looked up at the class-path root.
        bootstrapper.setContentPacks(List.of(new ContentPackUsage("com/ibm/ws/fabric/catalog/example/sample-ocp.rdf"),
                new ContentPackUsage("more-orders.rdf")));
        bootstrapper.loadContentPacks();
        Model model = model(export(catalog, ExportRequest.Type.SEMANTIC_CONTENT, null));
        // The Datatype triple shows the bootstrapper applies the migration too, and Shipment shows
        // the second pack was loaded into the same store.
        assertTrue(model.contains(model.createResource("http://example.com/orders/types#Priority"), RDF.type, RDFS.Datatype));
        assertTrue(model.containsResource(model.createResource("http://example.com/orders#Shipment")));

        // The new list replaces the earlier one, so this load tries only the missing pack, and the
        // failure must name it.
        bootstrapper.setContentPacks(List.of(new ContentPackUsage("missing.rdf")));
        try {
            bootstrapper.loadContentPacks();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("missing.rdf"));
        }
    }
}
