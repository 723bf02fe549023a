/*
 * Exposes department queries and changes as a Motan RPC service, delegating to the organization,
 * department, group, position, person and person-link services. Every method except
 * deleteDepartment first stores the tenant id in Y9ThreadLocalHolder, because the service calls
 * receive no tenant argument and the holder is the only place it is passed. Each method then turns
 * the returned entities into transport models through ModelConvertUtil, one model per entity,
 * keeping the service's order unless the method sorts. Some person listings merge ordinary people
 * with person-link records and drop repeats with List.contains. saveDepartment and
 * createDepartment parse JSON with Jackson and copy it onto an existing or new entity before
 * saving.
 */
package net.garvolor.rpc.motan;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Resource;

import net.garvolor.entity.ORGBase;
import net.garvolor.entity.ORGDepartment;
import net.garvolor.entity.ORGGroup;
import net.garvolor.entity.ORGPerson;
import net.garvolor.entity.ORGPersonLink;
import net.garvolor.entity.ORGPosition;
import net.garvolor.model.Department;
import net.garvolor.model.Group;
import net.garvolor.model.OrgUnit;
import net.garvolor.model.Person;
import net.garvolor.model.PersonLink;
import net.garvolor.model.Position;
import net.garvolor.rpc.org.DepartmentManager;
import net.garvolor.service.ORGDepartmentService;
import net.garvolor.service.ORGGroupService;
import net.garvolor.service.ORGOrganizationService;
import net.garvolor.service.ORGPersonLinkService;
import net.garvolor.service.ORGPersonService;
import net.garvolor.service.ORGPositionService;
import net.garvolor.util.ModelConvertUtil;
import net.garvolor.y9.Y9ThreadLocalHolder;
import net.garvolor.y9.util.Y9BeanUtil;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.DateConverter;
import org.apache.commons.lang3.StringUtils;

/**
 * 部门接口
 *
 */
@MotanService(basicService = "y9MotanBasicServiceConfig")
public class DepartmentManagerImpl implements DepartmentManager {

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

    /**
     * Supplies the person-link records that getPersons, getPersonsByDisabled, getPersonLinks and
     * the three-argument getAllPersonsByDisabledAndNameContainLink merge into or return as their
     * results.
     */
    @Resource(name = "orgPersonLinkService")
    private ORGPersonLinkService orgPersonLinkService;

    /**
     * 根据Id获取部门
     *
     * @param tenantId tenantId y9_common_tenant 表主键
     * @param departmentUID 部门 id
     * @return
     */
    @Override
    public Department getDepartment(String tenantId, String departmentUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // May yield null for an unknown id; the null goes to the converter as it is, with no check
        // here.
        ORGDepartment orgDepartment = orgDepartmentService.get(departmentUID);

        return ModelConvertUtil.orgDeptToDept(orgDepartment);
    }

    /**
     * 根据Id获取部门列表
     *
     * @param tenantId tenantId y9_common_tenant 表主键
     * @param ids 部门 id 集合
     * @return
     */
    @Override
    public List<Department> getDepartments(String tenantId, List<String> ids) {
        // Each id goes through getDepartment, which sets the tenant again, so the result matches
        // ids one to one in order, repeats and unknown ids included. An empty list gives an empty
        // result, and a null list throws a NullPointerException at the loop.
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<Department> deptList = new ArrayList<Department>();
        for (String id : ids) {
            deptList.add(getDepartment(tenantId, id));
        }
        return deptList;
    }

    /**
     * 获取指定节点及其父法定部门主要领导
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门id
     * @return 主要领导列表
     */
    @Override
    public List<Person> getLeaders(String tenantId, String departmentUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<Person> personList = new ArrayList<Person>();
        // Leaders come back in the service's order and are converted one by one, with no filtering
        // or removal of repeats here.
        List<ORGPerson> orgPersonList = orgDepartmentService.getLeaders(departmentUID);
        for (ORGPerson orgPerson : orgPersonList) {
            personList.add(ModelConvertUtil.orgPersonToPerson(orgPerson));
        }

        return personList;
    }

    /**
     * 获取指定节点及其父法定部门主要主管
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门id
     * @return 部门主管列表
     */
    @Override
    public List<Person> getManagers(String tenantId, String departmentUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<Person> personList = new ArrayList<Person>();
        List<ORGPerson> orgPersonList = orgDepartmentService.getManagers(departmentUID);
        for (ORGPerson orgPerson : orgPersonList) {
            personList.add(ModelConvertUtil.orgPersonToPerson(orgPerson));
        }

        return personList;
    }

