/*
 * Declares group operations within a tenant: create and update from a JSON string, delete, lookups
 * by id or DN, reading the parent unit, members and positions, and adding or removing a person.
 * The add, remove and delete calls return a boolean.
 */
package net.garvolor.rpc.org;

import java.util.List;

import net.garvolor.model.Group;
import net.garvolor.model.OrgUnit;
import net.garvolor.model.Person;
import net.garvolor.model.Position;

/**
 * Every method here takes tenantId first.
 */
public interface GroupManager {
    /**
     * Takes groupID before employeeID, the same order removePersonFromGroup uses.
     */
    boolean addPerson2Group(String tenantId, String groupID, String employeeID);

    Group createGroup(String tenantId, String groupJson);

    boolean deleteGroup(String tenantId, String groupId);

    List<Group> getByDN(String tenantId, String dn);

    Group getGroup(String tenantId, String groupUID);

    OrgUnit getParent(String tenantId, String groupUID);

    List<Person> getPersons(String tenantId, String groupUID);

    List<Position> getPositions(String tenantId, String groupUID);

    boolean removePersonFromGroup(String tenantId, String groupID, String employeeID);

    /**
     * The group comes as JSON; its id picks the group to update.
     */
    Group updateGroup(String tenantId, String groupJson);
}
