/*
 * Drives the remote AssistSettingManager over a seed of org > d1 > d2 rebuilt before each test.
 * The first test shows address-book grants narrowing what a user sees. The second takes outside
 * persons through save, search, sort, tree views and delete. The third makes the same calls with
 * another tenant id and shows that reads, counts and deletes stay inside the tenant that owns the
 * rows.
 */
package net.garvolor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.garvolor.entity.AddressBookGrant;
import net.garvolor.entity.ORGDepartment;
import net.garvolor.entity.ORGOrganization;
import net.garvolor.entity.ORGPerson;
import net.garvolor.entity.ORGPersonLink;
import net.garvolor.model.OrgUnit;
import net.garvolor.model.Person;
import net.garvolor.rpc.org.AssistSettingManager;
import net.garvolor.y9.util.Y9Guid;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AssistSettingManagerTest extends MotanTestBase {
    private AssistSettingManager m;
    private ORGOrganization org;
    private ORGDepartment d1;
    private ORGDepartment d2;

    @BeforeEach
    void seed() {
        m = client(AssistSettingManager.class);
        org = unit(new ORGOrganization(), "org", "Organization", null, 1);
        d1 = unit(new ORGDepartment(), "d1", "Department", org, 1);
        // d2 sits under d1, so anything in d2 counts as beneath both d1 and org.
        d2 = unit(new ORGDepartment(), "d2", "Department", d1, 2);
    }

    private static List<String> names(List<? extends OrgUnit> units) {
        return units.stream().map(OrgUnit::getName).collect(Collectors.toList());
    }

    /** A list Motan can send (it cannot send List.of). */
    private static List<String> ids(String... ids) {
        return new ArrayList<>(Arrays.asList(ids));
    }

    private List<String> grantIds(String tenantId) {
        return dao.list("select e.id from AddressBookGrant e where e.tenantID = ?1", String.class, tenantId);
    }

    @Test
    void grantsLimitTheAddressBook() {
        String p1 = unit(new ORGPerson(), "p1", "Person", d1, 3).getId();
        unit(new ORGPerson(), "p2", "Person", d1, 4);
        unit(new ORGPerson(), "p3", "Person", d2, 5);
        String u = unit(new ORGPerson(), "u", "Person", org, 6).getId();
        // A duplicate id within one call and a repeated grant of p1 collapse, so the three calls
        // leave two grant rows: p1 and d2.
        assertTrue(m.saveGrantPerson(tenant, u, "Person", p1 + "," + p1));
        assertTrue(m.saveGrantPerson(tenant, u, "Department", d2.getId()));
        assertTrue(m.saveGrantPerson(tenant, u, "Person", p1));
        assertEquals(2, grantIds(tenant).size());
        // A department grant exposes the persons under it, so p3 shows up through d2 while p2,
        // never granted, stays hidden; an empty name keeps them all.
        assertEquals(List.of("p1", "p3"), names(m.getGrantPersonList(tenant, u, "")));
        // The name filter is a substring match: "3" keeps only p3.
        assertEquals(List.of("p3"), names(m.getGrantPersonList(tenant, u, "3")));

        // d1's subtree for u holds d2 and the granted p1 in tabIndex order (2, then 3), with p2
        // hidden.
        assertEquals(List.of("d2", "p1"), names(m.getSubTree(tenant, d1.getId(), "Person", u)));
        assertEquals(List.of("p1", "p3"), names(m.treeSearch(tenant, "p", "Person", u)));
        assertEquals(List.of("p1", "p3"),
            names(m.getAllGrantPersonsByDisabledAndNameContainLink(tenant, org.getId(), u, false, null)));
        // Under d1 with the name "1", only p1 is left; a null disabled flag applies no filter on
        // disabled.
        assertEquals(List.of("p1"), names(m.getAllGrantPersonsByDisabledAndNameContainLink(tenant, d1.getId(), u,
            null, "1")));

        AddressBookGrant d2Grant = dao.first("select e from AddressBookGrant e where e.grantTo = ?1",
            AddressBookGrant.class, d2.getId());
        assertTrue(m.deleteGrantPerson(tenant, ids(d2Grant.getId())));
        // Dropping the d2 grant hides p3 again; a null name behaves like the empty one.
        assertEquals(List.of("p1"), names(m.getGrantPersonList(tenant, u, null)));
        assertEquals(List.of("p1"), names(m.treeSearch(tenant, "p", "Person", u)));

        // p4 lives under org, but a link with p4's name places it in d1. Once p4 is granted, the
        // link shows up in d1's listing.
        ORGPerson p4 = unit(new ORGPerson(), "p4", "Person", org, 7);
        ORGPersonLink link = new ORGPersonLink();
        link.setPersonId(p4.getId());
        unit(link, "p4", "Person", d1, 8);
        m.saveGrantPerson(tenant, u, "Person", p4.getId());
        assertEquals(List.of("p1", "p4"),
            names(m.getAllGrantPersonsByDisabledAndNameContainLink(tenant, d1.getId(), u, null, "")));
    }

    /**
     * The saved Person has no id yet, so it is read back by name under its parent; that needs the
     * name to be unique there.
     */
    private Person person(String name, ORGDepartment parent, String mobile, int tabIndex) {
        Person p = new Person();
        p.setName(name);
        p.setParentID(parent.getId());
        p.setMobile(mobile);
        p.setTabIndex(tabIndex);
        assertTrue(m.saveOutsidePerson(tenant, p));
        return m.getAllOutsidePersonByName(tenant, parent.getId(), name).get(0);
    }

    @Test
    void outsidePersons() {
        Person x = person("xa", d1, "139", 3);
        Person y = person("yb", d1, "139", 4);
        Person z = person("xc", d2, "138", 5);
        // Saving sets the orgType to Person and the guidPath to the parent's path plus the new id.
        assertEquals("Person", x.getOrgType());
        assertEquals(d1.getGuidPath() + "," + x.getId(), x.getGuidPath());
        assertEquals(d1.getId(), m.getPersonOutsideById(tenant, x.getId()).getParentID());
        assertEquals(List.of("xa", "yb"), names(m.findByParentID(tenant, d1.getId())));
        assertEquals(List.of("xa"), names(m.getAllOutsidePersonByName(tenant, d1.getId(), "x")));
        // The count is taken by mobile across all departments: x and y share 139, while z has 138.
        assertEquals(2, m.getPersonNumByPhone(tenant, "139"));

        x.setName("xd");
        // Saving with an existing id updates that row instead of adding one.
        assertTrue(m.saveOutsidePerson(tenant, x));
        assertEquals("xd", m.getPersonOutsideById(tenant, x.getId()).getName());
        assertTrue(m.sortOutsidePerson(tenant, ids(y.getId(), x.getId())));
        assertEquals(List.of("yb", "xd"), names(m.findByParentID(tenant, d1.getId())));
        unit(new ORGPerson(), "xp", "Person", d1, 9);
        // Only departments and outside persons are listed, so the regular person xp is left out;
        // after the sort, yb and xd come before d2 and its tabIndex 2.
        assertEquals(List.of("yb", "xd", "d2"), names(m.getSubTreeOfOutside(tenant, d1.getId())));
        // An empty bureau id keeps every outside person beneath org that contains "x"; d2 as the
        // bureau narrows this to xc.
        assertEquals(List.of("xd", "xc"), names(m.treeSearchOfOutside(tenant, org.getId(), "x", "")));
        assertEquals(List.of("xc"), names(m.treeSearchOfOutside(tenant, org.getId(), "x", d2.getId())));

        // Deleting removes persons in different departments in one call.
        assertTrue(m.deleteOutsidePerson(tenant, ids(x.getId(), z.getId())));
        assertEquals(List.of("yb"), names(m.findByParentID(tenant, d1.getId())));
        assertNull(m.getPersonOutsideById(tenant, z.getId()));
    }

    @Test
    void tenantsAreSeparate() {
        Person y = person("y", d1, "139", 1);
        String u = Y9Guid.genGuid();
        m.saveGrantPerson(tenant, u, "Department", d1.getId());
        String other = Y9Guid.genGuid();
        // A delete made under another tenant id leaves this tenant's grant in place.
        m.deleteGrantPerson(other, grantIds(tenant));
        assertEquals(1, grantIds(tenant).size());

        // Under the other tenant id the person is invisible and the phone count is 0, and the
        // delete below leaves y untouched.
        assertNull(m.getPersonOutsideById(other, y.getId()));
        assertEquals(List.of(), m.findByParentID(other, d1.getId()));
        assertEquals(0, m.getPersonNumByPhone(other, "139"));
        m.deleteOutsidePerson(other, ids(y.getId()));
        assertEquals(List.of("y"), names(m.findByParentID(tenant, d1.getId())));
    }
}
