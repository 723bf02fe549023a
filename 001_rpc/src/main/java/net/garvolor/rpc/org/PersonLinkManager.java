package net.garvolor.rpc.org;

import java.util.List;

import net.garvolor.model.Person;
import net.garvolor.model.PersonLink;

/**
 * findByParentIDAndPersonId takes the parent id before the person id.
 */
public interface PersonLinkManager {

    List<PersonLink> getPersonLinks(String tenantId, String personUID);

    List<PersonLink> findByParentID(String tenantId, String parentID);

    PersonLink findByPersonLinkId(String tenantId, String personLinkId);

    Person getPersonById(String tenantId, String personLinkId);

    /**
     * The number of person links beneath guidPath.
     */
    Integer countByGuidPath(String tenantId, String guidPath);

    List<PersonLink> getAllPersonLink(String tenantId, String parentID);

    PersonLink findByParentIDAndPersonId(String tenantId, String parentId, String personId);
}
