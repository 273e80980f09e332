// Stand-in for the repository host: bootstraps repositories by name, and hands them out once they
// are bootstrapped.
package com.ibm.ws.repository.osgi;

import com.ibm.ws.repository.impl.RepositoryInstance;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

public final class RepositoryUtil {

    private static final Map<String, RepositoryInstance> REPOSITORIES = new HashMap<String, RepositoryInstance>();

    private RepositoryUtil() {
    }

    public static RepositoryInstance bootstrapRepository(String name, DataSource dataSource) {
        RepositoryInstance repository = new RepositoryInstance(dataSource);
        synchronized (REPOSITORIES) {
            REPOSITORIES.put(name, repository);
            REPOSITORIES.notifyAll();
        }
        return repository;
    }

    public static RepositoryInstance getBootstrappedRepository(String name, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        synchronized (REPOSITORIES) {
            try {
                for (long left = timeoutMillis; !REPOSITORIES.containsKey(name); left = deadline - System.currentTimeMillis()) {
                    if (left <= 0) {
                        throw new IllegalStateException("Repository " + name + " was not bootstrapped within " + timeoutMillis + " ms.");
                    }
                    REPOSITORIES.wait(left);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for repository " + name + ".", e);
            }
            return REPOSITORIES.get(name);
        }
    }
}
