package net.garvolor.rpc.customGroup;

import java.util.List;
import java.util.Map;

import net.garvolor.model.CustomGroup;
import net.garvolor.model.CustomGroupMember;

/**
 * Most methods take personId and orgId before the group arguments. getCustomGroupMemberByGroupId
 * and its member-type variant take personId without orgId. removeMembers, saveCustomGroupOrder and
 * saveMemberOrder take only a groupId plus one String.
 */
public interface CustomGroupManager {
    /**
     * 获取自定义联系人分组对象
     *
     * @param personId 人员id
     * @param orgId  单位id
     * @param page
     * @param rows
     * @return
     */
    Map<String, Object> getCustomGroupList(String personId, String orgId, int page, int rows);

    /**
     * 根据用户ID查找Group对象
     *
     * @param personId
     * @return
     */
    List<CustomGroup> findCustomGroupByUserId(String personId, String orgId);

    /**
     * 判断是否有指定名字的组
     *
     * @param personId
     * @param name
     * @return
     */
    CustomGroup findCustomGroupById(String personId, String orgId, String name);

    /**
     * 新增自定义联系人分组对象
     *
     * @param personId
     * @param orgId
     * @param id
     * @param name
     * @param desc
     * @return
     */
    CustomGroup saveOrUpdateCustomGroup(String personId, String orgId, String id, String name, String desc);

    /**
     * 共享自定义分组
     *
     * @param groupId  分组id
     * @param personId  用户id
     * @param orgId  单位id
     * @param userId 共享对象用户id
     * @return
     */
    boolean shareCustomGroup(String groupId, String personId, String orgId, String userId);

    /**
     * 根据personId删除该人相关的所有数据
     *
     * @param personId
     * @param groupId
     * @return
     */
    boolean deleteAllGroup(String personId, String groupId);

    /**
     * 在分组中移除成员
     *
     * @param groupId
     * @param ids
     * @return
     */
    boolean removeMembers(String groupId, String ids);

    /**
     * 保存分组顺序
     *
     * @param groupId
     * @param order
     * @return
     */
    boolean saveCustomGroupOrder(String groupId, String order);

    /**
     * 保存分组里成员顺序
     *
     * @param groupId
     * @param order
     * @return
     */
    boolean saveMemberOrder(String groupId, String order);

    /**
     * 查询自定义联系人组成员对象
     *
     * @param personId 人员id
     * @param orgId  单位id
     * @param groupId  自定义联系人对象
     * @return
     */
    List<CustomGroupMember> findCustomGroupMemberByGroupId(String personId, String orgId, String groupId);

    /**
     * 根据自定义分组ID、分组成员类型查询自定义联系人组成员对象
     *
     * @param personId 人员id
     * @param orgId  单位id
     * @param customGroupId  自定义联系人对象
     * @param customGroupMemberType  自定义联系人成员对象
     * @return
     */
    List<CustomGroupMember> findCustomGroupMemberByGroupIdAndMemberType(String personId, String orgId, String customGroupId,  String customGroupMemberType);

    /**
     * 组成员查询
     *
     * @param personId
     * @param groupId
     * @param page
     * @param rows
     * @return
     */
    public Map<String, Object> getCustomGroupMemberByGroupId(String personId, String groupId, int page, int rows);

    /**
     * 根据自定义分组ID、分组成员类型查询排序后的组成员
     *
     * @param personId
     * @param groupId
     * @param memberType
     * @param page
     * @param rows
     * @return
     */
    public Map<String, Object> getCustomGroupMemberByGroupIdAndMemberType(String personId, String groupId, String memberType, int page, int rows);
}
