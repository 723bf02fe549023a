/*
 * Exercises the remote AccessControlManager against a seed rebuilt before each test: a small org
 * tree, a resource tree, role mappings, role permissions, operations and one API. Each test calls
 * the client and compares the booleans, id arrays, name sets, routes or saved menu it gets with
 * what the seed grants and denies. Rows are written directly through dao, while every check goes
 * through the client, so the tests cover the remote path end to end.
 */
package net.garvolor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.garvolor.entity.ACPersonMenu;
import net.garvolor.entity.ACRoleNodeMapping;
import net.garvolor.entity.ACRolePermission;
import net.garvolor.entity.ORGDepartment;
import net.garvolor.entity.ORGOrganization;
import net.garvolor.entity.ORGPerson;
import net.garvolor.model.Api;
import net.garvolor.model.Person;
import net.garvolor.model.Resource;
import net.garvolor.model.Route;
import net.garvolor.rpc.ac.AccessControlManager;
import net.garvolor.y9.util.Y9Guid;
import net.garvolor.y9public.entity.ACApi;
import net.garvolor.y9public.entity.ACOperation;
import net.garvolor.y9public.entity.ACResource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Seed: resources root > (a > a1), b (no menu), d in a fresh system. The department's role reads all of them
 * and writes a; p also holds a role of its own that denies reading d; q holds only the department's role;
 * s sits outside the department. Only root, a and d offer the operation "read".
 */
class AccessControlManagerTest extends MotanTestBase {
    /**
     * JUnit makes a new instance for each test, so each test gets its own system name and its
     * resources never match another test's system.
     */
    private final String sys = Y9Guid.genGuid();
    private final String deptRole = Y9Guid.genGuid();
    private AccessControlManager ac;
    private ORGDepartment dept;
    private String p;
    private String q;
    private String s;
    private ACResource root;
    private ACResource a;
    private ACResource b;
    private ACResource d;

    @BeforeEach
    void seed() {
        ac = client(AccessControlManager.class);
        ORGOrganization org = unit(new ORGOrganization(), "org", "Organization", null, 1);
        dept = unit(new ORGDepartment(), "dept", "Department", org, 1);
        p = unit(new ORGPerson(), "p", "Person", dept, 1).getId();
        q = unit(new ORGPerson(), "q", "Person", dept, 2).getId();
        s = unit(new ORGPerson(), "s", "Person", org, 3).getId();
        // The tabIndex arguments order the siblings under root: a 1, b 2, d 3. The route test
        // relies on a coming before b.
        root = resource("root", null, 1, 1);
        a = resource("a", root, 1, 1);
        b = resource("b", root, 0, 2);
        d = resource("d", root, 1, 3);
        ACResource a1 = resource("a1", a, 1, 1);
        String ownRole = Y9Guid.genGuid();
        // deptRole is mapped to the department, not to a person, so q holds it only through
        // membership; ownRole is mapped straight to p.
        map(deptRole, dept.getId());
        map(ownRole, p);
        for (ACResource r : List.of(root, a, a1, b, d)) {
            permit(deptRole, r, "read", null);
        }
        // The read grants leave negative null and this write grant sets 0. Both act as grants in
        // the tests below; only the 1 on ownRole denies.
        permit(deptRole, a, "write", 0);
        permit(ownRole, d, "read", 1);
        for (ACResource r : List.of(root, a, d)) {
            ACOperation op = new ACOperation();
            op.setId(Y9Guid.genGuid());
            op.setResourceID(r.getId());
            op.setCode("read");
            dao.save(op);
        }
        ACApi api = new ACApi();
        api.setId(Y9Guid.genGuid());
        api.setUrl("/api/a");
        api.setMethod("GET");
        api.setResourceID(a.getId());
        api.setSystemName(sys);
        dao.save(api);
    }

    private ACResource resource(String name, ACResource parent, int isMenu, int tabIndex) {
        ACResource r = new ACResource();
        r.setId(Y9Guid.genGuid());
        r.setName(name);
        r.setParentID(parent == null ? null : parent.getId());
        // Example: a root with id R gives a the path "R,A" and a1 the path "R,A,A1".
        r.setGuidPath(parent == null ? r.getId() : parent.getGuidPath() + "," + r.getId());
        // The url is "/" + name and the customId is "c-" + name, so "/a" and "c-a" in the tests
        // both refer to resource a.
        r.setUrl("/" + name);
        r.setSystemName(sys);
        r.setIsMenu(isMenu);
        r.setCustomId("c-" + name);
        r.setTabIndex(tabIndex);
        return dao.save(r);
    }

    private void map(String roleId, String unitId) {
        ACRoleNodeMapping m = new ACRoleNodeMapping();
        m.setId(Y9Guid.genGuid());
        m.setTenantID(tenant);
        m.setRoleID(roleId);
        m.setOrgUnitID(unitId);
        dao.save(m);
    }

    private void permit(String roleId, ACResource r, String code, Integer negative) {
        ACRolePermission rp = new ACRolePermission();
        rp.setId(Y9Guid.genGuid());
        rp.setTenantID(tenant);
        rp.setRoleID(roleId);
        rp.setResourceID(r.getId());
        rp.setCode(code);
        rp.setNegative(negative);
        dao.save(rp);
    }

    private static Set<String> names(List<Resource> list) {
        return list.stream().map(Resource::getName).collect(Collectors.toSet());
    }

