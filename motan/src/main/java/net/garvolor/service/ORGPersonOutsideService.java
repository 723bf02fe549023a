package net.garvolor.service;

import java.util.List;

import javax.annotation.Resource;

import net.garvolor.entity.ORGBase;
import net.garvolor.entity.ORGPersonOutside;
import net.garvolor.model.OrgType;
import net.garvolor.y9.Y9ThreadLocalHolder;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Persons outside the organization of the thread's tenant, each kept under one of its departments.
 */
@Service("orgPersonOutsideService")
public class ORGPersonOutsideService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    @Resource(name = "orgOrganizationService")
    private ORGOrganizationService orgOrganizationService;

    /** Saves the person in the thread's tenant as a Person placed under its parentID. */
    public boolean saveOrUpdate(ORGPersonOutside person) {
        ORGDepartmentService.placeUnder(person, orgOrganizationService.getParent(person.getParentID()),
            OrgType.ORG_TYPE_Person, "cn=");
        jpaDao.save(person);
        return true;
    }

    public ORGPersonOutside findById(String id) {
        return jpaDao.get(ORGPersonOutside.class, id);
    }

    public List<ORGPersonOutside> list(String parentId) {
        return jpaDao.listBy(ORGPersonOutside.class, "parentID", parentId);
    }

    /** The outside persons under parentId whose name contains name. */
    public List<ORGPersonOutside> search(String parentId, String name) {
        return jpaDao.list("select e from ORGPersonOutside e where e.tenantID = ?1 and e.parentID = ?2"
            + " and e.name like ?3 order by e.tabIndex", ORGPersonOutside.class, Y9ThreadLocalHolder.getTenantId(),
            parentId, "%" + name + "%");
    }

    public boolean delete(List<String> ids) {
        jpaDao.update("delete from ORGPersonOutside e where e.id in ?1 and e.tenantID = ?2", ids,
            Y9ThreadLocalHolder.getTenantId());
        return true;
    }

    /** The tabIndex of each person follows the order of ids. */
    @Transactional
    public boolean sort(List<String> ids) {
        ORGCustomGroupService.order(jpaDao, "ORGPersonOutside", ids);
        return true;
    }

    /** How many outside persons have that mobile number. */
    public int getPersonNumByPhone(String phone) {
        return jpaDao.first("select count(e) from ORGPersonOutside e where e.tenantID = ?1 and e.mobile = ?2",
            Long.class, Y9ThreadLocalHolder.getTenantId(), phone).intValue();
    }

    /** The departments and the outside persons under id. */
    public List<ORGBase> getTree(String id) {
        return jpaDao.list("select e from ORGBase e where e.tenantID = ?1 and e.parentID = ?2"
            + " and TYPE(e) in (ORGDepartment, ORGPersonOutside) order by e.tabIndex", ORGBase.class,
            Y9ThreadLocalHolder.getTenantId(), id);
    }

    /** The outside persons beneath id whose name contains name; a non-blank bureauId also keeps them beneath it. */
    public List<ORGBase> treeSearch(String id, String name, String bureauId) {
        return jpaDao.list("select e from ORGPersonOutside e where e.tenantID = ?1 and " + JpaDao.guidPathHolds(2)
            + " and " + JpaDao.guidPathHolds(3) + " and e.name like ?4 order by e.tabIndex", ORGBase.class,
            Y9ThreadLocalHolder.getTenantId(), JpaDao.beneath(id),
            StringUtils.isBlank(bureauId) ? "%" : JpaDao.beneath(bureauId), "%" + name + "%");
    }
}
