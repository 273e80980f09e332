// Stand-in for the repository's triple store: one row of table APP.W_STATEMENT a statement, kept
// as an N-Triples line on the given DataSource.
package com.galvofen.framework.triples;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import javax.sql.DataSource;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.JdbcTemplate;

public class TripleStore {

    private final JdbcTemplate _jdbc;

    public TripleStore(DataSource dataSource) {
        _jdbc = new JdbcTemplate(dataSource);
        boolean exists = _jdbc.execute((ConnectionCallback<Boolean>) con ->
                con.getMetaData().getTables(null, "APP", "W_STATEMENT", null).next());
        if (!exists) {
            _jdbc.execute("CREATE TABLE APP.W_STATEMENT (ID INT GENERATED ALWAYS AS IDENTITY, TRIPLE VARCHAR(32672))");
        }
    }

    public void add(Model model) {
        StringWriter text = new StringWriter();
        model.write(text, "N-TRIPLE");
        for (String line : text.toString().split("\n")) {
            if (!line.isBlank()) {
                _jdbc.update("INSERT INTO APP.W_STATEMENT (TRIPLE) VALUES (?)", line);
            }
        }
    }

    public Model getModel() {
        List<String> lines = _jdbc.queryForList("SELECT TRIPLE FROM APP.W_STATEMENT ORDER BY ID", String.class);
        Model model = ModelFactory.createDefaultModel();
        model.read(new StringReader(String.join("\n", lines)), null, "N-TRIPLE");
        return model;
    }
}
