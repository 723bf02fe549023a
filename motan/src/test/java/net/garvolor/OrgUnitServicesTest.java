/*
 * Tests the org-unit RPC services through Motan clients against the tree that seed saves before
 * each test. Names, tab indexes and duty levels are set so that each expected id list can be
 * written in order. A second tenant id, other, is used to check that reads and writes stay inside
 * the calling tenant. Helpers save extra rows directly through the DAO, build JSON bodies and
 * reduce results to id lists.
 */
package net.garvolor;

import static net.garvolor.service.ORGDepartmentService.DUTY_LEVEL_MAIN_LEADER;
import static net.garvolor.service.ORGDepartmentService.DUTY_LEVEL_MANAGER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.garvolor.entity.ORGBase;
import net.garvolor.entity.ORGDepartment;
import net.garvolor.entity.ORGGroup;
import net.garvolor.entity.ORGGroupPosition;
import net.garvolor.entity.ORGGroupsPersons;
import net.garvolor.entity.ORGOptionValue;
import net.garvolor.entity.ORGOrganization;
import net.garvolor.entity.ORGPerson;
import net.garvolor.entity.ORGPersonLink;
import net.garvolor.entity.ORGPosition;
import net.garvolor.model.Department;
import net.garvolor.model.Group;
import net.garvolor.model.OptionValue;
import net.garvolor.model.OrgUnit;
import net.garvolor.rpc.ac.OptionValueManager;
import net.garvolor.rpc.org.AuthenticateService;
import net.garvolor.rpc.org.DepartmentManager;
import net.garvolor.rpc.org.GroupManager;
import net.garvolor.rpc.org.OrgUnitManager;
import net.garvolor.rpc.org.PersonLinkManager;
import net.garvolor.y9.util.Y9Guid;
import net.garvolor.y9public.entity.Tenant;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The org-unit services through their Motan clients, on this tree: Org > Xa (group Xg, position Xpos
 * (manager), person Xp (main leader)) > Xb (person Xq (manager)).
 */
class OrgUnitServicesTest extends MotanTestBase {
    /**
     * Has no rows unless a test saves some for it.
     */
    private final String other = Y9Guid.genGuid();
    private ORGOrganization org;
    private ORGDepartment a, a1;
    private ORGGroup g;
    private ORGPosition pos;
    private ORGPerson p, q;

    @BeforeEach
    void seed() {
        // Tab indexes 1 to 7 follow the order in which units are created. Most of the expected id
        // lists below follow that same order.
        org = unit(new ORGOrganization(), "Org", "Organization", null, 1);
        a = unit(new ORGDepartment(), "Xa", "Department", org, 2);
        a1 = unit(new ORGDepartment(), "Xb", "Department", a, 3);
        g = unit(new ORGGroup(), "Xg", "Group", a, 4);
        pos = position("Xpos", a, 5, DUTY_LEVEL_MANAGER);
        p = person("Xp", a, 6, DUTY_LEVEL_MAIN_LEADER);
        q = person("Xq", a1, 7, DUTY_LEVEL_MANAGER);
    }

    @Test
    void authenticate() {
        AuthenticateService auth = client(AuthenticateService.class);
        // Saved disabled, so the correct password must still fail for it.
        ORGPerson off = person("Xoff", a, 8, null);
        off.setDisabled(true);
        dao.save(off);
        assertTrue(auth.authenticate(p.getLoginName(), "pw").isSuccess());
        assertFalse(auth.authenticate(p.getLoginName(), "bad").isSuccess());
        assertFalse(auth.authenticate(off.getLoginName(), "pw").isSuccess());
        // No Tenant row has this login name, so tenant-qualified login fails.
        assertFalse(auth.authenticate2("none" + tenant, p.getLoginName(), "pw").isSuccess());
        tenant(tenant, "t" + tenant);
        tenant(other, "o" + tenant);
        // p belongs to this tenant, so it authenticates only through the login name of this
        // tenant's own Tenant row.
        assertTrue(auth.authenticate2("t" + tenant, p.getLoginName(), "pw").isSuccess());
        assertFalse(auth.authenticate2("o" + tenant, p.getLoginName(), "pw").isSuccess());
    }

