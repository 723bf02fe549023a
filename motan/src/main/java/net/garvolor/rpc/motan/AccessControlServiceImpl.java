/*
 * Answers access-control questions over RPC: whether a person may use a resource, which
 * operations, child resources, menus, APIs or people qualify, and it stores a person's computed
 * resource list as JSON. Every public method first puts the tenant into Y9ThreadLocalHolder so
 * later service lookups run for that tenant. Each method then gathers ACRolePermission rows and
 * hands them to resolvePermission. Some entry points chain: checkPermission and hasPermissionByUrl
 * end in hasPermission, findOperations ends in getOperations, and save feeds getResources into
 * saveOrUpdatePersonMenu.
 */
package net.garvolor.rpc.motan;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import net.garvolor.entity.ACPersonMenu;
import net.garvolor.entity.ACRolePermission;
import net.garvolor.entity.ORGBase;
import net.garvolor.entity.ORGDepartment;
import net.garvolor.entity.ORGPerson;
import net.garvolor.model.Api;
import net.garvolor.model.Person;
import net.garvolor.model.Resources;
import net.garvolor.model.Route;
import net.garvolor.rpc.ac.AccessControlManager;
import net.garvolor.service.ACOperationService;
import net.garvolor.service.ACPersonMenuService;
import net.garvolor.service.ACResourceService;
import net.garvolor.service.ACRoleNodeMappingService;
import net.garvolor.service.ACRolePermissionService;
import net.garvolor.service.ORGDepartmentService;
import net.garvolor.service.ORGOrganizationService;
import net.garvolor.util.ModelConvertUtil;
import net.garvolor.y9.Y9ThreadLocalHolder;
import net.garvolor.y9.configuration.Y9ConfigurationProperties;
import net.garvolor.y9.util.Y9Guid;
import net.garvolor.y9.util.Y9Util;
import net.garvolor.y9public.entity.ACApi;
import net.garvolor.y9public.entity.ACResource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

@SuppressWarnings({"squid:S1192"})
@MotanService(basicService = "y9MotanBasicServiceConfig")
public class AccessControlServiceImpl implements AccessControlManager {

    public AccessControlServiceImpl() {
        System.out.println("create net.garvolor.rpc.motan.AccessControlServiceImpl...");
    }

    @Resource(name = "acRolePermissionService")
    private ACRolePermissionService acRolePermissionService;

    @Resource(name = "acRoleNodeMappingService")
    private ACRoleNodeMappingService acRoleNodeMappingService;

    @Resource(name = "acOperationService")
    private ACOperationService acOperationService;

    @Resource(name = "acResourceService")
    private ACResourceService acResourceService;

    @Resource(name = "orgOrganizationService")
    private ORGOrganizationService orgOrganizationService;

    @Resource(name = "orgDepartmentService")
    private ORGDepartmentService orgDepartmentService;

    // Stores and looks up the per-person menu records that hold serialized resource lists.
    @Resource(name = "acPersonMenuService")
    private ACPersonMenuService personMenuService;

    // Read only for the org base URL that forms the key of a person menu record.
    @Autowired
    Y9ConfigurationProperties y9config;

