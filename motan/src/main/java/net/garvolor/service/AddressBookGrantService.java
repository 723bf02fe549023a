package net.garvolor.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import net.garvolor.entity.AddressBookGrant;
import net.garvolor.entity.ORGBase;
import net.garvolor.entity.ORGPerson;
import net.garvolor.model.Person;
import net.garvolor.util.ModelConvertUtil;
import net.garvolor.y9.Y9ThreadLocalHolder;
import net.garvolor.y9.util.Y9Guid;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Address-book grants of the thread's tenant: a grant lets grantFrom see the unit grantTo. A person is granted
 * to a user when a grant of the user names the person or a unit above it.
 */
@Service("addressBookGrantService")
public class AddressBookGrantService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    @Resource(name = "orgOrganizationService")
    private ORGOrganizationService orgOrganizationService;

    /** A grant from grantFrom to each unit of grantTo that it does not yet have. */
    public boolean saveAllselect(String grantFrom, String type, String grantTo) {
        for (String id : StringUtils.split(grantTo, ',')) {
            if (jpaDao.first("select e from AddressBookGrant e where e.tenantID = ?1 and e.grantFrom = ?2"
                + " and e.grantTo = ?3", AddressBookGrant.class, Y9ThreadLocalHolder.getTenantId(), grantFrom,
                id) == null) {
                AddressBookGrant grant = new AddressBookGrant();
                grant.setId(Y9Guid.genGuid());
                grant.setTenantID(Y9ThreadLocalHolder.getTenantId());
                grant.setGrantFrom(grantFrom);
                grant.setType(type);
                grant.setGrantTo(id);
                jpaDao.save(grant);
            }
        }
        return true;
    }

    public boolean delete(List<String> ids) {
        jpaDao.update("delete from AddressBookGrant e where e.id in ?1 and e.tenantID = ?2", ids,
            Y9ThreadLocalHolder.getTenantId());
        return true;
    }

    /** The persons granted to userId whose name contains name (blank: all), by tabIndex. */
    public List<Person> getGrantPersonList(String userId, String name) {
        List<ORGPerson> persons = new ArrayList<>();
        for (String unitId : grantedUnits(userId)) {
            for (ORGPerson person : orgOrganizationService.getAllPersonsByDisabledAndName(unitId, null, name)) {
                if (persons.stream().noneMatch(p -> p.getId().equals(person.getId()))) {
                    persons.add(person);
                }
            }
        }
        Collections.sort(persons);
        return persons.stream().map(ModelConvertUtil::orgPersonToPerson).collect(Collectors.toList());
    }

    /** The org tree under id, with only the persons granted to userId. */
    public List<ORGBase> getTree(String id, String treeType, String dn, String userId) {
        return limitPersons(orgOrganizationService.getTree(id, treeType, dn), userId);
    }

    /** The org tree search, with only the persons granted to userId. */
    public List<ORGBase> treeSearch(String name, String treeType, String userId) {
        return limitPersons(orgOrganizationService.treeSearch(name, treeType), userId);
    }

    /**
     * The persons beneath deptId and those that person links beneath it point to, by disabled (null: any) and name,
     * that are granted to userId.
     */
    public List<ORGPerson> getAllPersonsByDisabled(String userId, String deptId, Boolean disabled, String name) {
        return limitPersons(
            orgOrganizationService.getAllPersonsByDisabledAndNameContainLink(deptId, disabled, name), userId);
    }

    private Set<String> grantedUnits(String userId) {
        return jpaDao.list("select e from AddressBookGrant e where e.tenantID = ?1 and e.grantFrom = ?2",
            AddressBookGrant.class, Y9ThreadLocalHolder.getTenantId(), userId).stream()
            .map(AddressBookGrant::getGrantTo).collect(Collectors.toSet());
    }

    /** Drops the persons that no grant of userId names, by themselves or by a unit in their guidPath. */
    private <T extends ORGBase> List<T> limitPersons(List<T> units, String userId) {
        Set<String> granted = grantedUnits(userId);
        units.removeIf(u -> u instanceof ORGPerson
            && Arrays.stream(StringUtils.split(u.getGuidPath(), ',')).noneMatch(granted::contains));
        return units;
    }
}
