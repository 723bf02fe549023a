/*
 * Lists the positions whose parentID matches the given id, with one jpaDao query and no state of
 * its own.
 */
package net.garvolor.service;

import java.util.List;

import javax.annotation.Resource;

import net.garvolor.entity.ORGPosition;

import org.springframework.stereotype.Service;

/**
 * Positions of the thread's tenant.
 */
@Service("orgPositionService")
public class ORGPositionService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    public List<ORGPosition> findByParentID(String parentId) {
        return jpaDao.listBy(ORGPosition.class, "parentID", parentId);
    }
}
