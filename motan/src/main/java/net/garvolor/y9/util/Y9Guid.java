/*
 * Ids are random UUIDs without hyphens, 32 hex characters long.
 */
package net.garvolor.y9.util;

import java.util.UUID;

/**
 * New ids.
 */
public class Y9Guid {

    public static String genGuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
