/*
 * Reads, pages, deletes and reorders the members of one custom group in the thread's tenant.
 * JpaDao does the tenant-scoped queries, and ORGCustomGroupService's static page and order helpers
 * do the paging and renumbering.
 */
package net.garvolor.service;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import net.garvolor.entity.ORGCustomGroupMember;
import net.garvolor.util.ModelConvertUtil;
import net.garvolor.y9.Y9ThreadLocalHolder;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Members of the custom groups of the thread's tenant.
 */
@Service("customGroupMembersService")
public class ORGCustomGroupMembersService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    public List<ORGCustomGroupMember> findByGroupIdOrderByTabIndexAsc(String groupId) {
        // listBy adds the tenant filter and sorts by tabIndex; a null groupId matches only members
        // whose groupId is null, not all members.
        return jpaDao.listBy(ORGCustomGroupMember.class, "groupId", groupId);
    }

    public List<ORGCustomGroupMember> findByGroupIdAndMemberType(String groupId, String memberType) {
        // A null memberType likewise matches only members with a null type.
        return jpaDao.listBy(ORGCustomGroupMember.class, "groupId", groupId, "memberType", memberType);
    }

    /** One page of the group's members: "rows" (models) and "total". */
    public Map<String, Object> getCustomGroupMemberListByGroupId(String groupId, int page, int rows) {
        // The whole list is loaded and then sliced; for example, page 2 with rows 10 over 25
        // members gives items 10 to 19 and total 25.
        return ORGCustomGroupService.page(findByGroupIdOrderByTabIndexAsc(groupId), page, rows,
            ModelConvertUtil::customGroupMemberToModel);
    }

    /** One page of the group's members of that type: "rows" (models) and "total". */
    public Map<String, Object> getMemberListByGroupIdAndMemberType(String groupId, String memberType, int page,
        int rows) {
        return ORGCustomGroupService.page(findByGroupIdAndMemberType(groupId, memberType), page, rows,
            ModelConvertUtil::customGroupMemberToModel);
    }

    public void removeMembers(String memberIds) {
        // memberIds is comma-separated and StringUtils.split drops empty tokens; only rows of the
        // current tenant are deleted.
        jpaDao.update("delete from ORGCustomGroupMember e where e.id in ?1 and e.tenantID = ?2",
            List.of(StringUtils.split(memberIds, ',')), Y9ThreadLocalHolder.getTenantId());
    }

    @Transactional
    public boolean saveMemberOrder(String memberIds) {
        // The first id gets tabIndex 0, the next 1, and so on; each id is its own update, run in
        // one transaction.
        ORGCustomGroupService.order(jpaDao, "ORGCustomGroupMember", List.of(StringUtils.split(memberIds, ',')));
        return true;
    }
}
