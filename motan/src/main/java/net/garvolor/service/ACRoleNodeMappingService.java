/*
 * Finds the role ids mapped in the thread's tenant to a person, either directly or through any
 * unit id in the person's comma-separated guidPath, using one distinct JPQL query over
 * ACRoleNodeMapping.
 */
package net.garvolor.service;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import net.garvolor.entity.ORGBase;
import net.garvolor.y9.Y9ThreadLocalHolder;

import org.springframework.stereotype.Service;

/**
 * Role-node mappings of the thread's tenant.
 */
@Service("acRoleNodeMappingService")
public class ACRoleNodeMappingService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    /** The roles mapped to the person or to a unit in the person's guidPath. */
    public List<String> listRoleIDsByPersonID(String personId) {
        Set<String> unitIds = new HashSet<>();
        unitIds.add(personId);
        // The person's own id stays in the set even when no ORGBase row is found, so direct
        // mappings still count; the Set merges an id listed twice.
        ORGBase person = jpaDao.get(ORGBase.class, personId);
        if (person != null && person.getGuidPath() != null) {
            unitIds.addAll(Arrays.asList(person.getGuidPath().split(",")));
        }
        return jpaDao.list(
            "select distinct e.roleID from ACRoleNodeMapping e where e.tenantID = ?1 and e.orgUnitID in ?2",
            String.class, Y9ThreadLocalHolder.getTenantId(), unitIds);
    }
}
