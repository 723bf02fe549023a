/*
 * Manages a person's own contact groups and their members in the thread's tenant: creating or
 * renaming a group and adding persons to it, copying groups to other persons, deleting groups with
 * their members, and setting display order. New groups and members take a tabIndex counted from
 * the current list size, which places them last. The static page and order helpers are also used
 * by ORGCustomGroupMembersService.
 */
package net.garvolor.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import net.garvolor.entity.ORGCustomGroup;
import net.garvolor.entity.ORGCustomGroupMember;
import net.garvolor.entity.ORGPerson;
import net.garvolor.model.OrgType;
import net.garvolor.util.ModelConvertUtil;
import net.garvolor.y9.Y9ThreadLocalHolder;
import net.garvolor.y9.util.Y9Guid;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Custom groups (a person's own contact groups) of the thread's tenant.
 */
@Service("customGroupService")
public class ORGCustomGroupService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    /**
     * A new group of personId when groupId is blank, else that group renamed (null if it is not found);
     * each person of personIds not yet in it becomes a member of type Person.
     */
    @Transactional
    public ORGCustomGroup saveOrUpdateCustomGroup(String personId, String personIds, String groupId,
        String groupName) {
        ORGCustomGroup group;
        if (StringUtils.isBlank(groupId)) {
            group = new ORGCustomGroup();
            group.setId(Y9Guid.genGuid());
            group.setTenantID(Y9ThreadLocalHolder.getTenantId());
            group.setUserId(personId);
            // A new group goes last: if the person already has 3 groups, it gets tabIndex 3.
            group.setTabIndex(findByUserIdOrderByTabIndexAsc(personId).size());
        } else {
            group = findById(groupId);
            if (group == null) {
                return null;
            }
        }
        group.setGroupName(groupName);
        // merge returns the managed instance, whose id is used below, so the reassignment matters.
        group = jpaDao.save(group);
        // This list is loaded once and appended to in the loop, so a person listed twice in
        // personIds is added only once.
        List<ORGCustomGroupMember> members = jpaDao.listBy(ORGCustomGroupMember.class, "groupId", group.getId());
        // defaultString turns a null personIds into an empty string, which splits to no ids, so
        // only the name is saved.
        for (String id : StringUtils.split(StringUtils.defaultString(personIds), ',')) {
            // Ids with no ORGPerson row in the tenant are skipped.
            ORGPerson person = jpaDao.get(ORGPerson.class, id);
            if (person != null && members.stream().noneMatch(m -> id.equals(m.getMemberId()))) {
                ORGCustomGroupMember member = new ORGCustomGroupMember();
                member.setMemberId(id);
                member.setMemberName(person.getName());
                member.setMemberType(OrgType.ORG_TYPE_Person.getEnName());
                // The new member's tabIndex is the current member count: with 2 members, the next
                // gets 2 and the one after gets 3.
                members.add(addMember(group.getId(), member, members.size()));
            }
        }
        return group;
    }

    public ORGCustomGroup findById(String id) {
        return jpaDao.get(ORGCustomGroup.class, id);
    }

    public List<ORGCustomGroup> findByUserIdOrderByTabIndexAsc(String personId) {
        return jpaDao.listBy(ORGCustomGroup.class, "userId", personId);
    }

    /** One page of the person's groups: "rows" (models) and "total". */
    public Map<String, Object> getCustomGroupList(String personId, int page, int rows) {
        return page(findByUserIdOrderByTabIndexAsc(personId), page, rows, ModelConvertUtil::customGroupToModel);
    }

    /** Each listed person gets a copy of each listed group, members included. */
    @Transactional
    public boolean shareCustomGroup(String personIds, String groupIds) {
        for (String personId : StringUtils.split(personIds, ',')) {
            for (String groupId : StringUtils.split(groupIds, ',')) {
                ORGCustomGroup group = findById(groupId);
                // A missing group is skipped and does not stop the other copies.
                if (group == null) {
                    continue;
                }
                ORGCustomGroup copy = new ORGCustomGroup();
                copy.setId(Y9Guid.genGuid());
                copy.setTenantID(Y9ThreadLocalHolder.getTenantId());
                copy.setUserId(personId);
                copy.setGroupName(group.getGroupName());
                // The copy's tabIndex is the target person's current group count.
                copy.setTabIndex(findByUserIdOrderByTabIndexAsc(personId).size());
                jpaDao.save(copy);
                for (ORGCustomGroupMember member : jpaDao.listBy(ORGCustomGroupMember.class, "groupId", groupId)) {
                    ORGCustomGroupMember memberCopy = new ORGCustomGroupMember();
                    memberCopy.setMemberId(member.getMemberId());
                    memberCopy.setMemberName(member.getMemberName());
                    memberCopy.setMemberType(member.getMemberType());
                    // Copied members keep their source tabIndex, so the copy keeps the source's
                    // member order.
                    addMember(copy.getId(), memberCopy, member.getTabIndex());
                }
            }
        }
        return true;
    }

    /** Deletes the groups and their members. */
    @Transactional
    public void deleteAllGroup(String groupIds) {
        List<String> ids = List.of(StringUtils.split(groupIds, ','));
        String tenantId = Y9ThreadLocalHolder.getTenantId();
        // Members are deleted before their groups, so no member rows are left pointing at a
        // removed group; both deletes are limited to the current tenant.
        jpaDao.update("delete from ORGCustomGroupMember e where e.groupId in ?1 and e.tenantID = ?2", ids, tenantId);
        jpaDao.update("delete from ORGCustomGroup e where e.id in ?1 and e.tenantID = ?2", ids, tenantId);
    }

    @Transactional
    public boolean saveCustomGroupOrder(String sortIds) {
        order(jpaDao, "ORGCustomGroup", List.of(StringUtils.split(sortIds, ',')));
        return true;
    }

    private ORGCustomGroupMember addMember(String groupId, ORGCustomGroupMember member, Integer tabIndex) {
        member.setId(Y9Guid.genGuid());
        member.setTenantID(Y9ThreadLocalHolder.getTenantId());
        member.setGroupId(groupId);
        member.setTabIndex(tabIndex);
        return jpaDao.save(member);
    }

    /** The page (from 1) of rows items as "rows" (converted) and the count of all items as "total". */
    static <T> Map<String, Object> page(List<T> all, int page, int rows, Function<T, ?> convert) {
        // Worked example: page 3, rows 10 over 25 items gives from 20 and to 25. A page of 0 or
        // below starts at 0, a page past the end gives from = to = size and an empty rows list,
        // and a negative rows gives to = from.
        int from = Math.min(all.size(), Math.max(0, (page - 1) * rows));
        int to = Math.min(all.size(), Math.max(from, from + rows));
        Map<String, Object> map = new HashMap<>();
        // The subList view is converted into a new list, so the map does not hold the view.
        map.put("rows", all.subList(from, to).stream().map(convert).collect(Collectors.toList()));
        map.put("total", all.size());
        return map;
    }

    /** Sets the tabIndex of the rows of the tenant-scoped entity to their place in ids. */
    static void order(JpaDao jpaDao, String entity, List<String> ids) {
        for (int i = 0; i < ids.size(); i++) {
            // entity is pasted into the JPQL, so it must be an entity name; position i becomes
            // tabIndex i, and ids of other tenants are not changed.
            jpaDao.update("update " + entity + " e set e.tabIndex = ?1 where e.id = ?2 and e.tenantID = ?3", i,
                ids.get(i), Y9ThreadLocalHolder.getTenantId());
        }
    }
}
