package net.garvolor.service;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import net.garvolor.entity.ORGBase;
import net.garvolor.entity.ORGDepartment;
import net.garvolor.entity.ORGPerson;
import net.garvolor.entity.ORGPosition;
import net.garvolor.model.OrgType;
import net.garvolor.y9.Y9ThreadLocalHolder;
import net.garvolor.y9.util.Y9Guid;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Departments of the thread's tenant.
 */
@Service("orgDepartmentService")
public class ORGDepartmentService {
    /** Rank (dutyLevel) of a manager (主管). */
    public static final int DUTY_LEVEL_MANAGER = 1;
    /** Rank (dutyLevel) of a main leader (主要领导); higher ranks are above it. */
    public static final int DUTY_LEVEL_MAIN_LEADER = 2;

    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    public ORGDepartment get(String id) {
        return jpaDao.get(ORGDepartment.class, id);
    }

    public ORGDepartment save(ORGDepartment dept) {
        return jpaDao.save(dept);
    }

    public List<ORGDepartment> findByParentID(String parentId) {
        return jpaDao.listBy(ORGDepartment.class, "parentID", parentId);
    }

    public List<ORGDepartment> getByDN(String dn) {
        return jpaDao.listBy(ORGDepartment.class, "dn", dn);
    }

    /** Departments beneath the unit. */
    public List<ORGDepartment> getDeptTrees(String id) {
        return jpaDao.list("select e from ORGDepartment e where e.tenantID = ?1 and " + JpaDao.guidPathHolds(2)
            + " and e.id <> ?3 order by e.tabIndex", ORGDepartment.class, Y9ThreadLocalHolder.getTenantId(),
            JpaDao.beneath(id), id);
    }

    /** Departments whose name or code contains the text. */
    public List<ORGDepartment> search(String text) {
        return jpaDao.list("select e from ORGDepartment e where e.tenantID = ?1 and (e.name like ?2 or e.code like ?2)"
            + " order by e.tabIndex", ORGDepartment.class, Y9ThreadLocalHolder.getTenantId(), "%" + text + "%");
    }

    public ORGDepartment createDepartment(ORGDepartment dept, ORGBase parent) {
        return saveOrUpdate(dept, parent);
    }

    /** Saves the department in the thread's tenant, placed under parent. */
    public ORGDepartment saveOrUpdate(ORGDepartment dept, ORGBase parent) {
        placeUnder(dept, parent, OrgType.ORG_TYPE_Department, "ou=");
        return jpaDao.save(dept);
    }

    /**
     * Gives a unit a new id when it has none, the thread's tenant, its orgType, and parentID, dn and guidPath
     * made from its parent.
     */
    static void placeUnder(ORGBase unit, ORGBase parent, OrgType orgType, String dnPrefix) {
        if (StringUtils.isBlank(unit.getId())) {
            unit.setId(Y9Guid.genGuid());
        }
        unit.setTenantID(Y9ThreadLocalHolder.getTenantId());
        unit.setOrgType(orgType.getEnName());
        String dn = dnPrefix + unit.getName();
        if (parent == null) {
            unit.setDn(dn);
            unit.setGuidPath(unit.getId());
        } else {
            unit.setParentID(parent.getId());
            unit.setDn(dn + "," + parent.getDn());
            unit.setGuidPath(parent.getGuidPath() + "," + unit.getId());
        }
    }

    public boolean setDepartmentDeleted(String tenantId, String id) {
        return jpaDao.update("delete from ORGDepartment e where e.id = ?1 and e.tenantID = ?2", id, tenantId) > 0;
    }

    /** The department's positions of main-leader rank or above. */
    public List<ORGPosition> getPositionLeaders(String id) {
        return jpaDao.list("select e from ORGPosition e where e.tenantID = ?1 and e.parentID = ?2 and e.dutyLevel >= ?3"
            + " order by e.tabIndex", ORGPosition.class, Y9ThreadLocalHolder.getTenantId(), id,
            DUTY_LEVEL_MAIN_LEADER);
    }

    /** Manager-rank positions in the department and its ancestor departments. */
    public List<ORGPosition> getPositionManagers(String id) {
        return ranked(ORGPosition.class, id, "e.dutyLevel = ?3", DUTY_LEVEL_MANAGER);
    }

    /** Persons of main-leader rank or above under the department and its ancestor departments. */
    public List<ORGPerson> getLeaders(String id) {
        return ranked(ORGPerson.class, id, "e.dutyLevel >= ?3", DUTY_LEVEL_MAIN_LEADER);
    }

    /** Persons of manager rank under the department and its ancestor departments. */
    public List<ORGPerson> getManagers(String id) {
        return ranked(ORGPerson.class, id, "e.dutyLevel = ?3", DUTY_LEVEL_MANAGER);
    }

    private <T> List<T> ranked(Class<T> type, String id, String rank, int dutyLevel) {
        ORGDepartment dept = get(id);
        List<String> path = dept == null ? Arrays.asList(id) : Arrays.asList(dept.getGuidPath().split(","));
        return jpaDao.list("select e from " + type.getSimpleName() + " e where e.tenantID = ?1 and " + rank
            + " and e.parentID in (select d.id from ORGDepartment d where d.id in ?2) order by e.tabIndex", type,
            Y9ThreadLocalHolder.getTenantId(), path, dutyLevel);
    }
}
