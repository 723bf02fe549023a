/*
 * Declares role-tree operations: fetching roles by id, custom id or parent, listing persons and
 * org units tied to a role, creating role nodes for systems, apps and tenants, renaming and
 * deleting roles, adding and removing persons, and Boolean checks on role holding.
 */
package net.garvolor.rpc.org;

import java.util.List;

import net.garvolor.model.OrgUnit;
import net.garvolor.model.Person;
import net.garvolor.model.Role;

public interface RoleManager {

    Role getRole(String roleId);

    Role findByCustomIDAndParentID(String customID, String parentID);

    List<Role> findByCustomID(String customID);

    List<Role> getRoleByParentID(String parentId);

    /**
     * getPersonsByID and getAllPersonsByID take the same two Strings; only the method name
     * separates them.
     */
    List<Person> getPersonsByID(String parentId, String personId);

    List<Person> getAllPersonsByID(String parentId, String personId);

    List<OrgUnit> getOrgUnitsByID(String parentId, String personId, String customID);

    /**
     * weight is a String here, whereas ResourceManager takes it as an Integer.
     */
    Role createRoleNode(String personId, String parentId, String name, String systemName, String weight, String resourceId);

    Role createRoleNodeAddCustomID(String personId, String parentId, String name, String customId, String systemName, String weight,
            String resourceId);

    Role createRole(String personId, String parentId, String name);

    Role createRoleBySystemName(String personId, String parentId, String name, String systemName, String weight);

    Role updateRole(String roleId, String name);

    /**
     * The arguments are resourceId, name and weight, with roleId last, unlike updateRole, which
     * takes roleId first.
     */
    Role updateRoleBySystemName(String resourceId, String name, String weight, String roleId);

    Boolean deleteRole(String roleId);
    
    /**
     * 判断是否有该系统有该角色
     */
    Boolean hasRole(String personId, String parentId, String accountId, String systemName, String name);

    /**
     * 判断用户是否有该角色
     */
    Boolean hasPersonRole(String personId, String parentId, String accountId, String systemName, String name);

    /**
     * 判断组织是否有此角色
     */
    Boolean hasRoleByTenantIdAndRoleIdAndOrgUnitUID(String accountId, String roleId, String orgUnitId);

    /**
     * 判断该角色customID(authCode)是否已经存在
     */
    Boolean hasRoleByParentIDAndCustomIDAndSystemNameAndType(String accountId, String personId, String systemName, String key, String parentId,
            String name);

    List<Role> getRoleTree(String systemName);

    List<Role> getAllRole();

    List<Role> getRoleByOrgUnitID(String orgId, String personId);

    List<Role> getRelateRoleByPersonID(String accountId, String personId);

    Role createAppRole(String personId, String appId, String systemName, String roleId, String roleName, String roleType);

    /**
     * Compared with createAppRole, this variant drops roleType and adds a customID and an orgId.
     */
    Role createAppRoleAddCustomID(String personId, String appId, String systemName, String roleId, String customID,
            String name, String orgId);

    List<Role> searchRole(String search);

    List<Role> findByNameAndSystemNameAndType(String name, String systemName, String roleName);

    /**
     * addPerson and removePerson take roleId, accountId and personId in the same order and return
     * a boolean outcome.
     */
    boolean addPerson(String roleId, String accountId, String personId);

    boolean removePerson(String roleId, String accountId, String personId);

    public Role createTenantRoleNode(String tenantId, String orgId, String userId, String roleId, String roleName, String systemName,
            String roleType);

    /**
     * Takes tenantId first, unlike the earlier creation methods that start with personId, and
     * takes both a customId and an authCode.
     */
    public Role createTenantRoleNodeAddCustomID(String tenantId, String orgId, String userId, String customId, String authCode, String roleId,
            String roleName, String roleType);

    /**
     * Takes tenantId, personId and orgId, whereas hasRoleByTenantIdAndRoleIdAndOrgUnitUID takes
     * accountId, roleId and orgUnitId; the names differ only by the trailing 1.
     */
    public Boolean hasRoleByTenantIdAndRoleIdAndOrgUnitUID1(String tenantId, String personId, String orgId);
}
