// Stand-in for Firebase A/B testing (not served here): keeps the experiments it is given.
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseABTesting {
    private final List<Map<String, String>> experiments = new ArrayList<>();

    public void replaceAllExperiments(List<Map<String, String>> replacementExperiments) throws AbtException {
        experiments.clear();
        experiments.addAll(replacementExperiments);
    }
}
