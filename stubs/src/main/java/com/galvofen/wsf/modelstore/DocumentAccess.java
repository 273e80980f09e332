// Stand-in for the repository's document store; the catalog calls none of its members.
package com.galvofen.wsf.modelstore;

public class DocumentAccess {
}