    /**
     * 根据父ID获取所有子部门（此通道只获取部门，不获取职位、用户、群组信息）
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门id
     * @return 子部门列表
     */
    @Override
    public List<Department> getSubDepartments(String tenantId, String departmentUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // Only department entities are read here; groups, positions and persons under the same
        // parent have their own methods below.
        List<ORGDepartment> orgDeptList = orgDepartmentService.findByParentID(departmentUID);
        List<Department> deptList = new ArrayList<Department>();
        for (ORGDepartment orgDept : orgDeptList) {
            deptList.add(ModelConvertUtil.orgDeptToDept(orgDept));
        }

        return deptList;
    }

    /**
     * 根据父ID获取子群组
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门id
     * @return 群组列表
     */
    @Override
    public List<Group> getGroups(String tenantId, String departmentUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGGroup> orgGroupList = orgGroupService.findByParentID(departmentUID);
        List<Group> groupList = new ArrayList<Group>();
        for (ORGGroup orgGroup : orgGroupList) {
            groupList.add(ModelConvertUtil.orgGroupToGroup(orgGroup));
        }

        return groupList;
    }

    /**
     * 根据父ID获取部门下的职位列表
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门id
     * @return 职位列表
     */
    @Override
    public List<Position> getPositions(String tenantId, String departmentUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGPosition> orgPositionList = orgPositionService.findByParentID(departmentUID);
        List<Position> positionList = new ArrayList<Position>();
        for (ORGPosition orgPosition : orgPositionList) {
            positionList.add(ModelConvertUtil.orgPositionToPosition(orgPosition));
        }

        return positionList;
    }

    /**
     * 根据父ID获取部门下所有人的列表（去重）
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门id
     * @return
     */
    @Override
    public List<Person> getAllPersons(String tenantId, String departmentUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // Repeats are dropped with List.contains, so the test rests on Person.equals and costs a
        // scan per entry. For example, if the service returns persons A, B, A, the result is A, B,
        // each at its first position.
        List<ORGPerson> orgPersonList = orgOrganizationService.getAllPersons(departmentUID);
        List<Person> personList = new ArrayList<Person>();
        for (ORGPerson orgPerson : orgPersonList) {
            Person person = ModelConvertUtil.orgPersonToPerson(orgPerson);
            if (!personList.contains(person)) {
                personList.add(person);
            }
        }
        return personList;
    }

    /**
     * 根据部门Id和禁用状态获取用户列表
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门id
     * @param disabled 是否禁用
     * @return
     */
    @Override
    public List<Person> getAllPersonsByDisabled(String tenantId, String departmentUID, Boolean disabled) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // Unlike getAllPersons, repeats returned by the service are kept here.
        List<ORGPerson> orgPersonList = orgOrganizationService.getAllPersonsByDisabled(departmentUID, disabled);
        List<Person> personList = new ArrayList<Person>();
        for (ORGPerson orgPerson : orgPersonList) {
            personList.add(ModelConvertUtil.orgPersonToPerson(orgPerson));
        }

