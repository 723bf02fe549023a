/*
 * Lists the positions of the thread's tenant that are joined to a group through ORGGroupPosition
 * rows, ordered by tabIndex.
 */
package net.garvolor.service;

import java.util.List;

import javax.annotation.Resource;

import net.garvolor.entity.ORGPosition;
import net.garvolor.y9.Y9ThreadLocalHolder;

import org.springframework.stereotype.Service;

/**
 * Positions joined to groups.
 */
@Service("orgGroupPositionService")
public class ORGGroupPositionService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    public List<ORGPosition> getPositionsByGroupID(String groupId) {
        // The IN subquery means a position joined to the group twice still appears only once.
        return jpaDao.list("select e from ORGPosition e where e.tenantID = ?1 and e.id in"
            + " (select g.positionId from ORGGroupPosition g where g.groupId = ?2) order by e.tabIndex",
            ORGPosition.class, Y9ThreadLocalHolder.getTenantId(), groupId);
    }
}
