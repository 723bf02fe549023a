/*
 * Lists the option values of one type, ordered by tabIndex.
 */
package net.garvolor.service;

import java.util.List;

import javax.annotation.Resource;

import net.garvolor.entity.ORGOptionValue;

import org.springframework.stereotype.Service;

/**
 * Option values, shared by all tenants.
 */
@Service("orgOptionValueService")
public class ORGOptionValueService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    public List<ORGOptionValue> findByType(String type) {
        // This query has no tenantID condition, so every tenant sees the same values.
        return jpaDao.list("select e from ORGOptionValue e where e.type = ?1 order by e.tabIndex", ORGOptionValue.class,
            type);
    }
}
