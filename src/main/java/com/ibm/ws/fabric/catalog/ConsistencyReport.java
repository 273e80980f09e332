package com.ibm.ws.fabric.catalog;

/**
 * Consistency check report.
 */
public interface ConsistencyReport {
    
    /**
     * Whether the checked content was found consistent with the catalog.
     */
    boolean isCatalogValid();
}
