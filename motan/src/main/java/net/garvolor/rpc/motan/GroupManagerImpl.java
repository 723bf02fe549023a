/*
 * Exposes group management as a Motan RPC service. Each method that calls a service first stores
 * the tenant id in Y9ThreadLocalHolder, then reads or changes groups through the injected ORG
 * services and converts the entities to model objects with ModelConvertUtil. Create and update
 * take a group as JSON, parse it into an ORGGroup with Jackson, and look up its parent unit from
 * the parent id before saving. Person and position membership go through separate link services.
 * Write methods answer blank arguments or missing records with null or false.
 */
package net.garvolor.rpc.motan;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import net.garvolor.entity.ORGBase;
import net.garvolor.entity.ORGGroup;
import net.garvolor.entity.ORGPerson;
import net.garvolor.entity.ORGPosition;
import net.garvolor.model.Group;
import net.garvolor.model.OrgUnit;
import net.garvolor.model.Person;
import net.garvolor.model.Position;
import net.garvolor.rpc.org.GroupManager;
import net.garvolor.service.ORGGroupPositionService;
import net.garvolor.service.ORGGroupService;
import net.garvolor.service.ORGGroupsPersonsService;
import net.garvolor.service.ORGOrganizationService;
import net.garvolor.service.ORGPersonService;
import net.garvolor.util.ModelConvertUtil;
import net.garvolor.y9.Y9ThreadLocalHolder;
import net.garvolor.y9.util.Y9BeanUtil;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.DateConverter;
import org.apache.commons.lang3.StringUtils;

@MotanService(basicService = "y9MotanBasicServiceConfig")
public class GroupManagerImpl implements GroupManager {

    @Resource(name = "orgOrganizationService")
    private ORGOrganizationService orgOrganizationService;

    @Resource(name = "orgGroupService")
    private ORGGroupService orgGroupService;

    @Resource(name = "orgPersonService")
    private ORGPersonService orgPersonService;
    
    @Resource(name = "orgGroupsPersonsService")
	private ORGGroupsPersonsService orgGroupsPersonsService;
    
    @Resource(name = "orgGroupPositionService")
	private ORGGroupPositionService orgGroupPositionService;

    @Override
    public Group getGroup(String tenantId, String groupUID) {
        // The tenant is set before the lookup so that the service call runs with this tenant in
        // the thread-local holder.
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ORGGroup orgGroup = orgGroupService.get(groupUID);
        return ModelConvertUtil.orgGroupToGroup(orgGroup);
    }

