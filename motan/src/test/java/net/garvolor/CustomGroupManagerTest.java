/*
 * Tests the custom-group service through a Motan client of the running test server, covering
 * groups, their members, paging, ordering, sharing and tenant scoping. Each test gets a fresh
 * tenant from the base class, so every list starts empty. The helpers reduce service results to id
 * lists, so the assertions check both content and order.
 */
package net.garvolor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.garvolor.entity.ORGCustomGroupMember;
import net.garvolor.entity.ORGOrganization;
import net.garvolor.entity.ORGPerson;
import net.garvolor.model.CustomGroup;
import net.garvolor.model.CustomGroupMember;
import net.garvolor.rpc.customGroup.CustomGroupManager;
import net.garvolor.y9.util.Y9Guid;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CustomGroupManagerTest extends MotanTestBase {
    /**
     * Client proxy, rebuilt before each test by connect; every service call in the tests goes
     * through it.
     */
    private CustomGroupManager m;

    @BeforeEach
    void connect() {
        m = client(CustomGroupManager.class);
    }

    /**
     * The page map's "rows" list may hold groups or members; any row that is not a CustomGroup is
     * cast to CustomGroupMember, so another row type would throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static List<String> rows(Map<String, Object> page) {
        return ((List<Object>)page.get("rows")).stream()
            .map(r -> r instanceof CustomGroup ? ((CustomGroup)r).getId() : ((CustomGroupMember)r).getId())
            .collect(Collectors.toList());
    }

    /**
     * Keeps the service's order, which the ordering assertions depend on.
     */
    private List<String> groups(String personId) {
        return m.findCustomGroupByUserId(tenant, personId).stream().map(CustomGroup::getId).collect(Collectors.toList());
    }

    private List<String> members(String groupId) {
        // The person id is left empty; the tests still find the group's members this way.
        return m.findCustomGroupMemberByGroupId(tenant, "", groupId).stream().map(CustomGroupMember::getId)
            .collect(Collectors.toList());
    }

    @Test
    void groupsSavedRenamedListedSharedOrderedDeleted() {
        ORGOrganization org = unit(new ORGOrganization(), "org", "Organization", null, 1);
        String a = unit(new ORGPerson(), "a", "Person", org, 1).getId();
        String b = unit(new ORGPerson(), "b", "Person", org, 2).getId();
        // Both a null id here and an empty id on the next line create a new group; the members are
        // given as a comma-separated list of person ids.
        String g1 = m.saveOrUpdateCustomGroup(tenant, a, a + "," + b, null, "g1").getId();
        String g2 = m.saveOrUpdateCustomGroup(tenant, a, "", "", "g2").getId();
        // Passing g1's id updates it instead. The member assertion below still expects a and b, so
        // this update with only b does not drop a.
        assertEquals("x", m.saveOrUpdateCustomGroup(tenant, a, b, g1, "x").getGroupName());
        assertEquals("x", m.findCustomGroupById(tenant, a, g1).getGroupName());
        List<CustomGroupMember> ms = m.findCustomGroupMemberByGroupId(tenant, a, g1);
        // Member names come from the seeded persons, in their tab order 1 then 2.
        assertEquals(List.of("a", "b"), ms.stream().map(CustomGroupMember::getMemberName).collect(Collectors.toList()));
        assertEquals("Person", ms.get(0).getMemberType());
        assertEquals(List.of(g1, g2), groups(a));
        // Page 2 with page size 1 holds only the second group, g2, while "total" still counts both
        // groups.
        Map<String, Object> page = m.getCustomGroupList(tenant, a, 2, 1);
        assertEquals(List.of(g2), rows(page));
        assertEquals(2, page.get("total"));

        assertTrue(m.saveCustomGroupOrder(tenant, g2 + "," + g1));
        assertEquals(List.of(g2, g1), groups(a));

        // After sharing, b's group has the name x and two members of its own.
        assertTrue(m.shareCustomGroup(tenant, a, b, g1));
        List<CustomGroup> shared = m.findCustomGroupByUserId(tenant, b);
        assertEquals("x", shared.get(0).getGroupName());
        assertEquals(2, members(shared.get(0).getId()).size());

        assertTrue(m.deleteAllGroup(tenant, g1 + "," + g2));
        assertEquals(List.of(), groups(a));
        assertEquals(List.of(), members(g1));
        // The shared copy still has its two members after g1 and its members are deleted, so
        // sharing does not leave it tied to g1's rows.
        assertEquals(2, members(shared.get(0).getId()).size());
    }

    @Test
    void membersListedPagedFilteredOrderedRemoved() {
        // The owner "p" is never saved as a person; the group is still created for that id.
        String g = m.saveOrUpdateCustomGroup(tenant, "p", "", null, "g").getId();
        String[] ids = new String[3];
        for (int i = 0; i < 3; i++) {
            // Members are saved directly with tab indexes 0, 1 and 2, and only the middle one is a
            // Department, so the type filter below keeps two.
            ORGCustomGroupMember member = new ORGCustomGroupMember();
            ids[i] = Y9Guid.genGuid();
            member.setId(ids[i]);
            member.setTenantID(tenant);
            member.setGroupId(g);
            member.setMemberType(i == 1 ? "Department" : "Person");
            member.setTabIndex(i);
            dao.save(member);
        }
        assertEquals(List.of(ids), members(g));
        // Page 2 with page size 2 holds only the third member.
        assertEquals(List.of(ids[2]), rows(m.getCustomGroupMemberByGroupId(tenant, g, 2, 2)));
        assertEquals(2, m.findCustomGroupMemberByGroupIdAndMemberType(tenant, "p", g, "Person").size());
        // Filtered to the two Person members, page 2 with page size 1 is ids[2], and "total"
        // counts the filtered rows.
        Map<String, Object> page = m.getCustomGroupMemberByGroupIdAndMemberType(tenant, g, "Person", 2, 1);
        assertEquals(List.of(ids[2]), rows(page));
        assertEquals(2, page.get("total"));

        assertTrue(m.saveMemberOrder(tenant, ids[2] + "," + ids[1] + "," + ids[0]));
        assertEquals(List.of(ids[2], ids[1], ids[0]), members(g));
        assertTrue(m.removeMembers(tenant, ids[0] + "," + ids[2]));
        assertEquals(List.of(ids[1]), members(g));
    }

    @Test
    void pagingBoundsAndTenants() {
        for (int i = 0; i < 3; i++) {
            m.saveOrUpdateCustomGroup(tenant, "p", "", null, "g" + i);
        }
        List<String> all = groups("p");
        assertEquals(all.subList(0, 2), rows(m.getCustomGroupList(tenant, "p", 1, 2)));
        assertEquals(all.subList(2, 3), rows(m.getCustomGroupList(tenant, "p", 2, 2)));
        // Page 3 with page size 2 starts past the three groups, so it is empty, but "total" is
        // still 3.
        Map<String, Object> past = m.getCustomGroupList(tenant, "p", 3, 2);
        assertEquals(List.of(), rows(past));
        assertEquals(3, past.get("total"));

        // This tenant has no rows. The calls below with it must neither find nor change the first
        // tenant's groups.
        String other = Y9Guid.genGuid();
        String g = all.get(0);
        assertNull(m.findCustomGroupById(other, "p", g));
        assertEquals(0, m.getCustomGroupList(other, "p", 1, 5).get("total"));
        assertNull(m.saveOrUpdateCustomGroup(other, "p", "", g, "y"));
        // The results of these two calls are not checked; their lack of effect is asserted on the
        // next two lines.
        m.deleteAllGroup(other, g);
        m.saveCustomGroupOrder(other, all.get(2));
        assertEquals(all, groups("p"));
        assertEquals("g0", m.findCustomGroupById(tenant, "p", g).getGroupName());
    }
}
