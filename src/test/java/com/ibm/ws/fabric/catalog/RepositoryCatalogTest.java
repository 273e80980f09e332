/*
 * Tests a catalog reached through the host's start, against the repository's own database. The
 * first test leaves free pages in the statement table, calls start, and expects them gone, the
 * catalog cached under its name, and a clean import. The second runs the index statistics update
 * on an H2 database and passes if nothing throws.
 */
package com.ibm.ws.fabric.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galvofen.framework.triples.TripleStore;
import com.ibm.tyto.perf.UpdateIndexStats;
import com.ibm.ws.fabric.catalog.example.CatalogExample;
import com.ibm.ws.repository.DerbyRepositoryDataSource;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The catalog of a repository bootstrapped by the host, and the compaction of its table.
 */
public class RepositoryCatalogTest {

    @Test
    public void getInstanceCompactsTheRepositoryAndReachesIt() throws Exception {
        DataSource dataSource = new DerbyRepositoryDataSource().getDataSource();
        // Constructing the triple store makes sure the table exists before raw inserts go into it.
        new TripleStore(dataSource);
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        // Three hundred rows of 500 characters fill many pages. Deleting them leaves free pages,
        // which the next assertion confirms, so the later zero shows that start compacted the
        // table.
        for (int i = 0; i < 300; i++) {
            jdbc.update("INSERT INTO APP.W_STATEMENT (TRIPLE) VALUES (?)", "x".repeat(500));
        }
        jdbc.update("DELETE FROM APP.W_STATEMENT");
        String freePages = "SELECT SUM(NUMFREEPAGES) FROM TABLE (SYSCS_DIAG.SPACE_TABLE('APP', 'W_STATEMENT')) T";
        assertTrue(jdbc.queryForObject(freePages, Long.class) > 0);

        FabricCatalog catalog = CatalogExample.start("test");
        assertEquals(0L, jdbc.queryForObject(freePages, Long.class).longValue());
        assertSame(catalog, FabricCatalog.getInstance("test"));
        catalog.importOcp(CatalogTest.sample());
        // The table was emptied above, so the row count must equal the sample's statement count.
        assertEquals(CatalogTest.model(CatalogTest.sample()).size(),
                jdbc.queryForObject("SELECT COUNT(*) FROM APP.W_STATEMENT", Long.class).longValue());
    }

    @Test
    public void updateIndexStatsLeavesOtherDatabasesAlone() {
        // Derby's branch runs in getInstance above; here H2 has no such procedure to call.
        JdbcDataSource h2 = new JdbcDataSource();
        h2.setURL("jdbc:h2:mem:other");
        UpdateIndexStats.update(h2);
    }
}