    @Test
    void permissionChecks() {
        assertTrue(ac.hasPermission(tenant, q, a.getId(), "read"));
        // b carries a read row but no write row, so write is refused.
        assertFalse(ac.hasPermission(tenant, q, b.getId(), "write"));
        assertTrue(ac.checkPermission(tenant, q, sys, "/a", "write"));
        assertFalse(ac.checkPermission(tenant, q, sys, "/b", "write"));
        // Of a and b only a has write, so the returned id array holds just a.
        assertEquals(List.of(a.getId()), List.of(ac.hasPermissions(tenant, q, new String[] {a.getId(), b.getId()},
            "write")));
        assertTrue(ac.hasPermissionByCustomId(tenant, q, "c-a", sys));
        // Only the API row's url and method decide these calls: "/api/a" with GET finds the API
        // guarding a even though "/x" matches no resource url, while "/x" with POST finds nothing.
        assertTrue(ac.hasPermissionByApi(tenant, q, sys, "/x", "/api/a", "GET"));
        assertFalse(ac.hasPermissionByApi(tenant, q, sys, "/api/a", "/x", "POST"));
        // This method takes the person before the tenant.
        assertTrue(ac.hasPermissionByUrl(q, tenant, "/a", sys, "write"));
        assertFalse(ac.hasPermissionByUrl(q, tenant, "/b", sys, "write"));
    }

    @Test
    void rules() {
        // A negative row of p's own role denies although the department's role grants.
        assertFalse(ac.hasPermission(tenant, p, d.getId(), "read"));
        // The denial on d also holds when d is looked up by its customId.
        assertFalse(ac.hasPermissionByCustomId(tenant, p, "c-d", sys));
        assertTrue(ac.hasPermission(tenant, q, d.getId(), "read"));
        // The department's role reaches q, mapped to no role itself, but not s outside the department.
        assertTrue(ac.hasPermissionByCustomId(tenant, q, "c-b", sys));
        assertFalse(ac.hasPermission(tenant, s, a.getId(), "read"));
        // Unknown url or resource.
        assertFalse(ac.checkPermission(tenant, q, sys, "/nope", "read"));
        assertFalse(ac.hasPermissionByUrl(q, tenant, "/nope", sys, "read"));
        // "c-a" exists only in sys, so another system name finds nothing.
        assertFalse(ac.hasPermissionByCustomId(tenant, q, "c-a", "other"));
        assertFalse(ac.hasPermission(tenant, q, Y9Guid.genGuid(), "read"));
        // An unknown url yields an empty set, not null.
        assertEquals(Set.of(), ac.findOperations(tenant, q, sys, "/nope"));
    }

    @Test
    void listings() {
        // Both codes come to q through deptRole alone.
        assertEquals(Set.of("read", "write"), ac.getOperations(tenant, q, a.getId()));
        // The impl takes the tenant first here, unlike the interface (personId, tenantId).
        assertEquals(Set.of("read", "write"), ac.findOperations(tenant, q, sys, "/a"));
        // The listing includes root itself and reaches the grandchild a1; d is missing because p's
        // own role denies reading it.
        assertEquals(Set.of("root", "a", "a1", "b"), names(ac.getResources(tenant, p, "read", root.getId())));
        // An unknown root gives an empty list.
        assertEquals(List.of(), ac.getResources(tenant, p, "read", Y9Guid.genGuid()));
        // Only root's direct children appear: a1 is too deep and d is denied.
        assertEquals(Set.of("a", "b"), names(ac.getSubResources(tenant, p, "read", root.getId())));
        // b is dropped because it is not a menu.
        assertEquals(Set.of("a"), names(ac.getSubMenus(tenant, p, "read", root.getId())));
        // b drops as a non-menu and d as denied to p.
        assertEquals(Set.of("root", "a"), names(ac.findMenus(tenant, p, sys, "read")));
        assertEquals(Set.of("a"), names(ac.findSubMenus(tenant, p, sys, root.getId(), "read")));
        // Lookup by role rather than by person, so d appears here although p is denied it; only
        // root's direct children are listed.
        assertEquals(Set.of("a", "b", "d"),
            names(ac.getResourcesBySystemName(sys, deptRole, root.getId(), tenant).getResources()));
        // p's own deny on d excludes him, and s is not in the department, so q is the only actor.
        List<Person> actors = ac.getActors(tenant, dept.getId(), d.getId(), "read");
        assertEquals(List.of(q), actors.stream().map(Person::getId).collect(Collectors.toList()));
        List<Api> apis = ac.listBySystemName(sys, tenant);
        assertEquals(1, apis.size());
        assertEquals(a.getId(), apis.get(0).getResourceID());
    }

    @Test
    void routesAndSavedMenu() {
        // Routes follow tabIndex, a before b. a carries a1 as a child, and b's children list is
        // empty rather than null.
        List<Route> routes = ac.getSubResourcesRecursively(tenant, p, sys, root.getId());
        assertEquals(List.of("a", "b"), routes.stream().map(Route::getName).collect(Collectors.toList()));
        assertEquals("a1", routes.get(0).getChildren().get(0).getName());
        assertTrue(routes.get(1).getChildren().isEmpty());

        // The saved menu is stored per person and tenant as JSON that includes a but leaves out d,
        // which p may not read.
        ac.save(tenant, sys, p, "read", root.getId());
        List<ACPersonMenu> menus =
            dao.list("select e from ACPersonMenu e where e.personID = ?1", ACPersonMenu.class, p);
        assertEquals(1, menus.size());
        assertEquals(tenant, menus.get(0).getTenantID());
        assertTrue(menus.get(0).getJson().contains(a.getId()));
        assertFalse(menus.get(0).getJson().contains(d.getId()));
    }
}
