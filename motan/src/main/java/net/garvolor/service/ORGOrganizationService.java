/*
 * Answers org-tree questions for the thread's tenant or a given one. It finds a unit's children or
 * name matches, optionally narrowed by type and dn or to one person's department line. It also
 * lists the persons beneath a unit, with or without those reached through person links, and finds
 * the bureau above a unit. Subtree queries match an id inside the comma-separated guidPath through
 * JpaDao.guidPathHolds and beneath, and the bureau lookups walk parentID links upward one row at a
 * time.
 */
package net.garvolor.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import net.garvolor.entity.ORGBase;
import net.garvolor.entity.ORGDepartment;
import net.garvolor.entity.ORGOrganization;
import net.garvolor.entity.ORGPerson;
import net.garvolor.entity.ORGPersonLink;
import net.garvolor.model.OrgType;
import net.garvolor.y9.Y9ThreadLocalHolder;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Org-tree lookups over the units of the thread's tenant.
 */
@Service("orgOrganizationService")
public class ORGOrganizationService {
    /** The org units proper: person links and outside persons are not in the org tree. */
    static final String ORG_UNITS = "TYPE(e) in (ORGOrganization, ORGDepartment, ORGGroup, ORGPosition, ORGPerson)";

    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    public ORGBase getORGBaseByID(String id) {
        return jpaDao.get(ORGBase.class, id);
    }

    /** The organization or department with that id. */
    public ORGBase getParent(String id) {
        // TYPE(e) limits the polymorphic ORGBase query to these two subclasses, so a group,
        // position or person with that id yields null.
        return jpaDao.first("select e from ORGBase e where e.id = ?1 and e.tenantID = ?2"
            + " and TYPE(e) in (ORGOrganization, ORGDepartment)", ORGBase.class, id, Y9ThreadLocalHolder.getTenantId());
    }

    public List<ORGBase> getTree(String id, String treeType, String dn) {
        // units runs the tenant-scoped query with the value bound to ?2, and filter then narrows
        // the result in memory.
        return filter(units(Y9ThreadLocalHolder.getTenantId(), "e.parentID = ?2", id), treeType, dn);
    }

    public List<ORGBase> treeSearch(String name, String treeType) {
        return treeSearch(name, treeType, null);
    }

    public List<ORGBase> treeSearch(String name, String treeType, String dnName) {
        // The name is wrapped in % wildcards; JPQL like also treats any % or _ inside the name as
        // wildcards.
        return filter(units(Y9ThreadLocalHolder.getTenantId(), "e.name like ?2", "%" + name + "%"), treeType,
            dnName);
    }

    /** getTree in tenantId, limited to the person's own department, what lies beneath it and its ancestors. */
    public List<ORGBase> getDeptTree(String id, String treeType, String personUID, String tenantId) {
        // The given tenantId, not the thread's, is used both for the units and for the person
        // lookup.
        return limitToPersonDept(filter(units(tenantId, "e.parentID = ?2", id), treeType, null), personUID, tenantId);
    }

    public List<ORGBase> deptTreeSearch(String name, String treeType, String personUID, String tenantId) {
        return limitToPersonDept(filter(units(tenantId, "e.name like ?2", "%" + name + "%"), treeType, null),
            personUID, tenantId);
    }

    public List<ORGOrganization> getByDN(String dn) {
        return jpaDao.listBy(ORGOrganization.class, "dn", dn);
    }

    public List<ORGPerson> getAllPersons(String deptId) {
        return getAllPersonsByDisabledAndName(deptId, null, null);
    }

    public List<ORGPerson> getAllPersonsByDisabled(String deptId, Boolean disabled) {
        return getAllPersonsByDisabledAndName(deptId, disabled, null);
    }

    /** Persons beneath the unit; a null disabled or a blank name does not filter. */
    public List<ORGPerson> getAllPersonsByDisabledAndName(String deptId, Boolean disabled, String name) {
        // Parameter positions follow this list: ?1 is the tenant, ?2 the guidPath pattern, and ?3
        // is disabled only when disabled is given, matching the text appended to the query.
        List<Object> params = new ArrayList<>(Arrays.asList(Y9ThreadLocalHolder.getTenantId(), JpaDao.beneath(deptId)));
        if (disabled != null) {
            params.add(disabled);
        }
        // For example, guidPath o1,d1,p1 is wrapped as ,o1,d1,p1, and so matches the pattern
        // %,d1,% for deptId d1.
        List<ORGPerson> persons = jpaDao.list("select e from ORGPerson e where e.tenantID = ?1 and "
            + JpaDao.guidPathHolds(2) + (disabled == null ? "" : " and e.disabled = ?3") + " order by e.tabIndex",
            ORGPerson.class, params.toArray());
        if (StringUtils.isNotBlank(name)) {
            // Name filtering is a case-sensitive substring test in Java after the query; persons
            // with no name are dropped.
            persons.removeIf(p -> p.getName() == null || !p.getName().contains(name));
        }
        return persons;
    }

