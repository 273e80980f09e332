// Stand-in for the catalog store's governance access; the catalog calls none of its members.
package com.galvofen.fabric.catalogstore;

public class GovernanceAccess {
}
