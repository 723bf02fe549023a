/*
 * Declares resource-tree operations: lookups by id or custom id, moving to the parent, children or
 * sub-menus, creating, renaming and deleting nodes, and paged search, all keyed by String ids and
 * returning Resource models.
 */
package net.garvolor.rpc.ac;

import java.util.List;

import net.garvolor.model.Resource;

public interface ResourceManager {

    Resource getResource(String resourceId);

    Resource findResource(String personId, String resourceId);

    List<Resource> getSubResources(String resourceId);

    List<Resource> getSubMenus(String resourceId);

    Resource getParentResource(String resourceId);

    /**
     * The order is parentId, name, customId, systemName, then weight as a nullable Integer; the
     * four leading Strings can be swapped without a compile error.
     */
    Resource createResourceNodeAddCustomID(String parentId, String name, String customId, String systemName, Integer weight,
            String resourceType);

    Resource createResource(String parentId, String name, String systemName, Integer weight, String resourceType);

    Resource createResourceDetail(String parentId, String name, String systemName, Integer weight,
            String resourceType, String actionName, String displayName);

    Resource updateResource(String resourceId, String name);

    /**
     * Unlike updateResource, this variant also takes an actionName after the new name.
     */
    Resource updateResource2(String resourceId, String name, String actionName);

    Boolean deleteResource(String resourceId);

    Integer getCountByCustomID(String customId);

    Resource findByCustomID(String customID);

    Resource findByCustomIDAndParentId(String customID, String parentID);

    List<Resource> searchResource(String search, int page, int rows);

    /**
     * The one-argument getSubResources takes only the parent id; this overload also takes action,
     * system, person and type, and the next one adds a defaultResourceId.
     */
    List<Resource> getSubResources(String resourceId, String actionName, String systemName, String personId, String type);

    List<Resource> getSubResources(String resourceId, String actionName, String systemName, String personId, String type,
            String defaultResourceId);

    List<Resource> getResourcesByPersonID(String personId, String actionName);
}