    @Test
    void personLinks() {
        PersonLinkManager links = client(PersonLinkManager.class);
        // An enabled link of p and a disabled link of q, both under a1. The lookups that return
        // nothing for q or leave off out skip disabled links.
        ORGPersonLink on = link(p, a1, 8, false), off = link(q, a1, 9, true);
        assertEquals(of(on), ids(links.getPersonLinks(tenant, p.getId())));
        assertEquals(of(), ids(links.getPersonLinks(tenant, q.getId())));
        assertEquals(of(on), ids(links.findByParentID(tenant, a1.getId())));
        assertEquals(of(on, off), ids(links.getAllPersonLink(tenant, a1.getId())));
        assertEquals(p.getId(), links.getPersonById(tenant, on.getId()).getId());
        assertEquals(p.getId(), links.findByPersonLinkId(tenant, on.getId()).getPersonId());
        assertEquals(on.getId(), links.findByParentIDAndPersonId(tenant, a1.getId(), p.getId()).getId());
        assertNull(links.findByParentIDAndPersonId(tenant, a.getId(), p.getId()));
        // Both links have guid paths that begin with a's full path. Neither a1's bare id nor a's
        // path cut short by one character counts anything, so matching is on whole path segments,
        // not on a plain string prefix.
        assertEquals(2, links.countByGuidPath(tenant, a.getGuidPath()));
        assertEquals(0, links.countByGuidPath(tenant, a1.getId()));
        assertEquals(0, links.countByGuidPath(tenant, a.getGuidPath().substring(0, a.getGuidPath().length() - 1)));
        assertEquals(0, links.countByGuidPath(other, a.getGuidPath()));
    }

    @Test
    void orgTree() {
        OrgUnitManager units = client(OrgUnitManager.class);
        // Xz sits under a but belongs to the other tenant, so none of this tenant's lookups below
        // may return it.
        ORGPerson z = person("Xz", a, 8, null);
        z.setTenantID(other);
        dao.save(z);
        assertEquals("Person", units.getOrgUnit(tenant, p.getId()).getOrgType());
        assertNull(units.getOrgUnit(other, p.getId()));
        assertEquals(a1.getId(), units.getParent(tenant, q.getId()).getId());
        assertEquals(org.getId(), units.getParent(tenant, a.getId()).getId());
        // The root has no parent id, so no parent is found.
        assertNull(units.getParent(tenant, org.getId()));
        assertNull(units.getParent(other, q.getId()));
        assertEquals(org.getId(), units.getOrganization(tenant, q.getId()).getId());
        assertEquals(of(org), ids(units.getByDN(tenant, "o=Org")));
        // Only departments are returned; the group, position and persons are left out.
        assertEquals(of(a, a1), ids(units.getDeptTrees(tenant, org.getId())));
        // departments and units of the tree type; any other value keeps every unit
        assertEquals(of(a1, p), ids(units.getSubTree(tenant, a.getId(), "Person")));
        // q lies under a1 and is absent here, so the subtree holds only a's direct children.
        assertEquals(of(a1, g, pos, p), ids(units.getSubTree(tenant, a.getId(), "all")));
        // The root Org does not match the search text "X". The group and position are excluded by
        // the tree type.
        assertEquals(of(a, a1, p, q), ids(units.treeSearch(tenant, "X", "Person")));
        assertEquals(of(a1, q), ids(units.treeSearchByDn(tenant, "X", "Person", "ou=Xb")));
        // limited to the person's department: what lies beneath it, it and its ancestors
        assertEquals(of(a1), ids(units.getManagerSubTree(tenant, a.getId(), "all", q.getId())));
        assertEquals(of(a, a1, q), ids(units.getManagerTreeSearch(tenant, "X", "all", q.getId())));
    }

    @Test
    void departmentLookups() {
        DepartmentManager depts = client(DepartmentManager.class);
        a1.setCode("C7");
        dao.save(a1);
        assertEquals("Xa", depts.getDepartment(tenant, a.getId()).getName());
        // A person's id does not resolve as a department.
        assertNull(depts.getDepartment(tenant, p.getId()));
        assertEquals(of(a, a1), ids(depts.getDepartments(tenant, Arrays.asList(a.getId(), a1.getId()))));
        assertEquals(of(a, a1), ids(depts.search(tenant, "X")));
        // Search matches the department code as well as the name.
        assertEquals(of(a1), ids(depts.search(tenant, "C7")));
        assertEquals(of(a1), ids(depts.getByDN(tenant, a1.getDn())));
    }