        return personList;
    }

    /**
     * 根据部门Id、禁用状态和姓名获取用户列表
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门id
     * @param disabled 是否禁用
     * @param name 姓名
     * @return
     */
    @Override
    public List<Person> getAllPersonsByDisabledAndName(String tenantId, String departmentUID, Boolean disabled,
        String name) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGPerson> orgPersonList = orgOrganizationService.getAllPersonsByDisabledAndName(departmentUID, disabled, name);
        List<Person> personList = new ArrayList<Person>();
        for (ORGPerson orgPerson : orgPersonList) {
            personList.add(ModelConvertUtil.orgPersonToPerson(orgPerson));
        }

        return personList;
    }

    /**
     * 根据部门Id、禁用状态和姓名获取用户列表（含链接用户），排序后返回
     */
    @Override
    public List<Person> getAllPersonsByDisabledAndNameContainLink(String tenantId, String departmentUID,
        Boolean disabled, String name) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGPerson> orgPersonList = orgOrganizationService.getAllPersonsByDisabledAndNameContainLink(departmentUID, disabled, name);
        List<Person> personList = new ArrayList<Person>();
        for (ORGPerson orgPerson : orgPersonList) {
            personList.add(ModelConvertUtil.orgPersonToPerson(orgPerson));
        }
        // Sorts by Person's natural order, so the service's order is not kept in the result.
        Collections.sort(personList);
        return personList;
    }

    /**
     * 根据部门Id和禁用状态获取用户列表，并合并部门下的链接用户，排序后返回
     */
    @Override
    public List<Person> getAllPersonsByDisabledAndNameContainLink(String tenantId, String departmentUID,
        boolean disabled) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // This overload takes a primitive boolean and no name, and it builds the link entries
        // itself instead of leaving that to the organization service.
        List<ORGPerson> orgPersonList = orgOrganizationService.getAllPersonsByDisabled(departmentUID, disabled);

        List<ORGPersonLink> orgPersonLinkList = orgPersonLinkService.getAllPersonLink(departmentUID);
        for (ORGPersonLink orgPersonLink : orgPersonLinkList) {
            // Each link is resolved to the person it points at, and the link's own properties are
            // then copied over that person's values.
            ORGPerson orgPerson = orgPersonService.get(orgPersonLink.getPersonId());
            Y9BeanUtil.copyProperties(orgPersonLink, orgPerson);
            // The id is set back to the linked person's id after the copy, so whatever id the copy
            // wrote, the entry is identified as that person.
            orgPerson.setId(orgPersonLink.getPersonId());
            orgPersonList.add(orgPerson);
        }

        List<Person> personList = new ArrayList<Person>();
        for (ORGPerson orgPerson : orgPersonList) {
            personList.add(ModelConvertUtil.orgPersonToPerson(orgPerson));
        }
        Collections.sort(personList);
        return personList;
    }

    /**
     * 根据父ID获取部门下的用户列表
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门id
     * @return
     */
    @Override
    public List<Person> getPersons(String tenantId, String departmentUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // Link records are added before the department's own persons, and the sort then orders
        // both kinds together by ORGBase's natural order. Only links that are not disabled are
        // read, while the persons are read with no disabled filter.
        List<ORGBase> orgBaseList = new CopyOnWriteArrayList<ORGBase>();
        orgBaseList.addAll(orgPersonLinkService.findByParentIDAndDisabled(departmentUID, false));
        orgBaseList.addAll(orgPersonService.findByParentID(departmentUID));
        Collections.sort(orgBaseList);

        List<Person> personList = new ArrayList<Person>();
        for (ORGBase orgBase : orgBaseList) {
            ORGPerson orgPerson;
            // Plain persons are used directly; any other entry is a link and is turned into its
            // person through the link's id.
            if (orgBase instanceof ORGPerson) {
                orgPerson = (ORGPerson)orgBase;
            } else {
                orgPerson = orgPersonLinkService.getPersonById(orgBase.getId());
            }
            Person person = ModelConvertUtil.orgPersonToPerson(orgPerson);
            // A person reached both directly and through a link is kept only once, at whichever
            // position the sort put first.
            if (!personList.contains(person)) {
                personList.add(person);
            }
        }

        return personList;
    }

    /**
     * 根据父ID获取本单位/链接用户列表
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门id
     * @param disabled 是否禁用
     * @return
     */
    @Override
    public List<Person> getPersonsByDisabled(String tenantId, String departmentUID, Boolean disabled) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGBase> orgBaseList = new CopyOnWriteArrayList<ORGBase>();
        // Same merge as getPersons, except that the disabled flag filters both the links and the
        // department's own persons.
        orgBaseList.addAll(orgPersonLinkService.findByParentIDAndDisabled(departmentUID, disabled));
        orgBaseList.addAll(orgPersonService.findByParentIDAndDisabled(departmentUID, disabled));
        Collections.sort(orgBaseList);

        List<Person> personList = new ArrayList<Person>();
        for (ORGBase orgBase : orgBaseList) {
            ORGPerson orgPerson;
            if (orgBase instanceof ORGPerson) {
                orgPerson = (ORGPerson)orgBase;
            } else {
                orgPerson = orgPersonLinkService.getPersonById(orgBase.getId());
            }
            Person person = ModelConvertUtil.orgPersonToPerson(orgPerson);
            if (!personList.contains(person)) {
                personList.add(person);
            }
        }

        return personList;
    }

    /**
     * 根据父ID获取本单位用户列表
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门id
     * @return
     */
    @Override
    public List<Person> getPersonsByParentID(String tenantId, String departmentUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // Only the department's own persons are returned: no links, no sorting and no removal of
        // repeats.
        List<ORGPerson> orgPersonList = orgPersonService.findByParentID(departmentUID);
        List<Person> personList = new ArrayList<Person>();
        for (ORGPerson orgPerson : orgPersonList) {
            personList.add(ModelConvertUtil.orgPersonToPerson(orgPerson));
        }

        return personList;
    }

    /**
     * 查询指定部门的上级节点
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门id
     * @return 当前节点的上级节点
     */
    @Override
    public OrgUnit getParent(String tenantId, String departmentUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ORGDepartment orgDept = orgDepartmentService.get(departmentUID);
        // An unknown department gives null instead of a parent lookup on a missing record.
        if (orgDept == null) {
            return null;
        }
        // The parent is found by the department's parentID through the organization service and
        // converted to the general OrgUnit type, so it need not be a department.
        ORGBase parent = orgOrganizationService.getParent(orgDept.getParentID());

        return ModelConvertUtil.orgBaseToOrgUnit(parent);
    }

    /**
     * 根据dn获取部门
     *
     * @param tenantId y9_common_tenant 表主键
     * @param DN dn
     * @return 部门列表
     */
    @Override
    public List<Department> getByDN(String tenantId, String DN) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // A DN may match more than one department, so a list is returned, possibly empty.
        List<ORGDepartment> list = orgDepartmentService.getByDN(DN);
        List<Department> list2 = new ArrayList<Department>();
        for (ORGDepartment o : list) {
            list2.add(ModelConvertUtil.orgDeptToDept(o));
        }
        return list2;
    }

    /**
     * 获取指定节点及其父法定部门所在的直属委办局
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门id
     * @return 当前节点的直属委办局
     */
    @Override
    public OrgUnit getBureau(String tenantId, String departmentUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The organization service's result goes to the converter unchecked, null included.
        ORGBase bureau = orgOrganizationService.getBureau(departmentUID);

        return ModelConvertUtil.orgBaseToOrgUnit(bureau);
    }

    /**
     * 获取指定节点所在的子委办局（直属委办局的子部门）
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门id
     * @return 当前节点的子委办局
     */
    @Override
    public OrgUnit getSubBureau(String tenantId, String departmentUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ORGBase bureau = orgOrganizationService.getSubBureau(departmentUID);

        return ModelConvertUtil.orgBaseToOrgUnit(bureau);
    }

    /**
     * 保存或修改部门
     *
     * @param tenantId y9_common_tenant 表主键
     * @param department 部门对象json格式
     * @return 部门对象
     */
    @Override
    public Department saveDepartment(String tenantId, String department) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ObjectMapper om = new ObjectMapper();
        try {
            // The text is parsed into a tree before the mapper is configured; the settings below
            // take effect only for the readValue call that follows, so they must stay ahead of it.
            JsonNode jn = om.readTree(department);
            // Unknown JSON fields are ignored instead of failing, and dates are read in
            // year-month-day form with no time part.
            om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            om.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));
            ORGDepartment orgDepartmentsrc = om.readValue(jn.toString(), ORGDepartment.class);

            ORGDepartment orgDepartment = null;
            // A JSON id naming an existing department makes this an update of that record; with no
            // id, or an id that matches nothing, a fresh ORGDepartment receives the copied values.
            if (orgDepartmentsrc.getId() != null) {
                orgDepartment = orgDepartmentService.get(orgDepartmentsrc.getId());
            }
            if (orgDepartment == null) {
                orgDepartment = new ORGDepartment();

            }
            // Registers a Date converter with a null default in ConvertUtils' global registry, so
            // the change affects every later ConvertUtils conversion in the process, not just this
            // copy.
            ConvertUtils.register(new DateConverter(null), Date.class);
            Y9BeanUtil.copyProperties(orgDepartmentsrc, orgDepartment);
            // The tenant is set a second time right before the parent lookup and the save; keep it
            // next to those calls if the steps are reordered.
            Y9ThreadLocalHolder.setTenantId(tenantId);

            // The parent comes from the merged entity's parentID, so it must come from the JSON or
            // from the stored record.
            orgDepartment = orgDepartmentService.saveOrUpdate(orgDepartment,
                orgOrganizationService.getParent(orgDepartment.getParentID()));

            return ModelConvertUtil.orgDeptToDept(orgDepartment);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除部门
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentID 部门id
     * @return 刪除状态
     */
    @Override
    public boolean deleteDepartment(String tenantId, String departmentID) {
        // Unlike the other methods, the tenant is not put in the thread-local holder here; it goes
        // to the service as an argument.
        return orgDepartmentService.setDepartmentDeleted(tenantId, departmentID);
    }

    /**
     * 新增部门
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentJson 部门对象json格式
     * @return 部门对象
     */
    @Override
    public Department createDepartment(String tenantId, String departmentJson) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ObjectMapper om = new ObjectMapper();
        try {
            JsonNode jn = om.readTree(departmentJson);
            om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            om.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));
            ORGDepartment orgDepartmentsrc = om.readValue(jn.toString(), ORGDepartment.class);

            ORGDepartment orgDepartment = null;
            // As in saveDepartment, an id in the JSON that matches a stored department makes the
            // stored record the copy target, which createDepartment then receives instead of a
            // fresh entity.
            if (orgDepartmentsrc.getId() != null) {
                orgDepartment = orgDepartmentService.get(orgDepartmentsrc.getId());
            }
            if (orgDepartment == null) {
                orgDepartment = new ORGDepartment();

            }
            ConvertUtils.register(new DateConverter(null), Date.class);
            Y9BeanUtil.copyProperties(orgDepartmentsrc, orgDepartment);
            Y9ThreadLocalHolder.setTenantId(tenantId);
            // The same parse, copy and parent-lookup steps as saveDepartment lead to the service's
            // createDepartment instead of saveOrUpdate, and errors likewise give null.
            orgDepartment = orgDepartmentService.createDepartment(orgDepartment,
                orgOrganizationService.getParent(orgDepartment.getParentID()));
            return ModelConvertUtil.orgDeptToDept(orgDepartment);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 禁用部门
     *
     * @param tenantID y9_common_tenant 表主键
     * @param departmentID 部门id
     * @return
     */
    @Override
    public boolean disableDepartment(String tenantID, String departmentID) {

        // StringUtils.isBlank is true for null, empty or whitespace-only text, so such input
        // returns false before the tenant is set or any service is called.
        if (StringUtils.isBlank(tenantID) || StringUtils.isBlank(departmentID)) {
            return false;
        }

        Y9ThreadLocalHolder.setTenantId(tenantID);
        ORGDepartment orgDepartment = orgDepartmentService.get(departmentID);
        // Disabling only sets the flag and saves the record, which stays stored. An unknown id, or
        // a record with no id, gives false, and disabling an already disabled department still
        // returns true.
        if (orgDepartment != null && orgDepartment.getId() != null) {
            orgDepartment.setDisabled(true);
            orgDepartmentService.save(orgDepartment);
            return true;
        }
        return false;
    }

    /**
     * 用于部门 的查询包括常规查询（根据名称或编号 ）
     *
     * @param whereClause 查询条件
     * @param tenantId 租户ID
     * @return
     */
    @Override
    public List<Department> search(String tenantId, String whereClause) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The where clause goes to the service unchanged, and the matches are sorted in place by
        // ORGDepartment's natural order before conversion.
        List<ORGDepartment> orgDepartmentList = orgDepartmentService.search(whereClause);
        Collections.sort(orgDepartmentList);
        List<Department> departmentList = new ArrayList<Department>();
        for (ORGDepartment orgDepartment : orgDepartmentList) {
            departmentList.add(ModelConvertUtil.orgDeptToDept(orgDepartment));
        }

        return departmentList;
    }

    /**
     * 根据父ID获取部门下链接用户列表
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门id
     * @return
     */
    @Override
    public List<PersonLink> getPersonLinks(String tenantId, String departmentUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // Only links that are not disabled are returned, in the service's order.
        List<ORGPersonLink> orgPersonLinkList = orgPersonLinkService.findByParentIDAndDisabled(departmentUID, false);
        List<PersonLink> personLinkList = new ArrayList<PersonLink>();
        for (ORGPersonLink personLink : orgPersonLinkList) {
            personLinkList.add(ModelConvertUtil.orgPersonLinkToPersonLink(personLink));
        }

        return personLinkList;
    }

    /**
     * 获取指定部门所有职级为主要领导以上的职位
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门Id
     * @return
     */
    @Override
    public List<Position> getPositionLeaders(String tenantId, String departmentUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<Position> positionList = new ArrayList<Position>();
        // Positions are converted in the service's order, with no filtering here.
        List<ORGPosition> orgPositionList = orgDepartmentService.getPositionLeaders(departmentUID);
        for (ORGPosition orgPosition : orgPositionList) {
            positionList.add(ModelConvertUtil.orgPositionToPosition(orgPosition));
        }

        return positionList;
    }

    /**
     * 获取指定部门及其上级部门中所有职级为主管的职位
     *
     * @param tenantId y9_common_tenant 表主键
     * @param departmentUID 部门Id
     * @return
     */
    @Override
    public List<Position> getPositionManagers(String tenantId, String departmentUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<Position> positionList = new ArrayList<Position>();
        // Positions are converted in the service's order; collecting matches from the department's
        // parent chain is left to the service.
        List<ORGPosition> orgPositionList = orgDepartmentService.getPositionManagers(departmentUID);
        for (ORGPosition orgPosition : orgPositionList) {
            positionList.add(ModelConvertUtil.orgPositionToPosition(orgPosition));
        }

        return positionList;
    }
}
