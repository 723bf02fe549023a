package net.garvolor.y9.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Y9Util {

    /**
     * A mutable set of the array's strings.
     */
    public static Set<String> StringArrayToSet(String[] array) {
        return new HashSet<>(Arrays.asList(array));
    }
}
