/*
 * Exposes lookups over the organization tree as a Motan RPC service. Each implemented method first
 * stores the caller's tenant id in Y9ThreadLocalHolder, then calls an injected ORG* service and
 * converts the returned entities into shared model types through ModelConvertUtil. The tenant must
 * be set before any service call, because it travels on the current thread rather than as an
 * argument. getParent picks the parent id by the unit's type string, and getOrganization calls
 * getParent repeatedly to climb to the enclosing organization. The list methods rebuild their
 * results one element at a time, in the order the service returns them.
 */
package net.garvolor.rpc.motan;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import net.garvolor.entity.ORGBase;
import net.garvolor.entity.ORGDepartment;
import net.garvolor.entity.ORGGroup;
import net.garvolor.entity.ORGOrganization;
import net.garvolor.entity.ORGPerson;
import net.garvolor.entity.ORGPosition;
import net.garvolor.model.Department;
import net.garvolor.model.OrgType;
import net.garvolor.model.OrgUnit;
import net.garvolor.model.Organization;
import net.garvolor.rpc.org.OrgUnitManager;
import net.garvolor.service.ORGDepartmentService;
import net.garvolor.service.ORGGroupService;
import net.garvolor.service.ORGOrganizationService;
import net.garvolor.service.ORGPersonService;
import net.garvolor.service.ORGPositionService;
import net.garvolor.util.ModelConvertUtil;
import net.garvolor.y9.Y9ThreadLocalHolder;

/**
 * Registered with Motan through the basic-service configuration bean named
 * y9MotanBasicServiceConfig, so the interface methods become remotely callable.
 */
@MotanService(basicService = "y9MotanBasicServiceConfig")
public class OrgUnitManagerImpl implements OrgUnitManager {
    /**
     * Each service is injected by bean name, so a renamed bean breaks injection rather than
     * falling back to a lookup by type.
     */
    @Resource(name = "orgOrganizationService")
    private ORGOrganizationService orgOrganizationService;
    @Resource(name = "orgDepartmentService")
    private ORGDepartmentService orgDepartmentService;
    @Resource(name = "orgGroupService")
    private ORGGroupService orgGroupService;
    @Resource(name = "orgPositionService")
    private ORGPositionService orgPositionService;
    @Resource(name = "orgPersonService")
    private ORGPersonService orgPersonService;

    @Override
    public OrgUnit getOrgUnit(String tenantId, String orgUnitUID) {
        // This must run before the lookup below, since the service reads the tenant from the
        // thread.
        Y9ThreadLocalHolder.setTenantId(tenantId);
        return ModelConvertUtil.orgBaseToOrgUnit(orgOrganizationService.getORGBaseByID(orgUnitUID));
    }

    @Override
    public OrgUnit getParent(String tenantId, String orgUnitUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ORGBase orgBase=orgOrganizationService.getORGBaseByID(orgUnitUID);
        ORGBase parent=null;
        // An unknown id ends here with null, before any type check or cast.
        if(orgBase==null) {
            return null;
        }
        // Organizations are treated as roots with no parent unit. Every other type is cast to its
        // concrete entity to read getParentID, and that id is resolved through
        // orgOrganizationService.getParent. For example, a Person whose parentID is D1 yields
        // getParent(D1).
        if(orgBase.getOrgType().equals(OrgType.ORG_TYPE_Organization.getEnName())) {
            return null;
        }else if(orgBase.getOrgType().equals(OrgType.ORG_TYPE_Department.getEnName())) {
            ORGDepartment orgDepartment=(ORGDepartment)orgBase;
            parent=orgOrganizationService.getParent(orgDepartment.getParentID());
        }
        else if(orgBase.getOrgType().equals(OrgType.ORG_TYPE_Group.getEnName())) {
            ORGGroup orgGroup=(ORGGroup)orgBase;
            parent=orgOrganizationService.getParent(orgGroup.getParentID());
        }
        else if(orgBase.getOrgType().equals(OrgType.ORG_TYPE_Position.getEnName())) {
            ORGPosition orgPosition=(ORGPosition)orgBase;
            parent=orgOrganizationService.getParent(orgPosition.getParentID());
        }
        else if(orgBase.getOrgType().equals(OrgType.ORG_TYPE_Person.getEnName())) {
            ORGPerson orgPerson=(ORGPerson)orgBase;
            parent=orgOrganizationService.getParent(orgPerson.getParentID());
        }
        // A type string that matches none of the five branches leaves parent null, and that null
        // is still handed to the converter.
        return ModelConvertUtil.orgBaseToOrgUnit(parent);
    }