    @Test
    void departmentMembers() {
        DepartmentManager depts = client(DepartmentManager.class);
        ORGPerson off = person("Xoff", a1, 8, null);
        off.setDisabled(true);
        dao.save(off);
        // r belongs to the separate department Xc and reaches a only through the link toR. q is
        // also linked into a, beyond its own place under a1.
        ORGPerson r = person("Yr", unit(new ORGDepartment(), "Xc", "Department", org, 9), 10, null);
        ORGPersonLink toR = link(r, a, 11, false), toQ = link(q, a, 12, false);
        // beneath a unit whose id holds a's id, so not beneath a
        ORGPerson s = person("Ys", org, 13, null);
        s.setGuidPath(org.getId() + "," + a.getId() + "0," + s.getId());
        dao.save(s);
        // An empty department id matches no persons.
        assertEquals(of(), ids(depts.getAllPersons(tenant, "")));
        assertEquals(of(p), ids(depts.getPersonsByParentID(tenant, a.getId())));
        // Direct persons of a plus persons linked into it, ordered by tab index: p (6), then toR
        // (11), then toQ (12).
        assertEquals(of(p, r, q), ids(depts.getPersons(tenant, a.getId())));
        // Every person whose guid path lies beneath a, disabled ones included. r is only linked,
        // and s only looks similar by id, so both are left out.
        assertEquals(of(p, q, off), ids(depts.getAllPersons(tenant, a.getId())));
        assertEquals(of(p, q), ids(depts.getAllPersonsByDisabled(tenant, a.getId(), false)));
        // A null disabled flag applies no disabled filter, so the disabled Xoff is found by "off"
        // in its name.
        assertEquals(of(off), ids(depts.getAllPersonsByDisabledAndName(tenant, a.getId(), null, "off")));
        assertEquals(of(p, q, r), ids(depts.getAllPersonsByDisabledAndNameContainLink(tenant, a.getId(), false, "")));
        // s also starts with "Y" but is not beneath a, so only the linked r matches.
        assertEquals(of(r), ids(depts.getAllPersonsByDisabledAndNameContainLink(tenant, a.getId(), false, "Y")));
        assertEquals(of(toR, toQ), ids(depts.getPersonLinks(tenant, a.getId())));
    }

    @Test
    void departmentStructure() {
        DepartmentManager depts = client(DepartmentManager.class);
        assertNull(depts.getDepartment(other, a.getId()));
        // this tenant's first call: its Motan worker thread last served another tenant or none
        assertEquals(of(g), ids(depts.getGroups(tenant, a.getId())));
        assertEquals(of(a1), ids(depts.getSubDepartments(tenant, a.getId())));
        // A null department id yields an empty list.
        assertEquals(of(), ids(depts.getSubDepartments(tenant, null)));
        assertEquals(of(pos), ids(depts.getPositions(tenant, a.getId())));
        assertEquals(org.getId(), depts.getParent(tenant, a.getId()).getId());
        assertEquals(a.getId(), depts.getParent(tenant, a1.getId()).getId());
        assertNull(depts.getParent(other, a1.getId()));
    }

    @Test
    void bureau() {
        DepartmentManager depts = client(DepartmentManager.class);
        // No department is a bureau yet, so none is found.
        assertNull(depts.getBureau(tenant, q.getId()));
        a.setBureau(true);
        dao.save(a);
        assertEquals(a.getId(), depts.getBureau(tenant, q.getId()).getId());
        // The sub-bureau is the department on q's path directly beneath the bureau a.
        assertEquals(a1.getId(), depts.getSubBureau(tenant, q.getId()).getId());
        assertEquals(a.getId(), depts.getBureau(tenant, a.getId()).getId());
        // a is the bureau itself, so nothing lies between it and a.
        assertNull(depts.getSubBureau(tenant, a.getId()));
        a1.setBureau(true);
        dao.save(a1);
        // With both marked, the bureau closest to q wins.
        assertEquals(a1.getId(), depts.getBureau(tenant, q.getId()).getId());
    }

