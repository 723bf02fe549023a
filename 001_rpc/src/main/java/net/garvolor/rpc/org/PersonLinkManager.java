package net.garvolor.rpc.org;

import java.util.List;

import net.garvolor.model.Person;
import net.garvolor.model.PersonLink;

/**
 * findByParentIDAndPersonId takes two person ids; personId comes first and personId2 last.
 */
public interface PersonLinkManager {

    List<PersonLink> getPersonLinks(String personId, String orgId);

    List<PersonLink> findByParentID(String topId, String orgId);

    PersonLink findByPersonLinkId(String id, String personId);

    Person getPersonById(String id, String orgId);

    /**
     * Arguments are personId then orgId, the reverse of PersonManager.countByGuidPath.
     */
    Integer countByGuidPath(String personId, String orgId);

    List<PersonLink> getAllPersonLink(String personId, String orgId);

    PersonLink findByParentIDAndPersonId(String personId, String orgId, String personId2);
}