    public List<OrgUnit> search(String tenantId, String whereClause) {
        return null;
    }

    @Override
    public List<OrgUnit> getSubTree(String tenantId, String orgUnitUID, String treeType) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGBase> baseList=orgOrganizationService.getTree(orgUnitUID,treeType,"");
        List<OrgUnit> orgUnitList=new ArrayList<OrgUnit>();
        // An empty base list gives an empty result list, not null.
        for(ORGBase base: baseList) {
            orgUnitList.add(ModelConvertUtil.orgBaseToOrgUnit(base));
        }
        return orgUnitList;
    }

    @Override
    public List<Department> getDeptTrees(String tenantId, String orgUnitUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // Departments come from orgDepartmentService rather than the organization service, and are
        // converted with the department-specific converter.
        List<ORGDepartment> orgDeptList=orgDepartmentService.getDeptTrees(orgUnitUID);
        List<Department>  deptList=new ArrayList<Department> ();
        for(ORGDepartment orgDept: orgDeptList) {
            deptList.add(ModelConvertUtil.orgDeptToDept(orgDept));
        }
        return deptList;
    }

    @Override
    public List<Organization> getByDN(String tenantId, String DN) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The DN string is passed to the service unchanged.
        List<ORGOrganization> baseList=orgOrganizationService.getByDN(DN);
        List<Organization> orgUnitList=new ArrayList<Organization>();
        for(ORGOrganization base: baseList) {
            orgUnitList.add(ModelConvertUtil.orgOrganizationToOrganization(base));
        }
        return orgUnitList;
    }

    @Override
    public List<OrgUnit> treeSearch(String tenantId, String name, String treeType) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGBase> baseList=orgOrganizationService.treeSearch(name, treeType);
        List<OrgUnit> orgUnitList=new ArrayList<OrgUnit>();
        for(ORGBase base: baseList) {
            orgUnitList.add(ModelConvertUtil.orgBaseToOrgUnit(base));
        }
        return orgUnitList;
    }

    @Override
    public List<OrgUnit> treeSearchByDn(String tenantId, String name, String treeType, String dnName) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // This is the same as treeSearch, except that dnName is passed as a third argument to the
        // service.
        List<ORGBase> baseList = orgOrganizationService.treeSearch(name, treeType,dnName);
        List<OrgUnit> orgUnitList = new ArrayList<OrgUnit>();
        for (ORGBase base : baseList) {
            orgUnitList.add(ModelConvertUtil.orgBaseToOrgUnit(base));
        }
        return orgUnitList;
    }

    @Override
    public Organization getOrganization(String tenantId, String orgUnitUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ORGBase orgbase=orgOrganizationService.getORGBaseByID(orgUnitUID);
        if(orgbase==null) {
            return null;
        }else if("Organization".equals(orgbase.getOrgType())) {
            return ModelConvertUtil.orgOrganizationToOrganization((ORGOrganization)orgbase);
        }else {
            // walk up the hierarchy until an organization is reached
            return getOrganization(tenantId,getParent(tenantId,orgUnitUID).getId());
        }
    }

    @Override
    public List<OrgUnit> getManagerSubTree(String tenantId, String orgUnitUID, String treeType, String personUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // Unlike getSubTree, the tenant id is also passed to the service directly, together with
        // personUID, besides being set on the thread.
        List<ORGBase> baseList=orgOrganizationService.getDeptTree(orgUnitUID,treeType,personUID,tenantId);
        List<OrgUnit> orgUnitList=new ArrayList<OrgUnit>();
        for(ORGBase base: baseList) {
            orgUnitList.add(ModelConvertUtil.orgBaseToOrgUnit(base));
        }
        return orgUnitList;
    }

    @Override
    public List<OrgUnit> getManagerTreeSearch(String tenantId, String name, String treeType, String personUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGBase> baseList=orgOrganizationService.deptTreeSearch(name,treeType,personUID,tenantId);
        List<OrgUnit> orgUnitList=new ArrayList<OrgUnit>();
        for(ORGBase base: baseList) {
            orgUnitList.add(ModelConvertUtil.orgBaseToOrgUnit(base));
        }
        return orgUnitList;
    }
}
