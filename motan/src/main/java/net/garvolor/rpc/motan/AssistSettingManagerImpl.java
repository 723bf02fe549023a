/*
 * Adapts two services to the AssistSettingManager RPC interface: grant calls go to
 * addressBookGrantService and outside-person calls go to oRGPersonOutsideService. Every method
 * stores tenantId in Y9ThreadLocalHolder as its first step, before its service call, and new
 * methods should keep that order. The class holds no state of its own beyond the two injected
 * services. Tree results become OrgUnit lists in the service's order, and only the two person
 * searches sort their results.
 */
package net.garvolor.rpc.motan;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import net.garvolor.entity.ORGBase;
import net.garvolor.entity.ORGPerson;
import net.garvolor.entity.ORGPersonOutside;
import net.garvolor.model.OrgUnit;
import net.garvolor.model.Person;
import net.garvolor.rpc.org.AssistSettingManager;
import net.garvolor.service.AddressBookGrantService;
import net.garvolor.service.ORGPersonOutsideService;
import net.garvolor.util.ModelConvertUtil;
import net.garvolor.y9.Y9ThreadLocalHolder;
import net.garvolor.y9.util.Y9BeanUtil;

/**
 * Motan RPC adapter for address-book grants and outside persons. Each method sets the tenant,
 * calls one service and converts entities to model objects.
 */
@MotanService(basicService = "y9MotanBasicServiceConfig")
public class AssistSettingManagerImpl implements AssistSettingManager {

    /**
     * Injected by bean name, this service backs the grant list, grant save and delete, grant tree
     * and grant person methods.
     */
    @Resource(name = "addressBookGrantService")
    AddressBookGrantService addressBookGrantService;

    /**
     * Injected by bean name, this service backs every outside-person method, from search to the
     * phone count.
     */
    @Resource(name = "orgPersonOutsideService")
    ORGPersonOutsideService oRGPersonOutsideService;

