/*
 * Declares person operations: lookups by id, login name or mobile together with a tenant or
 * account, text search, reading a person's parent unit, bureau, positions, groups and roles, and
 * changes to profile, avatar, photo, password, login name, disabled flag and deletion.
 */
package net.garvolor.rpc.org;

import java.util.List;

import net.garvolor.model.Group;
import net.garvolor.model.OrgUnit;
import net.garvolor.model.Person;
import net.garvolor.model.Position;
import net.garvolor.model.Role;

public interface PersonManager {

    /**
     * The second argument is called orgId here and accountId in other methods; every parameter is
     * a String, so check the argument order against each signature.
     */
    Person getPerson(String personId, String orgId);

    Person getPersonById(String id, String orgId);

    /**
     * The person data comes in as a String named map, not as a Person model.
     */
    Person savePerson(String personId, String map);

    Person savePersonAvator(String personId, String accountId, String avataBase64);

    Person getPersonByLoginName(String logonName);

    Person getPersonByLoginNameAndTenantId(String loginName, String accountId);

    Person getByLoginNameAndTenantLoginName(String loginName, String personId);

    Person getPersonByLoginNameAndTenantName(String loginName, String persontenantName);

    Person getPersonByMobileAndTenantName(String mobile, String persontenantName);

    List<Person> search(String personId, String search);

    List<Person> personSearch(String personId, String search);

    OrgUnit getParent(String personId, String orgId);

    List<Position> getPositions(String personId, String orgId);

    List<Group> getGroups(String personId, String orgId);

    Person modifyPassword(String personId, String userId, String userPassword);

    /**
     * Takes loginName and userPassword first, then personId and accountId, unlike modifyPassword,
     * which starts with personId.
     */
    Person modifyLoginNameOrPassword(String loginName, String userPassword, String personId, String accountId);

    List<Role> getRoles(String personId, String orgId);

    OrgUnit getBureau(String personId, String orgId);

    boolean checkLoginName(String loginName, String accountId);

    boolean checkMobile(String mobile, String accountId);

    Person createPerson(String orgId, String accountId);

    /**
     * Returns only a boolean, so the caller is not told the resulting disabled state.
     */
    boolean changeDisabled(String personId, String orgId);

    List<Person> getAllPersons(String accountId);

    Person saveWeixinId(String personId, String accountId, String weixinId);

    /**
     * savePersonPhoto is keyed by personId and personName plus a file path; getPersonPhoto uses
     * the same pair and returns a String.
     */
    Boolean savePersonPhoto(String personId, String personName, String fileInputPath);

    boolean removeToAllUsers(String orgId);

    boolean deleteById(String orgId, String personId);

    String getPersonPhoto(String personId, String personName);

    /**
     * Arguments are orgId then personId.
     */
    Integer countByGuidPath(String orgId, String personId);
}
