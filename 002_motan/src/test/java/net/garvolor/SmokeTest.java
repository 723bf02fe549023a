package net.garvolor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.garvolor.entity.ORGDepartment;
import net.garvolor.entity.ORGOrganization;
import net.garvolor.entity.ORGPerson;
import net.garvolor.rpc.org.DepartmentManager;

import org.junit.jupiter.api.Test;

class SmokeTest extends MotanTestBase {
    @Test
    void persons() {
        ORGOrganization org = unit(new ORGOrganization(), "org", "Organization", null, 1);
        ORGDepartment dept = unit(new ORGDepartment(), "dept", "Department", org, 1);
        unit(new ORGPerson(), "p1", "Person", dept, 1);
        assertEquals(1, client(DepartmentManager.class).getPersons(tenant, dept.getId()).size());
    }
}
