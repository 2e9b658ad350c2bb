// Stand-in for Firebase Storage's StorageMetadata (not served here).
package com.google.firebase.storage;

/**
 * Keeps only name and generation; Firebase's metadata holds more.
 */
public class StorageMetadata {
    private final String name;
    private final String generation;

    public StorageMetadata(String name, String generation) {
        this.name = name;
        this.generation = generation;
    }

    public String getName() {
        return name;
    }

    public String getGeneration() {
        return generation;
    }
}
