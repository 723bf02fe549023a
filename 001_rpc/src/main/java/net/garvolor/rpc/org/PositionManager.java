/*
 * Declares position create, update and delete calls, lookups by parent, department, person, name,
 * DN or sibling, and membership calls that add, remove or check a person. tenantId comes first in
 * the delete, getParent, getPersons and membership-change calls, and last in the others.
 */
package net.garvolor.rpc.org;

import java.util.List;

import net.garvolor.model.OrgUnit;
import net.garvolor.model.Person;
import net.garvolor.model.Position;

public interface PositionManager {
    boolean addPerson2Position(String tenantId, String positionID, String employeeID);

    Position createPosition(String name, String tenantId);

    boolean deletePosition(String tenantId, String pid);

    List<Position> findBrotherPositionNodeById(String id, String tenantId);

    /**
     * Takes adminFlag as a String, between deptId and tenantId.
     */
    List<Position> findByDepartmentIdAndType(String deptId, String adminFlag, String tenantId);

    List<Position> findByNameLike(String name, String tenantId);

    List<Position> findByParentID(String parentId, String tenantId);

    List<Position> findByPersonID(String personId, String tenantId);

    List<Position> getByDN(String dn, String tenantId);

    OrgUnit getParent(String tenantId, String pid);

    List<Person> getPersons(String tenantId, String pid);

    Position getPosition(String uid, String tenantId);

    /**
     * Takes employeeID before positionID, the reverse of addPerson2Position and
     * remorePersonFromPosition.
     */
    boolean hasPosition(String employeeID, String positionID, String tenantId);

    boolean remorePersonFromPosition(String tenantId, String positionID, String employeeID);

    Position updatePosition(String name, String tenantId);
}
