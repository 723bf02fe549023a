package net.garvolor.service;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * The operations that resources offer, shared by all tenants.
 */
@Service("acOperationService")
public class ACOperationService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    /** Ids of the resources that offer an operation with that code (a mutable set). */
    public Set<String> findResourceIDsByCode(String code) {
        return new HashSet<>(
            jpaDao.list("select e.resourceID from ACOperation e where e.code = ?1", String.class, code));
    }
}
