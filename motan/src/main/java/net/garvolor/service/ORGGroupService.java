/*
 * Reads, saves and removes groups of the thread's tenant. Saving uses
 * ORGDepartmentService.placeUnder, so a group gets its id, tenant, type, parentID, dn and guidPath
 * the same way departments do.
 */
package net.garvolor.service;

import java.util.List;

import javax.annotation.Resource;

import net.garvolor.entity.ORGBase;
import net.garvolor.entity.ORGGroup;
import net.garvolor.model.OrgType;
import net.garvolor.y9.Y9ThreadLocalHolder;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Groups of the thread's tenant.
 */
@Service("orgGroupService")
public class ORGGroupService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    public ORGGroup get(String id) {
        return jpaDao.get(ORGGroup.class, id);
    }

    public List<ORGGroup> findByParentID(String parentId) {
        // listBy sorts by tabIndex; a null parentId matches only groups with no parent.
        return jpaDao.listBy(ORGGroup.class, "parentID", parentId);
    }

    public List<ORGGroup> getByDN(String dn) {
        return jpaDao.listBy(ORGGroup.class, "dn", dn);
    }

    public ORGGroup createGroup(ORGGroup group, ORGBase parent) {
        return saveOrUpdate(group, parent);
    }

    /** Saves the group in the thread's tenant, placed under parent. */
    public ORGGroup saveOrUpdate(ORGGroup group, ORGBase parent) {
        // For example, group A under a unit with dn ou=X gets dn cn=A,ou=X, and its guidPath is
        // the parent's guidPath followed by a comma and its own id.
        ORGDepartmentService.placeUnder(group, parent, OrgType.ORG_TYPE_Group, "cn=");
        return jpaDao.save(group);
    }

    /** Deletes the group and its memberships. */
    @Transactional
    public void remove(String id) {
        // Person and position memberships are deleted before the group, all in one transaction, so
        // a failure rolls back all three deletes.
        jpaDao.update("delete from ORGGroupsPersons e where e.groupId = ?1", id);
        jpaDao.update("delete from ORGGroupPosition e where e.groupId = ?1", id);
        jpaDao.update("delete from ORGGroup e where e.id = ?1 and e.tenantID = ?2", id,
            Y9ThreadLocalHolder.getTenantId());
    }
}