    // Returns the resource given by resourceUID and every resource that the like query on its
    // guidPath matches, each kept only if the actor's rows for code resolve to a grant. A null
    // resourceUID gives null, while an unknown ID gives an empty list, so callers must handle
    // both.
    @Override
    public List<net.garvolor.model.Resource> getResources(String tenantId, String actorUID, String code,
        String resourceUID) {
        if (resourceUID == null) {
            return null;
        }
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ACResource acResource = acResourceService.get(resourceUID);
        if (acResource == null) {
            return new ArrayList<>();
        }
        String guidPath = acResource.getGuidPath();
        // This set both scopes the permission query and filters its rows below; a row whose
        // resourceID falls outside it is dropped.
        Set<String> resourceIDSet = acResourceService.findResourceIDByGuidPathLike(guidPath);
        List<ACRolePermission> permissionList =
            acRolePermissionService.listByResourceIDsAndCodeAndPersonID(resourceIDSet, code, actorUID);

        // Rows are grouped per resource so that a negative row vetoes only its own resource.
        // Example: rows (R1, negative 0), (R1, negative 1), (R2, negative 0) give R1 with two rows
        // and R2 with one; resolvePermission then rejects R1 and keeps R2.
        HashMap<String, List<ACRolePermission>> map = new HashMap<String, List<ACRolePermission>>();
        // key是resourceID value 是相关的permission对象
        for (ACRolePermission rp : permissionList) {
            String resourceID = rp.getResourceID();
            if (resourceIDSet.contains(resourceID)) {
                if (map.containsKey(resourceID)) {
                    List<ACRolePermission> list = map.get(resourceID);
                    list.add(rp);
                    map.put(resourceID, list);
                } else {
                    map.put(resourceID, Lists.newArrayList(rp));
                }
            }
        }

        List<ACResource> acResourceList = new ArrayList<ACResource>();
        // 所有resourceID
        Set<String> keySet = map.keySet();
        // Resources with no rows never enter the map, so they are left out without reaching
        // resolvePermission; each granted resource is loaded again by ID.
        Iterator<String> it = keySet.iterator();
        while (it.hasNext()) {
            // resourceID
            String resourceID = it.next();
            // 获取相关的permission
            List<ACRolePermission> list = map.get(resourceID);
            if (resolvePermission(list)) {
                acResourceList.add(acResourceService.get(resourceID));
            }
        }
        // Sorting uses the natural order of ACResource; if it throws, the error is printed and the
        // list keeps the map's iteration order instead of failing the call.
        try {
            Collections.sort(acResourceList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<net.garvolor.model.Resource> resourceList = new ArrayList<>();
        if (!acResourceList.isEmpty()) {
            for (ACResource resource : acResourceList) {
                resourceList.add(ModelConvertUtil.acResourceToResource(resource));
            }
        }
        return resourceList;
    }

    /**
     * 将资源列表以JSON形式保存到人员菜单记录中
     */
    private void saveOrUpdatePersonMenu(String tenantId, String actorUID, String code, String resourceUID,
        List<net.garvolor.model.Resource> resourceList) {
        // The record is keyed by person and by this URL, which repeats the getResources query with
        // all four arguments, so each tenant, code and resource combination gets its own record
        // for the person.
        String url = y9config.getCommon().getOrgBaseURL() + "/accessControl/getResources.json?tenantId=" + tenantId
            + "&actorUID=" + actorUID + "&code=" + code + "&resourceUID=" + resourceUID;
        ObjectMapper om = new ObjectMapper();
        om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Dates inside the serialized resources are written with this pattern.
        om.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));//设置时间格式
        ACPersonMenu oldPersonMenu = personMenuService.findByPersonIdAndUrl(actorUID, url);
        ORGBase orgBase = orgOrganizationService.getORGBaseByID(actorUID);
        // Nothing is written unless actorUID resolves to an org entry of type "Person";
        // departments and unknown IDs are skipped without notice.
        if (orgBase != null && orgBase.getId() != null && "Person".equals(orgBase.getOrgType())) {
            // A missing record is created with a new GUID, the person and the URL; an existing one
            // is updated in place.
            if (oldPersonMenu == null || oldPersonMenu.getId() == null) {
                oldPersonMenu = new ACPersonMenu();
                oldPersonMenu.setId(Y9Guid.genGuid());
                oldPersonMenu.setPersonID(actorUID);
                oldPersonMenu.setUrl(url);
            }
            // The JSON is replaced only for a non-empty list, and a serialization error is
            // swallowed; in both cases an existing record keeps its previous JSON but is still
            // saved.
            if (resourceList != null && resourceList.size() > 0) {
                try {
                    String json = om.writeValueAsString(resourceList);
                    oldPersonMenu.setJson(json);
                } catch (JsonProcessingException e) {
                }
            }
            personMenuService.saveOrUpdate(oldPersonMenu);
        }
    }

