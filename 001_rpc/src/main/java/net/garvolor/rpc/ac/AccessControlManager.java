/*
 * Declares the access-control calls: boolean permission checks, lookups of menus, resources,
 * routes, actors, operations and APIs, and one void save. Every method takes a tenantId and most
 * take a personId, but their positions differ from method to method, so each call has to follow
 * its own signature.
 */
package net.garvolor.rpc.ac;

import java.util.List;
import java.util.Set;

import net.garvolor.model.Api;
import net.garvolor.model.Person;
import net.garvolor.model.Resource;
import net.garvolor.model.Resources;
import net.garvolor.model.Route;

public interface AccessControlManager {
    /**
     * Checks by systemName and url together with code, where hasPermission works from a resourceId
     * instead.
     */
    public boolean checkPermission(String tenantId, String personId, String systemName, String url, String code);

    public List<Resource> findMenus(String tenantId, String personId, String systemName, String code);

    /**
     * The codes of the person's rows on the resource of that url; empty when there is none.
     */
    public Set<String> findOperations(String tenantId, String personId, String systemName, String url);

    public List<Resource> findSubMenus(String tenantId, String personId, String systemName, String parentId,
        String code);

    public List<Person> getActors(String tenantId, String departmentId, String resourceId, String code);

    public Set<String> getOperations(String tenantId, String personId, String resourceId);

    public List<Resource> getResources(String tenantId, String personId, String code, String resourceId);

    /**
     * Takes a roleId and no person, and takes tenantId last.
     */
    public Resources getResourcesBySystemName(String systemName, String roleId, String parentId, String tenantId);

    public List<Resource> getSubMenus(String tenantId, String personId, String code, String resourceId);

    public List<Resource> getSubResources(String tenantId, String personId, String code, String resourceId);

    /**
     * Returns Route objects, unlike the other sub-lookups, which return Resource lists.
     */
    public List<Route> getSubResourcesRecursively(String tenantId, String personId, String systemName, String parentId);

    public boolean hasPermission(String tenantId, String personId, String resourceId, String code);

    /**
     * Takes both url and fullUrl, plus methodName, along with the systemId.
     */
    public boolean hasPermissionByApi(String tenantId, String personId, String systemId, String url, String fullUrl,
        String methodName);

    public boolean hasPermissionByCustomId(String tenantId, String personId, String customId, String systemId);

    /**
     * Takes personId before tenantId, the reverse of the other permission checks.
     */
    public boolean hasPermissionByUrl(String personId, String tenantId, String url, String systemId, String method);

    /**
     * The ids among resourceIds on which the person holds code.
     */
    public String[] hasPermissions(String tenantId, String personId, String[] resourceIds, String code);

    /**
     * Takes systemId before personId, with operation and resourceId last, and returns nothing.
     */
    public void save(String tenantId, String systemId, String personId, String operation, String resourceId);

    /**
     * Takes systemId first and tenantId second, with no person.
     */
    public List<Api> listBySystemName(String systemId, String tenantId);
}
