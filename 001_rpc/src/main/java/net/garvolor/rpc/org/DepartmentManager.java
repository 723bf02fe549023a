/*
 * Declares tenant-scoped department queries and changes: fetching departments by id, id list,
 * search text or DN, moving to the parent, bureau and sub-bureau, listing sub-departments, groups,
 * positions, person links and persons, and saving, creating, disabling and deleting departments.
 */
package net.garvolor.rpc.org;

import java.util.List;

import net.garvolor.model.Department;
import net.garvolor.model.Group;
import net.garvolor.model.OrgUnit;
import net.garvolor.model.Person;
import net.garvolor.model.PersonLink;
import net.garvolor.model.Position;

/**
 * The first argument is always tenantId, and every id is a
 * String. Check each method's order, because a mix-up compiles silently.
 */
public interface DepartmentManager {

    Department getDepartment(String tenantId, String departmentUID);

    List<Department> getDepartments(String tenantId, List<String> ids);

    List<Department> search(String tenantId, String search);

    List<Department> getByDN(String tenantId, String dn);

    List<Person> getLeaders(String tenantId, String departmentUID);

    List<Person> getManagers(String tenantId, String departmentUID);

    List<Department> getSubDepartments(String tenantId, String departmentUID);

    List<Group> getGroups(String tenantId, String departmentUID);

    List<Position> getPositions(String tenantId, String departmentUID);

    /**
     * getAllPersons, getPersons and getPersonsByParentID all take the same two Strings, so only
     * the method name selects which set of persons comes back.
     */
    List<Person> getAllPersons(String tenantId, String departmentUID);

    /**
     * The disabled flag is a boxed Boolean here, so callers may pass null; the primitive-boolean
     * overload further down cannot take it.
     */
    List<Person> getAllPersonsByDisabled(String tenantId, String departmentUID, Boolean disabled);

    List<Person> getAllPersonsByDisabledAndName(String tenantId, String departmentUID, Boolean disabled, String name);

    List<Person> getAllPersonsByDisabledAndNameContainLink(String tenantId, String departmentUID, Boolean disabled,
            String name);

    /**
     * This overload takes a primitive boolean and no name; passing a null Boolean variable here
     * throws NullPointerException on unboxing.
     */
    List<Person> getAllPersonsByDisabledAndNameContainLink(String tenantId, String departmentUID, boolean disabled);

    List<Person> getPersons(String tenantId, String departmentUID);

    List<Person> getPersonsByDisabled(String tenantId, String departmentUID, Boolean disabled);

    List<Person> getPersonsByParentID(String tenantId, String departmentUID);

    OrgUnit getParent(String tenantId, String departmentUID);

    /**
     * getBureau and getSubBureau return the general OrgUnit type, not Department.
     */
    OrgUnit getBureau(String tenantId, String departmentUID);

    OrgUnit getSubBureau(String tenantId, String departmentUID);

    /**
     * Takes the department as a String, not a Department model, and returns the saved Department.
     */
    Department saveDepartment(String tenantId, String department);

    boolean deleteDepartment(String tenantId, String departmentID);

    /**
     * Like saveDepartment, this takes the department as JSON.
     */
    Department createDepartment(String tenantId, String departmentJson);

    /**
     * Like deleteDepartment, this reports only a boolean outcome, with no updated Department
     * returned.
     */
    boolean disableDepartment(String tenantId, String departmentID);

    List<PersonLink> getPersonLinks(String tenantId, String departmentUID);

    /**
     * These return the positions of leader and manager rank; getLeaders and getManagers return
     * the persons.
     */
    List<Position> getPositionLeaders(String tenantId, String departmentUID);

    List<Position> getPositionManagers(String tenantId, String departmentUID);
}