    @Override
    public List<Person> getPersons(String tenantId, String groupUID) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // Each ORGPerson linked to the group is converted in the order of the service's list, so
        // an empty result gives an empty list.
        List<ORGPerson> orgPersonList = orgPersonService.findByGroupID(groupUID);
        List<Person> personList = new ArrayList<>();
        for (ORGPerson orgPerson : orgPersonList) {
            personList.add(ModelConvertUtil.orgPersonToPerson(orgPerson));
        }
        return personList;
    }

    @Override
    public OrgUnit getParent(String tenantId, String groupUID) {

        Y9ThreadLocalHolder.setTenantId(tenantId);
        ORGGroup orgGroup = orgGroupService.get(groupUID);
        // A missing group gives null without a parent lookup; otherwise the parent comes back as
        // ORGBase and is converted to the generic OrgUnit model.
        if (orgGroup == null) {
            return null;
        }
        ORGBase parent = orgOrganizationService.getParent(orgGroup.getParentID());
        return ModelConvertUtil.orgBaseToOrgUnit(parent);

    }

    @Override
    public List<Group> getByDN(String tenantId, String DN) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        // Every group the service finds for the given DN is converted one by one.
        List<ORGGroup> list = orgGroupService.getByDN(DN);
        List<Group> list2 = new ArrayList<>();
        for(ORGGroup  o : list) {
            list2.add(ModelConvertUtil.orgGroupToGroup(o));
        }
        return list2;
      }

    @Override
    public Group createGroup(String tenantId, String groupJson) {
        // Blank tenant or JSON returns null before the tenant is set, so nothing is parsed or
        // written.
        if(StringUtils.isBlank(tenantId)||StringUtils.isBlank(groupJson)) {
           return null;
        }
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ObjectMapper om = new ObjectMapper();
        JsonNode jn;
        try {
            jn = om.readTree(groupJson);
            // These settings come after readTree but before readValue, so JSON properties that
            // ORGGroup lacks are ignored and date strings are read in year-month-day form.
            om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            om.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));
            // The tree is written back to a string and read again as ORGGroup; malformed JSON
            // already fails in readTree and ends in a catch that returns null.
            ORGGroup orgGroup = om.readValue(jn.toString(), ORGGroup.class);
            // Registers a Date converter whose default value is null in the process-wide
            // ConvertUtils registry.
            ConvertUtils.register(new DateConverter(null), Date.class);
            // The parent is fetched from the parsed parent id and passed with the group, so the
            // service creates it under that unit.
            orgGroup=orgGroupService.createGroup(orgGroup, orgOrganizationService.getParent(orgGroup.getParentID()));
            return ModelConvertUtil.orgGroupToGroup(orgGroup);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
      }

    @Override
    public boolean deleteGroup(String tenantId, String groupId) {
        if(StringUtils.isBlank(tenantId)||StringUtils.isBlank(groupId)) {
            return false;
         }
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ORGGroup orgGroup=orgGroupService.get(groupId);
        // Only an existing group is removed, so true means the group was found and removal ran
        // without throwing; an unknown id gives false.
        if(orgGroup!=null) {
        	orgGroupService.remove(groupId);
        	return true;
        }
        return false;
    }

    @Override
    public Group updateGroup(String tenantId, String groupJson) {
        if(StringUtils.isBlank(tenantId)||StringUtils.isBlank(groupJson)) {
            return null;
         }
         Y9ThreadLocalHolder.setTenantId(tenantId);
         ObjectMapper om = new ObjectMapper();
         JsonNode jn;
        try {
            jn = om.readTree(groupJson);
            om.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            om.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));
            ORGGroup orgGroupsrc = om.readValue(jn.toString(), ORGGroup.class);
            // If the id matches a stored group, the incoming fields are copied onto that entity;
            // with no id, or an id that is not found, a fresh ORGGroup receives them. For example,
            // {"id":"g1","name":"A"} with g1 stored updates g1, while {"name":"A"} builds a new
            // group.
            ORGGroup orgGroup = null;
            if (orgGroupsrc.getId() != null) {
                orgGroup = orgGroupService.get(orgGroupsrc.getId());
            }
            if (orgGroup == null) {
                orgGroup = new ORGGroup();
            }
            ConvertUtils.register(new DateConverter(null), Date.class);
            Y9BeanUtil.copyProperties(orgGroupsrc, orgGroup);
            // The parent is looked up from the entity after the copy, so it uses the merged parent
            // id.
            orgGroup=orgGroupService.saveOrUpdate(orgGroup, orgOrganizationService.getParent(orgGroup.getParentID()));
            return ModelConvertUtil.orgGroupToGroup(orgGroup);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
         return null;
    }

    @Override
    public boolean addPerson2Group(String tenantId, String groupId, String personId) {
        if(StringUtils.isBlank(tenantId)||StringUtils.isBlank(groupId)||StringUtils.isBlank(personId)) {
            return false;
         }
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ORGGroup group=orgGroupService.get(groupId);
        ORGPerson person=orgPersonService.get(personId);
        
        // The group and the person must both exist and have an id before linking; otherwise false
        // is returned and no link is added.
        if(group==null||group.getId()==null||person==null||person.getId()==null) {
        	return false;
        }
        // The single person id is wrapped in a one-element array for the bulk add method.
        orgGroupsPersonsService.addPersons(groupId, new String[] {personId});
        
        return true;
    }

    @Override
    public boolean removePersonFromGroup(String tenantId, String groupId, String personId) {
        if(StringUtils.isBlank(tenantId)||StringUtils.isBlank(groupId)||StringUtils.isBlank(personId)) {
            return false;
         }
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ORGGroup group=orgGroupService.get(groupId);
        ORGPerson person=orgPersonService.get(personId);
        
        // This is the same existence check as adding. True means removal was requested for two
        // existing records, not that they were linked before.
        if(group==null||group.getId()==null||person==null||person.getId()==null) {
        	return false;
        }
        orgGroupsPersonsService.removePersons(groupId,  new String[] {personId});
        
        return true;
    }

    public List<Group> search(String tenantId, String whereClause) {
        return null;
    }

	@Override
	public List<Position> getPositions(String tenantId, String groupUID) {
		Y9ThreadLocalHolder.setTenantId(tenantId);
        List<Position> positionList = new ArrayList<>();
        // Positions linked to the group are converted in the order the link service returns them.
        List<ORGPosition> orgPositions=orgGroupPositionService.getPositionsByGroupID(groupUID);
        for (ORGPosition position : orgPositions) {
            positionList.add(ModelConvertUtil.orgPositionToPosition(position));
        }
        return positionList;
	}

}
