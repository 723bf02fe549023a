package net.garvolor.rpc.customGroup;

import java.util.List;
import java.util.Map;

import net.garvolor.model.CustomGroup;
import net.garvolor.model.CustomGroupMember;

/**
 * Most methods take tenantId and personId before the group arguments. getCustomGroupMemberByGroupId
 * and its member-type variant take tenantId without personId. deleteAllGroup, removeMembers,
 * saveCustomGroupOrder and saveMemberOrder take only a tenantId plus one String of ids.
 */
public interface CustomGroupManager {
    /**
     * 获取自定义联系人分组对象
     *
     * @param tenantId 租户id
     * @param personId 人员id
     * @param page
     * @param rows
     * @return
     */
    Map<String, Object> getCustomGroupList(String tenantId, String personId, int page, int rows);

    /**
     * 根据用户ID查找Group对象
     *
     * @param tenantId
     * @param personId
     * @return
     */
    List<CustomGroup> findCustomGroupByUserId(String tenantId, String personId);

    /**
     * 根据id查询自定义分组
     *
     * @param tenantId
     * @param personId
     * @param groupId
     * @return
     */
    CustomGroup findCustomGroupById(String tenantId, String personId, String groupId);

    /**
     * 新增自定义联系人分组对象
     *
     * @param tenantId
     * @param personId
     * @param personIds
     * @param groupId
     * @param groupName
     * @return
     */
    CustomGroup saveOrUpdateCustomGroup(String tenantId, String personId, String personIds, String groupId, String groupName);

    /**
     * 共享自定义分组
     *
     * @param tenantId  租户id
     * @param personId  用户id
     * @param personIds 共享对象用户id
     * @param groupIds  分组id
     * @return
     */
    boolean shareCustomGroup(String tenantId, String personId, String personIds, String groupIds);

    /**
     * 删除分组
     *
     * @param tenantId
     * @param groupIds
     * @return
     */
    boolean deleteAllGroup(String tenantId, String groupIds);

    /**
     * 在分组中移除成员
     *
     * @param tenantId
     * @param memberIds
     * @return
     */
    boolean removeMembers(String tenantId, String memberIds);

    /**
     * 保存分组顺序
     *
     * @param tenantId
     * @param sortIds
     * @return
     */
    boolean saveCustomGroupOrder(String tenantId, String sortIds);

    /**
     * 保存分组里成员顺序
     *
     * @param tenantId
     * @param memberIds
     * @return
     */
    boolean saveMemberOrder(String tenantId, String memberIds);

    /**
     * 查询自定义联系人组成员对象
     *
     * @param tenantId 租户id
     * @param personId 人员id
     * @param groupId  自定义联系人对象
     * @return
     */
    List<CustomGroupMember> findCustomGroupMemberByGroupId(String tenantId, String personId, String groupId);

    /**
     * 根据自定义分组ID、分组成员类型查询自定义联系人组成员对象
     *
     * @param tenantId 租户id
     * @param personId 人员id
     * @param customGroupId  自定义联系人对象
     * @param customGroupMemberType  自定义联系人成员对象
     * @return
     */
    List<CustomGroupMember> findCustomGroupMemberByGroupIdAndMemberType(String tenantId, String personId, String customGroupId,  String customGroupMemberType);

    /**
     * 组成员查询
     *
     * @param tenantId
     * @param groupId
     * @param page
     * @param rows
     * @return
     */
    public Map<String, Object> getCustomGroupMemberByGroupId(String tenantId, String groupId, int page, int rows);

    /**
     * 根据自定义分组ID、分组成员类型查询排序后的组成员
     *
     * @param tenantId
     * @param groupId
     * @param memberType
     * @param page
     * @param rows
     * @return
     */
    public Map<String, Object> getCustomGroupMemberByGroupIdAndMemberType(String tenantId, String groupId, String memberType, int page, int rows);
}