    public List<Person> getGrantPersonList(String tenantId, String userId, String name) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The service already returns Person models, so the list is passed through with no
        // conversion or sorting.
        return addressBookGrantService.getGrantPersonList(userId, name);
    }

    public boolean saveGrantPerson(String tenantId, String grantFrom, String type, String grantTo) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The result comes straight from saveAllselect, and type and grantTo are forwarded
        // unchanged.
        return addressBookGrantService.saveAllselect(grantFrom, type, grantTo);
    }

    public boolean deleteGrantPerson(String tenantId, List<String> ids) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The ids list is forwarded as it is, and the boolean is whatever delete reports.
        return addressBookGrantService.delete(ids);
    }

    public List<OrgUnit> getSubTree(String tenantId, String ID, String treeType, String userId) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The third argument is always passed as an empty string.
        List<ORGBase> baseList = addressBookGrantService.getTree(ID, treeType, "", userId);
        List<OrgUnit> orgUnitList = new ArrayList<OrgUnit>();
        // Each ORGBase becomes an OrgUnit in the service's order, so an empty tree gives an empty
        // list, not null.
        for (ORGBase base : baseList) {
            orgUnitList.add(ModelConvertUtil.orgBaseToOrgUnit(base));
        }
        return orgUnitList;
    }

    public List<OrgUnit> treeSearch(String tenantId, String name, String treeType, String userId) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // This uses the same conversion as getSubTree, but the nodes come from a name search, with
        // treeType and userId passed through.
        List<ORGBase> baseList = addressBookGrantService.treeSearch(name, treeType, userId);
        List<OrgUnit> orgUnitList = new ArrayList<OrgUnit>();
        for (ORGBase base : baseList) {
            orgUnitList.add(ModelConvertUtil.orgBaseToOrgUnit(base));
        }
        return orgUnitList;
    }


    /**
     * Persons come from the grant service filtered by the disabled flag and name, then are sorted.
     */
    public List<Person> getAllGrantPersonsByDisabledAndNameContainLink(String tenantId, String departmentUID, String userId, Boolean disabled, String name) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The service takes userId before departmentUID, which is the reverse of this method's
        // parameter order, so keep that order when editing either side.
        List<ORGPerson> orgPersonList = addressBookGrantService.getAllPersonsByDisabled(userId, departmentUID, disabled, name);
        List<Person> personList = new ArrayList<Person>();
        for (ORGPerson orgPerson : orgPersonList) {
            personList.add(ModelConvertUtil.orgPersonToPerson(orgPerson));
        }
        // Sorts by Person's natural order, so the result order does not depend on the query order.
        Collections.sort(personList);
        return personList;
    }

    public List<Person> getAllOutsidePersonByName(String tenantId, String departmentUID, String name) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // Search results are converted and then sorted by Person's natural order.
        List<ORGPersonOutside> orgPersonOutsideList = oRGPersonOutsideService.search(departmentUID, name);
        List<Person> personList = new ArrayList<Person>();
        for (ORGPersonOutside orgPerson : orgPersonOutsideList) {
            // Outside-person entities use their own converter, not the orgPersonToPerson used for
            // grant persons.
            personList.add(ModelConvertUtil.orgPersonOutsideToPerson(orgPerson));
        }
        Collections.sort(personList);
        return personList;
    }

    @Override
    public boolean saveOutsidePerson(String tenantId, Person person) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ORGPersonOutside oRGPersonOutside = new ORGPersonOutside();
        // Copies matching properties from the model onto a new entity.
        Y9BeanUtil.copyProperties(person, oRGPersonOutside);
        // Set after the copy, so the saved record always carries the call's tenantId whatever the
        // model held.
        oRGPersonOutside.setTenantID(tenantId);
        return oRGPersonOutsideService.saveOrUpdate(oRGPersonOutside);
    }

    @Override
    public boolean deleteOutsidePerson(String tenantId, List<String> ids) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // Deletion is forwarded as a list of IDs, and the boolean is the service's own result.
        return oRGPersonOutsideService.delete(ids);
    }

    @Override
    public List<Person> findByParentID(String tenantId, String parentId) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // Outside persons under parentId keep the service's order, because unlike
        // getAllOutsidePersonByName this method sorts nothing.
        List<ORGPersonOutside> orgPersonOutsideList = oRGPersonOutsideService.list(parentId);
        List<Person> personList = new ArrayList<Person>();
        for (ORGPersonOutside orgPerson : orgPersonOutsideList) {
            personList.add(ModelConvertUtil.orgPersonOutsideToPerson(orgPerson));
        }
        return personList;
    }

    @Override
    public boolean sortOutsidePerson(String tenantId, List<String> outsideIdList) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The order of outsideIdList is passed unchanged to the service's sort.
        return oRGPersonOutsideService.sort(outsideIdList);
    }

    @Override
    public List<OrgUnit> getSubTreeOfOutside(String tenantId, String ID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // Unlike getSubTree, this tree takes only the node ID, with no tree type or user.
        List<ORGBase> baseList = oRGPersonOutsideService.getTree(ID);
        List<OrgUnit> orgUnitList = new ArrayList<OrgUnit>();
        for (ORGBase base : baseList) {
            orgUnitList.add(ModelConvertUtil.orgBaseToOrgUnit(base));
        }
        return orgUnitList;
    }

    @Override
    public List<OrgUnit> treeSearchOfOutside(String tenantId, String ID, String name, String bureauId) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // ID, name and bureauId go to the service in the same order they arrive.
        List<ORGBase> baseList = oRGPersonOutsideService.treeSearch(ID, name, bureauId);
        List<OrgUnit> orgUnitList = new ArrayList<OrgUnit>();
        for (ORGBase base : baseList) {
            orgUnitList.add(ModelConvertUtil.orgBaseToOrgUnit(base));
        }
        return orgUnitList;
    }

    @Override
    public Person getPersonOutsideById(String tenantId, String ID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The entity found by ID is converted directly to a Person.
        ORGPersonOutside oRGPersonOutside = oRGPersonOutsideService.findById(ID);
        return ModelConvertUtil.orgPersonOutsideToPerson(oRGPersonOutside);
    }

    @Override
    public int getPersonNumByPhone(String tenantId, String phone) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The count is returned as the service gives it, with no conversion.
        return oRGPersonOutsideService.getPersonNumByPhone(phone);
    }

}