    @Test
    void leadersAndManagers() {
        DepartmentManager depts = client(DepartmentManager.class);
        // Xtop is at the level just above the main-leader level. Xorg is a main leader placed
        // directly under the root.
        ORGPerson top = person("Xtop", a1, 8, DUTY_LEVEL_MAIN_LEADER + 1);
        person("Xorg", org, 9, DUTY_LEVEL_MAIN_LEADER);
        ORGPosition lead = position("Xlead", a1, 10, DUTY_LEVEL_MAIN_LEADER);
        // a1's leaders take in a's main leader p as well as a1's own Xtop; Xorg under the root is
        // not included.
        assertEquals(of(p, top), ids(depts.getLeaders(tenant, a1.getId())));
        assertEquals(of(p), ids(depts.getLeaders(tenant, a.getId())));
        assertEquals(of(q), ids(depts.getManagers(tenant, a1.getId())));
        assertEquals(of(lead), ids(depts.getPositionLeaders(tenant, a1.getId())));
        // a's only position is at manager level, so it has no position leaders.
        assertEquals(of(), ids(depts.getPositionLeaders(tenant, a.getId())));
        // pos lives in a, not a1, yet it is returned as a manager for a1.
        assertEquals(of(pos), ids(depts.getPositionManagers(tenant, a1.getId())));
    }

    @Test
    void saveAndCreateDepartmentFromJson() {
        DepartmentManager depts = client(DepartmentManager.class);
        // A body without an id creates a department. The service sets its type and builds its guid
        // path from the parent's path plus the new id.
        Department made = depts.saveDepartment(tenant, json("{'name':'New','code':'N1','parentID':'%s'}", org.getId()));
        assertEquals("Department", made.getOrgType());
        assertEquals(org.getId() + "," + made.getId(), made.getGuidPath());
        assertEquals("N1", depts.getDepartment(tenant, made.getId()).getCode());
        // A body with the id updates the department. Its new name and new parent a give a
        // recomputed dn.
        depts.saveDepartment(tenant, json("{'id':'%s','name':'Old','parentID':'%s'}", made.getId(), a.getId()));
        assertEquals("ou=Old,ou=Xa,o=Org", depts.getDepartment(tenant, made.getId()).getDn());
        Department sub = depts.createDepartment(tenant, json("{'name':'Sub','parentID':'%s'}", a1.getId()));
        assertEquals(a1.getGuidPath() + "," + sub.getId(), depts.getDepartment(tenant, sub.getId()).getGuidPath());
    }

    @Test
    void disableAndDeleteDepartment() {
        DepartmentManager depts = client(DepartmentManager.class);
        // Writes under the other tenant return false. The later reads show they changed nothing.
        assertFalse(depts.disableDepartment(other, a1.getId()));
        assertTrue(depts.disableDepartment(tenant, a1.getId()));
        assertTrue(depts.getDepartment(tenant, a1.getId()).getDisabled());
        assertFalse(depts.deleteDepartment(other, a1.getId()));
        assertTrue(depts.deleteDepartment(tenant, a1.getId()));
        assertNull(depts.getDepartment(tenant, a1.getId()));
    }

    @Test
    void groupLookupsAndMembers() {
        GroupManager groups = client(GroupManager.class);
        // The group-position link is saved directly, with no tenant id.
        ORGGroupPosition join = new ORGGroupPosition();
        join.setId(Y9Guid.genGuid());
        join.setGroupId(g.getId());
        join.setPositionId(pos.getId());
        dao.save(join);
        assertEquals("Xg", groups.getGroup(tenant, g.getId()).getName());
        assertEquals(a.getId(), groups.getParent(tenant, g.getId()).getId());
        assertNull(groups.getParent(other, g.getId()));
        assertEquals(of(g), ids(groups.getByDN(tenant, g.getDn())));
        assertEquals(of(pos), ids(groups.getPositions(tenant, g.getId())));
        assertTrue(groups.addPerson2Group(tenant, g.getId(), q.getId()));
        assertTrue(groups.addPerson2Group(tenant, g.getId(), p.getId()));
        // Adding q a second time still returns true, but the membership count below stays 2, so no
        // duplicate row is made.
        assertTrue(groups.addPerson2Group(tenant, g.getId(), q.getId()));
        assertFalse(groups.addPerson2Group(other, g.getId(), p.getId()));
        assertEquals(2, memberships(g.getId()));
        // Members are ordered by tab index, p (6) before q (7), not by the order they were added.
        assertEquals(of(p, q), ids(groups.getPersons(tenant, g.getId())));
        assertTrue(groups.removePersonFromGroup(tenant, g.getId(), q.getId()));
        assertEquals(of(p), ids(groups.getPersons(tenant, g.getId())));
    }

