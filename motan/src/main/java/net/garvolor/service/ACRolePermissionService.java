package net.garvolor.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;

import net.garvolor.entity.ACRolePermission;
import net.garvolor.y9.Y9ThreadLocalHolder;

import org.springframework.stereotype.Service;

/**
 * Role permissions of the thread's tenant.
 */
@Service("acRolePermissionService")
public class ACRolePermissionService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    @Resource(name = "acRoleNodeMappingService")
    private ACRoleNodeMappingService acRoleNodeMappingService;

    /** The rows of the person's roles on the resource for that code. */
    public List<ACRolePermission> listByResourceIDAndCodeAndPersonID(String resourceId, String code, String personId) {
        return listByPerson(personId, " and e.resourceID = ?3 and e.code = ?4", resourceId, code);
    }

    /** The rows of the person's roles on those resources for that code. */
    public List<ACRolePermission> listByResourceIDsAndCodeAndPersonID(Collection<String> resourceIds, String code,
        String personId) {
        if (resourceIds.isEmpty()) {
            return new ArrayList<>();
        }
        return listByPerson(personId, " and e.resourceID in ?3 and e.code = ?4", resourceIds, code);
    }

    /** The rows of the person's roles on the resource, whatever their code. */
    public List<ACRolePermission> listByResourceIDAndPersonID(String resourceId, String personId) {
        return listByPerson(personId, " and e.resourceID = ?3", resourceId);
    }

    /** The role's rows on the resource, whatever their code. */
    public List<ACRolePermission> listByResourceIDAndRoleID(String resourceId, String roleId) {
        return jpaDao.list(
            "select e from ACRolePermission e where e.tenantID = ?1 and e.roleID = ?2 and e.resourceID = ?3",
            ACRolePermission.class, Y9ThreadLocalHolder.getTenantId(), roleId, resourceId);
    }

    /** Rows of the person's roles that also meet the condition, whose parameters start at ?3. */
    private List<ACRolePermission> listByPerson(String personId, String condition, Object... params) {
        List<String> roleIds = acRoleNodeMappingService.listRoleIDsByPersonID(personId);
        if (roleIds.isEmpty()) {
            return new ArrayList<>();
        }
        List<Object> all = new ArrayList<>(List.of(Y9ThreadLocalHolder.getTenantId(), roleIds));
        all.addAll(List.of(params));
        return jpaDao.list("select e from ACRolePermission e where e.tenantID = ?1 and e.roleID in ?2" + condition,
            ACRolePermission.class, all.toArray());
    }
}