    // Maps a URL on the platform given by platCode to a resource ID and checks it with
    // hasPermission; a URL with no resource is denied.
    @Override
    public boolean checkPermission(String tenantId, String actorUID, String platCode, String resourceUrl, String code) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        String resourceID = acResourceService.getResourceIDByUrlAndSystemName(resourceUrl, platCode);
        if (StringUtils.isEmpty(resourceID)) {
            return false;
        }
        return hasPermission(tenantId, actorUID, resourceID, code);
    }

    // Denies an unknown resource or one with no rows for this person and code; otherwise
    // resolvePermission decides, so a single negative row denies.
    @Override
    public boolean hasPermission(String tenantId, String actorUID, String resourceUID, String code) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ACResource acResource = acResourceService.get(resourceUID);
        if (acResource == null) {
            return false;
        }

        List<ACRolePermission> permissionList =
            acRolePermissionService.listByResourceIDAndCodeAndPersonID(resourceUID, code, actorUID);

        if (permissionList.isEmpty()) {
            return false;
        }

        if (resolvePermission(permissionList)) {
            return true;
        }

        return false;

    }

    // Grants only when the list holds at least one row and no row has negative equal to 1; a null
    // or zero negative counts as positive. Example: negatives [0, null] grant, [0, 1] deny, and an
    // empty list denies.
    private boolean resolvePermission(List<ACRolePermission> permissionList) {
        // 权限的处理
        if (permissionList == null || permissionList.isEmpty()) {
            return false;
        }
        // 先处理否定
        for (ACRolePermission acRolePerm : permissionList) {
            // Comparing through Integer.valueOf(1).equals avoids unboxing a null negative, which
            // would throw.
            if (Integer.valueOf(1).equals(acRolePerm.getNegative())) {// 如果是否定
                return false;
            }
        }
        if (permissionList.size() > 0) {
            return true;
        }
        return false;
    }

    // Returns those of the given IDs that the actor may use with code. IDs with no rows are
    // omitted, and the result follows the HashMap's iteration order, not the order of
    // resourceUIDs; an empty array means none is granted.
    @Override
    public String[] hasPermissions(String tenantId, String actorUID, String[] resourceUIDs, String code) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        Set<String> resourceIDSet = Y9Util.StringArrayToSet(resourceUIDs);
        List<ACRolePermission> permissionList =
            acRolePermissionService.listByResourceIDsAndCodeAndPersonID(resourceIDSet, code, actorUID);

        HashMap<String, List<ACRolePermission>> map = new HashMap<String, List<ACRolePermission>>();
        // key是resourceID value 是相关的permission对象
        for (ACRolePermission rp : permissionList) {
            String resourceID = rp.getResourceID();
            if (resourceIDSet.contains(resourceID)) {
                if (map.containsKey(resourceID)) {
                    List<ACRolePermission> list = map.get(resourceID);
                    list.add(rp);
                    map.put(resourceID, list);
                } else {
                    map.put(resourceID, Lists.newArrayList(rp));
                }
            }
        }

        List<String> resourceIDList = new ArrayList<>();
        // 所有resourceID
        Set<String> keySet = map.keySet();
        Iterator<String> it = keySet.iterator();
        while (it.hasNext()) {
            // resourceID
            String resourceID = it.next();
            // 获取相关的permission
            List<ACRolePermission> list = map.get(resourceID);
            if (resolvePermission(list)) {
                resourceIDList.add(resourceID);
            }
        }

        return resourceIDList.toArray(new String[resourceIDList.size()]);
    }

    // Collects the distinct codes of all the actor's rows on the resource. The negative flag is
    // not consulted here, so a code appears whenever any row carries it. An unknown resource gives
    // null.
    @Override
    public Set<String> getOperations(String tenantId, String actorUID, String resourceUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ACResource acResource = acResourceService.get(resourceUID);
        if (acResource == null) {
            return null;
        }
        Set<String> opeSet = new HashSet<String>();
        List<ACRolePermission> permissionList = acRolePermissionService.listByResourceIDAndPersonID(resourceUID, actorUID);
        for (ACRolePermission acRolePermission : permissionList) {
            opeSet.add(acRolePermission.getCode());
        }
        return opeSet;
    }

    // An unmapped URL yields an empty set here, but a mapped URL whose resource cannot be loaded
    // still gives null through getOperations.
    @Override
    public Set<String> findOperations(String tenantId, String actorUID, String platCode, String resourceUrl) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        String resourceID = acResourceService.getResourceIDByUrlAndSystemName(resourceUrl, platCode);
        if (StringUtils.isEmpty(resourceID)) {
            return new HashSet<>();
        }
        return getOperations(tenantId, actorUID, resourceID);
    }

    // Checks each direct child from getChildsById on its own, with one permission query per child;
    // the parent itself is not included.
    @Override
    public List<net.garvolor.model.Resource> getSubResources(String tenantId, String actorUID, String code,
        String resourceUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<net.garvolor.model.Resource> returnResourceList = new ArrayList<net.garvolor.model.Resource>();
        List<ACResource> subACResourcesList = acResourceService.getChildsById(resourceUID);
        for (ACResource acResource : subACResourcesList) {
            List<ACRolePermission> permissionList =
                acRolePermissionService.listByResourceIDAndCodeAndPersonID(acResource.getId(), code, actorUID);
            if (resolvePermission(permissionList)) {
                returnResourceList.add(ModelConvertUtil.acResourceToResource(acResource));
            }
        }
        return returnResourceList;
    }

    // Works like getSubResources but only over children whose menu flag is 1.
    @Override
    public List<net.garvolor.model.Resource> getSubMenus(String tenantId, String actorUID, String code,
        String resourceUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<net.garvolor.model.Resource> returnResourceList = new ArrayList<net.garvolor.model.Resource>();
        List<ACResource> subACResourcesList = acResourceService.getChildsByIdAndIsMenu(resourceUID, 1);
        for (ACResource acResource : subACResourcesList) {
            List<ACRolePermission> permissionList =
                acRolePermissionService.listByResourceIDAndCodeAndPersonID(acResource.getId(), code, actorUID);
            if (resolvePermission(permissionList)) {
                returnResourceList.add(ModelConvertUtil.acResourceToResource(acResource));
            }
        }
        return returnResourceList;
    }

    // Starts from the platform's menu resources and keeps one only if it has an operation with
    // this code and the actor's rows for that code resolve to a grant. The first test spares a
    // permission query for resources that cannot match.
    @Override
    public List<net.garvolor.model.Resource> findMenus(String tenantId, String actorUID, String platCode,
        String code) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<net.garvolor.model.Resource> resourceList = new ArrayList<net.garvolor.model.Resource>();
        // 平台节点包括的菜单资源
        Set<String> platCodeResourceIDSet = acResourceService.findResourceIDsBySystemNameAndIsMenu(platCode, 1);

        // 查询指定权限Code的资源
        Set<String> codeResourceIDSet = acOperationService.findResourceIDsByCode(code);

        // Pruning goes through the iterator so elements can be removed while looping; this changes
        // the set the service returned.
        Iterator<String> it = platCodeResourceIDSet.iterator();
        while (it.hasNext()) {
            String resourceID = it.next();

            if (codeResourceIDSet.contains(resourceID)) {
                // 如果在包含code的码操作项里包含的resourceID
                List<ACRolePermission> permissionList =
                    acRolePermissionService.listByResourceIDAndCodeAndPersonID(resourceID, code, actorUID);
                if (!resolvePermission(permissionList)) {
                    it.remove();
                }
            } else {
                // 如果没有包含，移除这个resourceID
                it.remove();
            }
        }

        // Each kept ID is loaded again for conversion, and output order is the set's iteration
        // order.
        for (String resourceID : platCodeResourceIDSet) {
            resourceList.add(ModelConvertUtil.acResourceToResource(acResourceService.get(resourceID)));
        }
        return resourceList;
    }

    // Applies the same filtering as findMenus, starting from the menus under parentMenuId on that
    // platform.
    @Override
    public List<net.garvolor.model.Resource> findSubMenus(String tenantId, String actorUID, String platCode,
        String parentMenuId, String code) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        Set<String> platCodeResourceIDSet =
            acResourceService.findMenuIDsByParentIDAndSystemName(parentMenuId, platCode, 1);
        // 查询指定权限Code的资源
        Set<String> codeResourceIDSet = acOperationService.findResourceIDsByCode(code);
        Iterator<String> it = platCodeResourceIDSet.iterator();
        while (it.hasNext()) {
            String resourceID = it.next();
            if (codeResourceIDSet.contains(resourceID)) {
                // 如果在包含code的码操作项里包含的resourceID
                List<ACRolePermission> permissionList =
                    acRolePermissionService.listByResourceIDAndCodeAndPersonID(resourceID, code, actorUID);
                if (!resolvePermission(permissionList)) {
                    it.remove();
                }
            } else {
                // 如果没有包含，移除这个resourceID
                it.remove();
            }
        }
        List<net.garvolor.model.Resource> resourceList = new ArrayList<net.garvolor.model.Resource>();
        for (String resourceID : platCodeResourceIDSet) {
            resourceList.add(ModelConvertUtil.acResourceToResource(acResourceService.get(resourceID)));
        }
        return resourceList;
    }

    // Returns the persons from getAllPersons for the department parentActorUID who hold a grant
    // for code on the resource. If parentActorUID is not a department the list is empty. Each
    // person costs one permission query.
    @Override
    public List<Person> getActors(String tenantId, String parentActorUID, String resourceUID, String code) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<Person> personList = new ArrayList<Person>();

        ORGDepartment parentDept = orgDepartmentService.get(parentActorUID);
        if (parentDept != null) {
            // 查询当前部门的所有人员
            List<ORGPerson> allPersons = orgOrganizationService.getAllPersons(parentActorUID);
            for (ORGPerson orgPerson : allPersons) {
                List<ACRolePermission> permissionList =
                    acRolePermissionService.listByResourceIDAndCodeAndPersonID(resourceUID, code, orgPerson.getId());
                // 权限的处理
                if (resolvePermission(permissionList)) {
                    personList.add(ModelConvertUtil.orgPersonToPerson(orgPerson));
                }
            }
        }
        return personList;
    }

    @Override
    public boolean hasPermissionByUrl(String personId, String tenantId, String url, String systemId, String method) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // The resource of that url in the system, checked with the method as the operation code.
        return checkPermission(tenantId, personId, systemId, url, method);
    }

    // Looks the resource up by its custom ID within the system; all of the person's rows count,
    // whatever their code.
    @Override
    public boolean hasPermissionByCustomId(String tenantId, String personId, String customId, String systemId) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ACResource acResource = acResourceService.findByCustomIdAndSystemName(customId, systemId);
        if (acResource == null) {
            return false;
        }
        return resolvePermission(acRolePermissionService.listByResourceIDAndPersonID(acResource.getId(), personId));
    }

    // Finds the API entry from system, URL, full URL and method name, then judges the person's
    // rows on its resource regardless of code; an unknown API is denied.
    @Override
    public boolean hasPermissionByApi(String tenantId, String personId, String systemId, String url, String fullUrl,
        String methodName) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ACApi acApi = acResourceService.findApi(systemId, url, fullUrl, methodName);
        if (acApi == null) {
            return false;
        }
        List<ACRolePermission> permissionList =
            acRolePermissionService.listByResourceIDAndPersonID(acApi.getResourceID(), personId);
        return resolvePermission(permissionList);
    }

    @Override
    public List<Api> listBySystemName(String systemId, String tenantId) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<Api> apiList = new ArrayList<Api>();
        for (ACApi acApi : acResourceService.findApisBySystemName(systemId)) {
            apiList.add(ModelConvertUtil.acApiToApi(acApi));
        }
        return apiList;
    }

    // The role's own rows decide, whatever the person.
    @Override
    public Resources getResourcesBySystemName(String systemName, String roleId, String parentId, String tenantId) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<net.garvolor.model.Resource> resourceList = new ArrayList<net.garvolor.model.Resource>();
        // Only direct children of parentId in the system are checked, and the result is wrapped in
        // a Resources holder.
        for (ACResource acResource : acResourceService.findByParentIDAndSystemName(parentId, systemName)) {
            if (resolvePermission(acRolePermissionService.listByResourceIDAndRoleID(acResource.getId(), roleId))) {
                resourceList.add(ModelConvertUtil.acResourceToResource(acResource));
            }
        }
        Resources resources = new Resources();
        resources.setResources(resourceList);
        return resources;
    }

    // Builds a route tree depth first: each granted child of parentId becomes a Route whose
    // children come from the same call one level down. A denied resource is dropped with its whole
    // subtree. Example: A granted, its child B denied and B's child C granted give A with no
    // children.
    @Override
    public List<Route> getSubResourcesRecursively(String tenantId, String personId, String systemName,
        String parentId) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<Route> routeList = new ArrayList<Route>();
        for (ACResource acResource : acResourceService.findByParentIDAndSystemName(parentId, systemName)) {
            List<ACRolePermission> permissionList =
                acRolePermissionService.listByResourceIDAndPersonID(acResource.getId(), personId);
            if (resolvePermission(permissionList)) {
                Route route = ModelConvertUtil.acResourceToRoute(acResource);
                route.setChildren(getSubResourcesRecursively(tenantId, personId, systemName, acResource.getId()));
                routeList.add(route);
            }
        }
        return routeList;
    }

    // systemId is not needed: the resource fixes the menu.
    @Override
    public void save(String tenantId, String systemId, String personId, String operation, String resourceId) {
        // The operation argument serves as the permission code; getResources runs first, and its
        // list, null when resourceId is null, goes to saveOrUpdatePersonMenu.
        Y9ThreadLocalHolder.setTenantId(tenantId);
        saveOrUpdatePersonMenu(tenantId, personId, operation, resourceId,
            getResources(tenantId, personId, operation, resourceId));
    }

}
