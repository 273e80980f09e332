/*
 * Imports one content pack file into a repository catalog, then prints each kind of export of one
 * project and whether that project and the given namespaces are filtered. main gets its catalog
 * from start, which must run first: it registers the repository's datasource extension and
 * bootstraps the named repository that FabricCatalog.getInstance then looks up. A failed import
 * ends the run before any export, while a failed export only skips that export type.
 */
package com.ibm.ws.fabric.catalog.example;

import com.ibm.ws.fabric.catalog.ExportException;
import com.ibm.ws.fabric.catalog.ExportRequest;
import com.ibm.ws.fabric.catalog.FabricCatalog;
import com.ibm.ws.fabric.catalog.ImportException;
import com.ibm.ws.fabric.catalog.IncomingOcp;
import com.ibm.ws.repository.IRepositoryDataSource;
import com.ibm.ws.repository.osgi.RepositoryUtil;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

/**
 * Example host: fills Eclipse's extension registry from the repository's plugin.xml, bootstraps a
 * repository on the datasource of its extension, and runs the catalog on a content pack file.
 * Arguments: the content pack file, a project URI and, optionally, namespace URIs.
 */
public final class CatalogExample {

    private CatalogExample() {
        // NO-OP.
    }

    public static void main(String[] args) throws Exception {
        FabricCatalog catalog = start("example");
        try (FileInputStream in = new FileInputStream(args[0])) {
            catalog.importOcp(new IncomingOcp(in, false));
        } catch (ImportException e) {
            System.out.println(e.getMessage());
            e.getDetailedMessages().forEach(System.out::println);
            return;
        }
        // Arguments after the first two are namespaces. Exactly two arguments give an empty list,
        // and a single argument makes subList throw because its start index 2 is past its end
        // index 1.
        List<String> namespaces = Arrays.asList(args).subList(2, args.length);
        for (ExportRequest.Type type : ExportRequest.Type.values()) {
            ExportRequest request = new ExportRequest(type);
            request.setProjectId(args[1]);
            if (type == ExportRequest.Type.SEMANTIC_CONTENT && !namespaces.isEmpty()) {
                request.setSelectedNamespaces(new LinkedHashSet<String>(namespaces));
            }
            System.out.println("--- " + type + " export of " + args[1]);
            try {
                // Export bytes are decoded as UTF-8 text. An ExportException prints its message,
                // and the loop goes on with the next type.
                System.out.println(new String(catalog.exportOcp(request).getContentStream().readAllBytes(), StandardCharsets.UTF_8));
            } catch (ExportException e) {
                System.out.println(e.getMessage());
            }
        }
        System.out.println("Project " + args[1] + " filtered: " + catalog.shouldFilterProject(args[1]));
        for (String namespace : namespaces) {
            System.out.println("Namespace " + namespace + " filtered: " + catalog.shouldFilterNamespace(namespace));
        }
    }

    /**
     * Does the host's part once per JVM, then returns the catalog of the repository of that name.
     */
    public static FabricCatalog start(String repositoryName) throws CoreException {
        Object key = new Object();
        // The new object is the registry's master token. addContribution below passes the same
        // object, which the registry requires before it accepts a contribution.
        IExtensionRegistry registry = RegistryFactory.createRegistry(null, key, null);
        registry.addContribution(IRepositoryDataSource.class.getResourceAsStream("plugin.xml"),
                ContributorFactorySimple.createContributor("com.ibm.ws.repository"), false, null, null, key);
        // Eclipse allows one default registry provider per application, so a second call to start
        // in the same JVM throws CoreException here.
        RegistryFactory.setDefaultRegistryProvider(() -> registry);
        // The first configuration element of the datasource extension point names the class to
        // instantiate. If none was contributed, indexing [0] throws.
        IRepositoryDataSource dataSource = (IRepositoryDataSource) registry
                .getConfigurationElementsFor("com.ibm.ws.repository.repositoryDataSource")[0]
                .createExecutableExtension("class");
        RepositoryUtil.bootstrapRepository(repositoryName, dataSource.getDataSource());
        return FabricCatalog.getInstance(repositoryName);
    }
}
