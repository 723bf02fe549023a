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

@MotanService(basicService = "y9MotanBasicServiceConfig")
public class OrgUnitManagerImpl implements OrgUnitManager {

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
        Y9ThreadLocalHolder.setTenantId(tenantId);
        return ModelConvertUtil.orgBaseToOrgUnit(orgOrganizationService.getORGBaseByID(orgUnitUID));
    }

    @Override
    public OrgUnit getParent(String tenantId, String orgUnitUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ORGBase orgBase = orgOrganizationService.getORGBaseByID(orgUnitUID);
        Object o = null;
        if (orgBase.getOrgType().equals(OrgType.ORG_TYPE_Organization.getEnName())) {
            ORGOrganization orgOrganization = (ORGOrganization)orgBase;
            o = orgOrganization;
        } else if (orgBase.getOrgType().equals(OrgType.ORG_TYPE_Department.getEnName())) {
            ORGDepartment orgDepartment = (ORGDepartment)orgBase;
            o = orgOrganizationService.getParent(orgDepartment.getParentID());
        } else if (orgBase.getOrgType().equals(OrgType.ORG_TYPE_Group.getEnName())) {
            ORGGroup orgGroup = (ORGGroup)orgBase;
            o = orgOrganizationService.getParent(orgGroup.getParentID());
        } else if (orgBase.getOrgType().equals(OrgType.ORG_TYPE_Position.getEnName())) {
            ORGPosition orgPosition = (ORGPosition)orgBase;
            o = orgOrganizationService.getParent(orgPosition.getParentID());
        } else if (orgBase.getOrgType().equals(OrgType.ORG_TYPE_Person.getEnName())) {
            ORGPerson orgPerson = (ORGPerson)orgBase;
            o = orgOrganizationService.getParent(orgPerson.getParentID());
        }
        return ModelConvertUtil.orgBaseToOrgUnit((ORGBase)o);
    }

    @Override
    public List<OrgUnit> getSubTree(String tenantId, String orgUnitUID, String treeType) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGBase> baseList = orgOrganizationService.getTree(orgUnitUID, treeType, "");
        List<OrgUnit> orgUnitList = new ArrayList<>();
        for (ORGBase base : baseList) {
            orgUnitList.add(ModelConvertUtil.orgBaseToOrgUnit(base));
        }
        return orgUnitList;
    }

    @Override
    public List<Department> getDeptTrees(String tenantId, String orgUnitUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGDepartment> orgDeptList = orgDepartmentService.getDeptTrees(orgUnitUID);
        List<Department> deptList = new ArrayList<>();
        for (ORGDepartment orgDept : orgDeptList) {
            deptList.add(ModelConvertUtil.orgDeptToDept(orgDept));
        }
        return deptList;
    }

    @Override
    public List<OrgUnit> treeSearch(String tenantId, String name, String treeType) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGBase> baseList = orgOrganizationService.treeSearch(name, treeType);
        List<OrgUnit> orgUnitList = new ArrayList<>();
        for (ORGBase base : baseList) {
            orgUnitList.add(ModelConvertUtil.orgBaseToOrgUnit(base));
        }
        return orgUnitList;
    }

    @Override
    public List<OrgUnit> treeSearchByDn(String tenantId, String name, String treeType, String dnName) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGBase> baseList = orgOrganizationService.treeSearch(name, treeType, dnName);
        List<OrgUnit> orgUnitList = new ArrayList<>();
        for (ORGBase base : baseList) {
            orgUnitList.add(ModelConvertUtil.orgBaseToOrgUnit(base));
        }
        return orgUnitList;
    }

    @Override
    public Organization getOrganization(String tenantId, String orgUnitUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ORGBase orgbase = orgOrganizationService.getORGBaseByID(orgUnitUID);
        if (orgbase == null) {
            return null;
        }
        if ("Organization".equals(orgbase.getOrgType())) {
            return ModelConvertUtil.orgOrganizationToOrganization((ORGOrganization)orgbase);
        } else {
            return this.getOrganization(tenantId, this.getParent(tenantId, orgUnitUID).getId());
        }
    }

    @Override
    public List<OrgUnit> search(String tenantId, String whereClause) {
        return null;
    }

    @Override
    public List<Organization> getByDN(String tenantId, String DN) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGOrganization> baseList = orgOrganizationService.getByDN(DN);
        List<Organization> orgUnitList = new ArrayList<>();
        for (ORGOrganization base : baseList) {
            orgUnitList.add(ModelConvertUtil.orgOrganizationToOrganization(base));
        }
        return orgUnitList;
    }

    @Override
    public List<OrgUnit> getManagerSubTree(String tenantId, String orgUnitUID, String treeType, String personUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGBase> baseList = orgOrganizationService.getDeptTree(orgUnitUID, treeType, personUID, tenantId);
        List<OrgUnit> orgUnitList = new ArrayList<>();
        for (ORGBase base : baseList) {
            orgUnitList.add(ModelConvertUtil.orgBaseToOrgUnit(base));
        }
        return orgUnitList;
    }

    @Override
    public List<OrgUnit> getManagerTreeSearch(String tenantId, String name, String treeType, String personUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGBase> baseList = orgOrganizationService.deptTreeSearch(name, treeType, personUID, tenantId);
        List<OrgUnit> orgUnitList = new ArrayList<>();
        for (ORGBase base : baseList) {
            orgUnitList.add(ModelConvertUtil.orgBaseToOrgUnit(base));
        }
        return orgUnitList;
    }
}
