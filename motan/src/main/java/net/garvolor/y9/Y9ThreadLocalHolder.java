package net.garvolor.y9;

/**
 * Holds the tenant id of the call that the current thread serves.
 */
public class Y9ThreadLocalHolder {
    private static final ThreadLocal<String> TENANT_ID = new ThreadLocal<>();

    public static void setTenantId(String tenantId) {
        TENANT_ID.set(tenantId);
    }

    public static String getTenantId() {
        return TENANT_ID.get();
    }
}
