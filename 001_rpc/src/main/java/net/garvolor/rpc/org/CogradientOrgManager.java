/*
 * Declares three per-tenant calls, each returning an untyped Map; two of them also take an ids
 * string.
 */
package net.garvolor.rpc.org;

import java.util.Map;

public interface CogradientOrgManager {
    Map<String, Object> getAllEvents(String tenantId);

    Map<String, Object> getSyncMap(String tenantId, String ids);

    Map<String, Object> getTodayEvents(String tenantId, String ids);
}