    /** As getAllPersonsByDisabledAndName, with the persons that the person links beneath the unit point to. */
    public List<ORGPerson> getAllPersonsByDisabledAndNameContainLink(String deptId, Boolean disabled, String name) {
        // No name is passed here, so direct and linked persons go through the same name test once,
        // at the end.
        List<ORGPerson> persons = getAllPersonsByDisabledAndName(deptId, disabled, null);
        List<ORGPersonLink> links = jpaDao.list("select e from ORGPersonLink e where e.tenantID = ?1 and "
            + JpaDao.guidPathHolds(2) + " order by e.tabIndex", ORGPersonLink.class, Y9ThreadLocalHolder.getTenantId(),
            JpaDao.beneath(deptId));
        for (ORGPersonLink link : links) {
            // Each link costs one lookup, and a link to a missing person is ignored.
            ORGPerson person = jpaDao.get(ORGPerson.class, link.getPersonId());
            // Matching by id keeps a person who is both beneath the unit and linked from appearing
            // twice; the disabled test applies the query's filter to linked persons.
            if (person != null && persons.stream().noneMatch(p -> p.getId().equals(person.getId()))
                && (disabled == null || disabled.equals(person.getDisabled()))) {
                persons.add(person);
            }
        }
        if (StringUtils.isNotBlank(name)) {
            persons.removeIf(p -> p.getName() == null || !p.getName().contains(name));
        }
        return persons;
    }

    /** Walking up from the unit (itself included), the first department flagged bureau. */
    public ORGBase getBureau(String id) {
        // For example, with walk [position, dept A, dept B flagged bureau, org], bureauIndex
        // returns 2 and getBureau returns dept B.
        List<ORGBase> walk = walkUp(id);
        int i = bureauIndex(walk);
        return i < 0 ? null : walk.get(i);
    }

    /** On the walk up to the bureau, the unit directly under it. */
    public ORGBase getSubBureau(String id) {
        List<ORGBase> walk = walkUp(id);
        int i = bureauIndex(walk);
        // i < 1 covers both no bureau (-1) and the unit itself being the bureau (0); for the walk
        // above, the result is dept A.
        return i < 1 ? null : walk.get(i - 1);
    }

    private List<ORGBase> walkUp(String id) {
        List<ORGBase> walk = new ArrayList<>();
        // The walk ends when a lookup finds no row in the thread's tenant.
        for (ORGBase unit = getORGBaseByID(id); unit != null;
            unit = getORGBaseByID(unit.getParentID())) {
            walk.add(unit);
        }
        return walk;
    }

    private static int bureauIndex(List<ORGBase> walk) {
        for (int i = 0; i < walk.size(); i++) {
            // Only an ORGDepartment whose bureau is exactly TRUE counts; a null bureau does not.
            if (walk.get(i) instanceof ORGDepartment && Boolean.TRUE.equals(((ORGDepartment)walk.get(i)).getBureau())) {
                return i;
            }
        }
        return -1;
    }

    private List<ORGBase> units(String tenantId, String condition, String value) {
        // The condition must use ?2; ORG_UNITS leaves out other ORGBase subtypes such as person
        // links.
        return jpaDao.list("select e from ORGBase e where e.tenantID = ?1 and " + condition + " and " + ORG_UNITS
            + " order by e.tabIndex", ORGBase.class, tenantId, value);
    }

    /**
     * Keeps departments and units of treeType when treeType is an org type's en name, every unit otherwise;
     * a non-blank dn keeps only units whose dn contains it.
     */
    static List<ORGBase> filter(List<ORGBase> units, String treeType, String dn) {
        // typed is false for a null, blank or unknown treeType, which turns off the type filter,
        // and !typed short-circuits before treeType.equals is called.
        boolean typed = Arrays.stream(OrgType.values()).anyMatch(t -> t.getEnName().equals(treeType));
        return units.stream()
            .filter(u -> !typed || treeType.equals(u.getOrgType())
                || OrgType.ORG_TYPE_Department.getEnName().equals(u.getOrgType()))
            .filter(u -> StringUtils.isBlank(dn) || (u.getDn() != null && u.getDn().contains(dn)))
            .collect(Collectors.toList());
    }

    private List<ORGBase> limitToPersonDept(List<ORGBase> units, String personUID, String tenantId) {
        ORGPerson person = jpaDao.first("select e from ORGPerson e where e.id = ?1 and e.tenantID = ?2",
            ORGPerson.class, personUID, tenantId);
        // The person's parentID is taken as its department, and any ORGBase row with that id
        // qualifies.
        ORGBase dept = person == null ? null
            : jpaDao.first("select e from ORGBase e where e.id = ?1 and e.tenantID = ?2", ORGBase.class,
                person.getParentID(), tenantId);
        // If there is no person or no parent row, the result is an empty tree.
        if (dept == null) {
            return new ArrayList<>();
        }
        // A unit is kept if its id is in the department's guidPath or its own guidPath contains
        // the department's id. For example, department guidPath o1,d1 keeps o1, d1 and any unit
        // whose guidPath holds d1.
        List<String> ancestors = Arrays.asList(dept.getGuidPath().split(","));
        return units.stream()
            .filter(u -> ancestors.contains(u.getId())
                || (u.getGuidPath() != null && Arrays.asList(u.getGuidPath().split(",")).contains(dept.getId())))
            .collect(Collectors.toList());
    }
}
