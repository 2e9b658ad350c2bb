// Stand-in for Firebase Storage (not served here): objects are files under the folder named by the
// system property firebase.storage.dir; without it every transfer fails.
package com.google.firebase.storage;

import java.io.File;

public final class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        String dir = System.getProperty("firebase.storage.dir");
        return new StorageReference(dir == null ? null : new File(dir), "");
    }
}
