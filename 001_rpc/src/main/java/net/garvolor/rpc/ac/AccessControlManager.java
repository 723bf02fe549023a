package net.garvolor.rpc.ac;

import java.util.List;
import java.util.Set;

import net.garvolor.model.Api;
import net.garvolor.model.Person;
import net.garvolor.model.Resource;
import net.garvolor.model.Resources;
import net.garvolor.model.Route;

/**
 * Argument order differs between methods here. tenantId comes first in most methods but not all.
 * Every argument is a String, so a swapped pair still compiles.
 */
public interface AccessControlManager {
    public boolean checkPermission(String tenantId, String personId, String systemId, String operation, String option);

    public List<Resource> findMenus(String tenantId, String personId, String systemName, String defaultParentId);

    /**
     * personId comes before tenantId here, unlike checkPermission and findMenus.
     */
    public Set<String> findOperations(String personId, String tenantId, String systemId, String roleId);

    public List<Resource> findSubMenus(String tenantId, String personId, String systemName, String parentId,
        String resourceType);

    public List<Person> getActors(String tenantId, String systemId, String roleId, String operation);

    public Set<String> getOperations(String tenantId, String personId, String roleId);

    public List<Resource> getResources(String tenantId, String personId, String systemName, String resourceType);

    /**
     * tenantId is the last argument here.
     */
    public Resources getResourcesBySystemName(String systemName, String roleId, String parentId, String tenantId);

    public List<Resource> getSubMenus(String tenantId, String personId, String systemName, String parentId);

    public List<Resource> getSubResources(String tenantId, String personId, String systemName, String parentId);

    public List<Route> getSubResourcesRecursively(String tenantId, String personId, String systemName, String parentId);

    public boolean hasPermission(String tenantId, String personId, String systemId, String option);

    public boolean hasPermissionByApi(String tenantId, String personId, String systemId, String url, String fullUrl,
        String methodName);

    public boolean hasPermissionByCustomId(String tenantId, String personId, String customId, String systemId);

    /**
     * personId comes before tenantId, and systemId precedes method, an order unlike
     * hasPermissionByApi.
     */
    public boolean hasPermissionByUrl(String personId, String tenantId, String url, String systemId, String method);

    /**
     * The options array comes before systemId.
     */
    public String[] hasPermissions(String tenantId, String personId, String[] options, String systemId);

    public void save(String tenantId, String systemId, String personId, String operation, String resourceId);

    public List<Api> listBySystemName(String systemId, String tenantId);
}