    @Test
    void groupCreateUpdateDelete() {
        GroupManager groups = client(GroupManager.class);
        Group made = groups.createGroup(tenant, json("{'name':'G2','parentID':'%s'}", a.getId()));
        assertEquals("Group", made.getOrgType());
        // Groups take a "cn=" dn under their parent's dn.
        assertEquals("cn=G2,ou=Xa,o=Org", made.getDn());
        groups.updateGroup(tenant, json("{'id':'%s','name':'G3','parentID':'%s'}", made.getId(), a1.getId()));
        assertEquals("cn=G3,ou=Xb,ou=Xa,o=Org", groups.getGroup(tenant, made.getId()).getDn());
        assertTrue(groups.addPerson2Group(tenant, made.getId(), p.getId()));
        assertFalse(groups.deleteGroup(other, made.getId()));
        assertTrue(groups.deleteGroup(tenant, made.getId()));
        assertNull(groups.getGroup(tenant, made.getId()));
        // Deleting the group removes its membership rows too.
        assertEquals(0, memberships(made.getId()));
    }

    @Test
    void optionValuesByType() {
        // The option type is set to this tenant's id, so the other tenant's value is not returned.
        // The results are ordered by tab index, not by the order they were saved.
        option(tenant, "b", 2);
        option(tenant, "a", 1);
        option(other, "c", 0);
        assertEquals(Arrays.asList("a", "b"), client(OptionValueManager.class).findByType(tenant).stream()
            .map(OptionValue::getName).collect(Collectors.toList()));
    }

    private ORGPerson person(String name, ORGBase parent, int tabIndex, Integer dutyLevel) {
        ORGPerson person = new ORGPerson();
        // The tenant suffix keeps login names unique across tests sharing one server and database.
        // A null duty level is allowed.
        person.setLoginName(name + tenant);
        person.setPassword("pw");
        person.setDutyLevel(dutyLevel);
        return unit(person, name, "Person", parent, tabIndex);
    }

    private ORGPosition position(String name, ORGBase parent, int tabIndex, int dutyLevel) {
        ORGPosition position = new ORGPosition();
        position.setDutyLevel(dutyLevel);
        return unit(position, name, "Position", parent, tabIndex);
    }

    /**
     * Links are saved like units under their parent, so they get guid paths beneath it. This is
     * why countByGuidPath counts them.
     */
    private ORGPersonLink link(ORGPerson person, ORGBase parent, int tabIndex, boolean disabled) {
        ORGPersonLink link = new ORGPersonLink();
        link.setPersonId(person.getId());
        link.setDisabled(disabled);
        return unit(link, person.getName(), "Person", parent, tabIndex);
    }

    /**
     * Tenant rows map a login name to a tenant id, which tenant-qualified authentication looks up.
     */
    private void tenant(String id, String loginName) {
        Tenant row = new Tenant();
        row.setId(id);
        row.setLoginName(loginName);
        dao.save(row);
    }

    private void option(String type, String name, int tabIndex) {
        ORGOptionValue value = new ORGOptionValue();
        value.setId(Y9Guid.genGuid());
        value.setType(type);
        value.setName(name);
        value.setTabIndex(tabIndex);
        dao.save(value);
    }

    /**
     * Counts the group's membership rows of any tenant by querying the DAO directly.
     */
    private int memberships(String groupId) {
        return dao.list("select e from ORGGroupsPersons e where e.groupId = ?1", ORGGroupsPersons.class, groupId)
            .size();
    }

    /**
     * Lets JSON bodies be written with single quotes. Every single quote becomes a double quote,
     * so the values must not contain one.
     */
    private static String json(String format, Object... args) {
        return String.format(format, args).replace('\'', '"');
    }

    private static List<String> of(ORGBase... units) {
        return Arrays.stream(units).map(ORGBase::getId).collect(Collectors.toList());
    }

    private static List<String> ids(List<? extends OrgUnit> units) {
        return units.stream().map(OrgUnit::getId).collect(Collectors.toList());
    }
}
