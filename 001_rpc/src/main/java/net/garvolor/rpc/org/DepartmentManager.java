package net.garvolor.rpc.org;

import java.util.List;

import net.garvolor.model.Department;
import net.garvolor.model.Group;
import net.garvolor.model.OrgUnit;
import net.garvolor.model.Person;
import net.garvolor.model.PersonLink;
import net.garvolor.model.Position;

/**
 * The first argument is accountId for some methods and personId for others, and every id is a
 * String. Check each method's order, because a mix-up compiles silently.
 */
public interface DepartmentManager {

    Department getDepartment(String accountId, String departmentId);

    List<Department> getDepartments(String accountId, List<String> dns);

    List<Department> search(String accountId, String search);

    List<Department> getByDN(String accountId, String dn);

    List<Person> getLeaders(String personId, String topId);

    List<Person> getManagers(String personId, String topId);

    List<Department> getSubDepartments(String personId, String userId);

    List<Group> getGroups(String personId, String orgId);

    List<Position> getPositions(String personId, String orgId);

    List<Person> getAllPersons(String personId, String userId);

    List<Person> getAllPersonsByDisabled(String personId, String userId, Boolean disabled);

    List<Person> getAllPersonsByDisabledAndName(String personId, String userId, Boolean disabled, String search);

    /**
     * This four-argument form takes a boxed Boolean and a search string. The three-argument
     * overload below takes a primitive boolean, which cannot be null.
     */
    List<Person> getAllPersonsByDisabledAndNameContainLink(String personId, String userId, Boolean disabled,
            String search);

    List<Person> getAllPersonsByDisabledAndNameContainLink(String personId, String userId, boolean disabled);

    List<Person> getPersons(String personId, String userId);

    List<Person> getPersonsByDisabled(String personId, String userId, Boolean disabled);

    List<Person> getPersonsByParentID(String personId, String userId);

    OrgUnit getParent(String personId, String userId);

    OrgUnit getBureau(String personId, String userId);

    OrgUnit getSubBureau(String personId, String userId);

    /**
     * The department is passed as a String, not as a Department model, yet a Department is
     * returned.
     */
    Department saveDepartment(String accountId, String department);

    boolean deleteDepartment(String accountId, String deptId);

    /**
     * Unlike most methods here, this one takes no accountId or personId, only the org id and a
     * name.
     */
    Department createDepartment(String orgId, String orgName);

    boolean disableDepartment(String accountId, String deptId);

    List<PersonLink> getPersonLinks(String personId, String orgId);

    /**
     * These take accountId and deptId and return positions. getLeaders and getManagers take
     * personId and topId and return persons.
     */
    List<Position> getPositionLeaders(String accountId, String deptId);

    List<Position> getPositionManagers(String accountId, String deptId);
}
