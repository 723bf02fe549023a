/*
 * Exposes person-link lookups as a Motan RPC service. Each method sets the caller's tenant on the
 * current thread, then delegates to ORGPersonLinkService and converts the entities through
 * ModelConvertUtil. The list methods copy the results one by one in service order, so an empty
 * service result becomes an empty list. The single-item lookups pass whatever the service returns
 * straight to the converter.
 */
package net.garvolor.rpc.motan;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.garvolor.entity.ORGPerson;
import net.garvolor.entity.ORGPersonLink;
import net.garvolor.model.Person;
import net.garvolor.model.PersonLink;
import net.garvolor.rpc.org.PersonLinkManager;
import net.garvolor.service.ORGPersonLinkService;
import net.garvolor.util.ModelConvertUtil;
import net.garvolor.y9.Y9ThreadLocalHolder;

@MotanService(basicService = "y9MotanBasicServiceConfig")
public class PersonLinkManagerImpl implements PersonLinkManager {
    /**
     * This is the only dependency, injected by bean name.
     */
    @Resource(name="orgPersonLinkService")
    private ORGPersonLinkService orgPersonLinkService;

    public List<PersonLink> getPersonLinks(String tenantId, String personUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The disabled flag is passed as false, so only links whose disabled value is false are
        // requested for this person.
        List<ORGPersonLink> orgPersonLinkList=orgPersonLinkService.findByPersonIdAndDisabled(personUID,false);
        List<PersonLink> personLinkList=new ArrayList<PersonLink>();
        for(ORGPersonLink personLink: orgPersonLinkList) {
            personLinkList.add(ModelConvertUtil.orgPersonLinkToPersonLink(personLink));
        }
        return personLinkList;
    }

    public List<PersonLink> findByParentID(String tenantId, String parentID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The same disabled-false filter is applied here, but keyed on the parent id instead of
        // the person id.
        List<ORGPersonLink> orgPersonLinkList=orgPersonLinkService.findByParentIDAndDisabled(parentID,false);
        List<PersonLink> personLinkList=new ArrayList<PersonLink>();
        for(ORGPersonLink personLink: orgPersonLinkList) {
            personLinkList.add(ModelConvertUtil.orgPersonLinkToPersonLink(personLink));
        }
        return personLinkList;
    }

    @Override
    public Person getPersonById(String tenantId, String personLinkId) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The link id is passed to the service unchanged, and the ORGPerson it returns is
        // converted without a null check.
        ORGPerson orgPerson=orgPersonLinkService.getPersonById(personLinkId);
        return ModelConvertUtil.orgPersonToPerson(orgPerson);
    }

    /**
     * 根据GuidPath查询所有下级人员数量。
     *
     * @param guidPath        guidPath
     * @return 下级人员数量
     */
    @Override
    public Integer countByGuidPath(String tenantId,String guidPath){
        // The tenant is set first so the count is taken within that tenant.
        Y9ThreadLocalHolder.setTenantId(tenantId);
        return orgPersonLinkService.countByGuidPath(guidPath);
    }

    @Override
    public List<PersonLink> getAllPersonLink(String tenantId, String parentID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // No disabled flag is passed here, unlike findByParentID, so any filtering depends only on
        // the service method.
        List<ORGPersonLink> orgPersonLinkList=orgPersonLinkService.getAllPersonLink(parentID);
        List<PersonLink> personLinkList=new ArrayList<PersonLink>();
        for(ORGPersonLink personLink: orgPersonLinkList) {
            personLinkList.add(ModelConvertUtil.orgPersonLinkToPersonLink(personLink));
        }
        return personLinkList;
    }

    @Override
    public PersonLink findByParentIDAndPersonId(String tenantId, String parentId, String personId) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The service takes personId first and parentId second, the reverse of this method's
        // parameter order, so keep the swap when editing.
        ORGPersonLink orgPersonLink=orgPersonLinkService.findByPersonIdAndParentID(personId,parentId);
        return ModelConvertUtil.orgPersonLinkToPersonLink(orgPersonLink);
    }

    @Override
    public PersonLink findByPersonLinkId(String tenantId, String personLinkId) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The link is looked up directly by its own id through the service's get method.
        ORGPersonLink orgPersonLink=orgPersonLinkService.get(personLinkId);
        return ModelConvertUtil.orgPersonLinkToPersonLink(orgPersonLink);
    }
}
