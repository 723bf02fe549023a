package net.garvolor.rpc.org;

import java.util.List;

import net.garvolor.model.Group;
import net.garvolor.model.OrgUnit;
import net.garvolor.model.Person;
import net.garvolor.model.Position;

/**
 * Every method here takes tenantId first, the reverse of DepartmentManager.
 */
public interface GroupManager {
    boolean addPerson2Group(String tenantId, String groupID, String employeeID);

    Group createGroup(String tenantId, String name);

    boolean deleteGroup(String tenantId, String pid);

    List<Group> getByDN(String tenantId, String pid);

    Group getGroup(String tenantId, String uid);

    OrgUnit getParent(String tenantId, String pid);

    List<Person> getPersons(String tenantId, String pid);

    List<Position> getPositions(String tenantId, String uid);

    boolean removePersonFromGroup(String tenantId, String groupID, String employeeID);

    /**
     * Besides tenantId, only a name is passed; there is no group id.
     */
    Group updateGroup(String tenantId, String name);
}
