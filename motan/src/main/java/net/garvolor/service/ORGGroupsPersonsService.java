/*
 * Adds and removes person memberships of a group, one ORGGroupsPersons row per pair, handling one
 * person at a time.
 */
package net.garvolor.service;

import javax.annotation.Resource;

import net.garvolor.entity.ORGGroupsPersons;
import net.garvolor.y9.util.Y9Guid;

import org.springframework.stereotype.Service;

/**
 * Memberships of persons in groups.
 */
@Service("orgGroupsPersonsService")
public class ORGGroupsPersonsService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    /** A membership for each person not yet in the group. */
    public void addPersons(String groupId, String[] personIds) {
        for (String personId : personIds) {
            // An existing pair is left as it is, so repeating a call with the same ids adds
            // nothing.
            if (jpaDao.first("select e from ORGGroupsPersons e where e.groupId = ?1 and e.personId = ?2",
                ORGGroupsPersons.class, groupId, personId) == null) {
                ORGGroupsPersons membership = new ORGGroupsPersons();
                membership.setId(Y9Guid.genGuid());
                membership.setGroupId(groupId);
                membership.setPersonId(personId);
                jpaDao.save(membership);
            }
        }
    }

    public void removePersons(String groupId, String[] personIds) {
        for (String personId : personIds) {
            // One delete per person; an id that is not in the group deletes nothing.
            jpaDao.update("delete from ORGGroupsPersons e where e.groupId = ?1 and e.personId = ?2", groupId, personId);
        }
    }
}
