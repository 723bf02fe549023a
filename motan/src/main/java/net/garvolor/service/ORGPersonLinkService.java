/*
 * Reads person links through the shared jpaDao, each link holding a personId and a parentID. Every
 * method is a single lookup or query, except getPersonById, which chains two: first the link, then
 * the person it names. countByGuidPath is the one query here that reads the tenant from
 * Y9ThreadLocalHolder itself, so the calling thread must have its tenant set before it runs.
 */
package net.garvolor.service;

import java.util.List;

import javax.annotation.Resource;

import net.garvolor.entity.ORGPerson;
import net.garvolor.entity.ORGPersonLink;
import net.garvolor.y9.Y9ThreadLocalHolder;

import org.springframework.stereotype.Service;

/**
 * Person links of the thread's tenant: each places an existing person in a further department.
 */
@Service("orgPersonLinkService")
public class ORGPersonLinkService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    public ORGPersonLink get(String id) {
        return jpaDao.get(ORGPersonLink.class, id);
    }

    /** The person the link points to. */
    public ORGPerson getPersonById(String linkId) {
        ORGPersonLink link = get(linkId);
        // A missing link gives null instead of a person lookup with a null id.
        return link == null ? null : jpaDao.get(ORGPerson.class, link.getPersonId());
    }

    public List<ORGPersonLink> findByPersonIdAndDisabled(String personId, Boolean disabled) {
        return jpaDao.listBy(ORGPersonLink.class, "personId", personId, "disabled", disabled);
    }

    public List<ORGPersonLink> findByParentIDAndDisabled(String parentId, Boolean disabled) {
        return jpaDao.listBy(ORGPersonLink.class, "parentID", parentId, "disabled", disabled);
    }

    public List<ORGPersonLink> getAllPersonLink(String parentId) {
        return jpaDao.listBy(ORGPersonLink.class, "parentID", parentId);
    }

    public ORGPersonLink findByPersonIdAndParentID(String personId, String parentId) {
        // When several links join the same person and parent, whichever the list holds first is
        // returned; an empty list gives null.
        List<ORGPersonLink> links = jpaDao.listBy(ORGPersonLink.class, "personId", personId, "parentID", parentId);
        return links.isEmpty() ? null : links.get(0);
    }

    /** How many links have a guidPath that is guidPath followed by "," and more ids. */
    public Integer countByGuidPath(String guidPath) {
        // The pattern guidPath + ",%" matches descendants only, not the row itself: for "r,a" it
        // counts "r,a,x" and "r,a,x,y" but not "r,a" or "r,ab". The Long count is narrowed with
        // intValue.
        return jpaDao.first("select count(e) from ORGPersonLink e where e.tenantID = ?1 and e.guidPath like ?2",
            Long.class, Y9ThreadLocalHolder.getTenantId(), guidPath + ",%").intValue();
    }
}
