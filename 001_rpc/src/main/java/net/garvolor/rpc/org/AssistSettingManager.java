/*
 * Declares address-book delegation and outside-contact operations for one tenant: listing, saving
 * and deleting grants between persons, browsing and searching organisation trees, and keeping,
 * ordering and looking up persons outside the organisation.
 */
package net.garvolor.rpc.org;

import java.util.List;

import net.garvolor.model.OrgUnit;
import net.garvolor.model.Person;

/**
 * Every method takes tenantId first. userId is the person whose address-book grants apply. All
 * are Strings, so a swapped call still compiles.
 */
public interface AssistSettingManager {

    List<Person> getGrantPersonList(String tenantId, String userId, String name);

    /**
     * grantFrom comes first, then type, with grantTo last; all three are Strings, so a swap still
     * compiles.
     */
    boolean saveGrantPerson(String tenantId, String grantFrom, String type, String grantTo);

    boolean deleteGrantPerson(String tenantId, List<String> ids);

    List<OrgUnit> getSubTree(String tenantId, String id, String treeType, String userId);

    List<OrgUnit> treeSearch(String tenantId, String name, String treeType, String userId);

    List<Person> getAllGrantPersonsByDisabledAndNameContainLink(String tenantId, String departmentUID, String userId, Boolean disabled,
            String name);

    List<Person> getAllOutsidePersonByName(String tenantId, String departmentUID, String name);

    boolean saveOutsidePerson(String tenantId, Person person);

    boolean deleteOutsidePerson(String tenantId, List<String> ids);

    List<Person> findByParentID(String tenantId, String parentId);

    /**
     * The ids arrive as an ordered list, which is the only ordering input this signature has.
     */
    boolean sortOutsidePerson(String tenantId, List<String> ids);

    List<OrgUnit> getSubTreeOfOutside(String tenantId, String id);

    /**
     * Unlike treeSearch, this search takes no treeType or userId, but a start id and a bureauId.
     */
    List<OrgUnit> treeSearchOfOutside(String tenantId, String id, String name, String bureauId);

    Person getPersonOutsideById(String tenantId, String id);

    /**
     * Returns a count as an int rather than a boolean, so callers compare it with zero themselves.
     */
    int getPersonNumByPhone(String tenantId, String phone);

}
