/*
 * Declares two permission lookups for one person in a named system; both take the same arguments,
 * including page, rows and sort, and return the result as a String-keyed map.
 */
package net.garvolor.rpc.ac;

import java.util.Map;

public interface PersonRoleMappingManager {
    /**
     * 获取用户权限
     */
    Map<String, Object> getPersonPermission(String systemName, String personId, String type, String actionName, String customId,
            String url, int page, int rows, String sort);

    /**
     * 获取用户的数据权限
     */
    Map<String, Object> getPersonPermissionWithSpecial(String systemName, String personId, String type, String actionName,
            String customId, String url, int page, int rows, String sort);

}
