package net.garvolor.rpc.org;

import java.util.List;

import net.garvolor.model.OrgUnit;
import net.garvolor.model.Person;

/**
 * Every method takes accountId first except getPersonNumByPhone, where phone comes first. orgId
 * and personId swap places between methods, for example in getGrantPersonList and treeSearch. All
 * are Strings, so a swapped call still compiles.
 */
public interface AssistSettingManager {

    List<Person> getGrantPersonList(String accountId, String orgId, String personId);

    boolean saveGrantPerson(String accountId, String orgId, String personId, String grantPersons);

    boolean deleteGrantPerson(String accountId, List<String> ids);

    List<OrgUnit> getSubTree(String accountId, String orgId, String personId, String nodeId);

    List<OrgUnit> treeSearch(String accountId, String personId, String orgId, String search);

    /**
     * disabled is a boxed Boolean and may be null, unlike a primitive flag.
     */
    List<Person> getAllGrantPersonsByDisabledAndNameContainLink(String accountId, String personId, String orgId, Boolean disabled,
            String name);

    List<Person> getAllOutsidePersonByName(String accountId, String orgId, String name);

    boolean saveOutsidePerson(String accountId, Person person);

    boolean deleteOutsidePerson(String accountId, List<String> ids);

    List<Person> findByParentID(String accountId, String parentID);

    /**
     * The list order is the only ordering input this signature carries.
     */
    boolean sortOutsidePerson(String accountId, List<String> ids);

    List<OrgUnit> getSubTreeOfOutside(String accountId, String orgId);

    List<OrgUnit> treeSearchOfOutside(String accountId, String search, String orgId, String name);

    Person getPersonOutsideById(String accountId, String id);

    int getPersonNumByPhone(String phone, String accountId);

}
