package net.garvolor.rpc.motan;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import net.garvolor.entity.ORGCustomGroup;
import net.garvolor.entity.ORGCustomGroupMember;
import net.garvolor.model.CustomGroup;
import net.garvolor.model.CustomGroupMember;
import net.garvolor.rpc.customGroup.CustomGroupManager;
import net.garvolor.service.ORGCustomGroupMembersService;
import net.garvolor.service.ORGCustomGroupService;
import net.garvolor.service.ORGPersonService;
import net.garvolor.util.ModelConvertUtil;
import net.garvolor.y9.Y9ThreadLocalHolder;

/**
 * 用户平台中的自定义分组相关接口
 *
 */
@MotanService(basicService = "y9MotanBasicServiceConfig")
public class CustomGroupManagerImpl implements CustomGroupManager {

    @Resource(name = "customGroupMembersService")
    private ORGCustomGroupMembersService customGroupMembersService;

    @Resource(name = "customGroupService")
    private ORGCustomGroupService customGroupService;

    @Resource(name = "orgPersonService")
    private ORGPersonService orgPersonService;

    /**
     * 获取指定用户组列表
     * 
     * @param tenantId y9_common_tenant 表主键
     * 
     * @param personId 人员表主键
     * @param page 页数
     * @param rows 行数
     * @return
     */
    @Override
    public Map<String, Object> getCustomGroupList(String tenantId, String personId, int page, int rows) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        return customGroupService.getCustomGroupList(personId, page, rows);
    }

    /**
     * 根据id查询自定义分组
     * 
     * @param tenantId y9_common_tenant 表主键
     * 
     * @param personId 人员表主键
     * @param groupId 用户组id
     * @return
     */
    @Override
    public CustomGroup findCustomGroupById(String tenantId, String personId, String groupId) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ORGCustomGroup customGroup = this.customGroupService.findById(groupId);
        return ModelConvertUtil.customGroupToModel(customGroup);
    }

    /**
     * 保存或更新自定义分组
     * 
     * @param tenantId y9_common_tenant 表主键
     * 
     * @param personId 人员id
     * @param personIds 人员id 字符串
     * @param groupId 用户组id
     * @param groupName 用户分组名称
     * @return
     */
    @Override
    public CustomGroup saveOrUpdateCustomGroup(String tenantId, String personId, String personIds, String groupId,
        String groupName) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        ORGCustomGroup customGroup = this.customGroupService.saveOrUpdateCustomGroup(personId, personIds, groupId, groupName);
        return ModelConvertUtil.customGroupToModel(customGroup);
    }

    /**
     * 分享自定义分组
     * 
     * @param tenantId y9_common_tenant 表主键
     * 
     * @param personId 人员表主键 发送方
     * @param personIds 分享对象的人员id
     * @param groupIds 需要分享的组
     * @return
     */
    @Override
    public boolean shareCustomGroup(String tenantId, String personId, String personIds, String groupIds) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        return this.customGroupService.shareCustomGroup(personIds, groupIds);
    }

    /**
     * 查询自定义的群等
     * 
     * @param tenantId y9_common_tenant 表主键
     * 
     * @param personId 人员表ID主键
     * @return
     */
    @Override
    public List<CustomGroup> findCustomGroupByUserId(String tenantId, String personId) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGCustomGroup> list = this.customGroupService.findByUserIdOrderByTabIndexAsc(personId);
        List<CustomGroup> list1 = new ArrayList<CustomGroup>();
        for (ORGCustomGroup customGroup : list) {
            list1.add(ModelConvertUtil.customGroupToModel(customGroup));
        }
        return list1;
    }

    /**
     * 删除分组   true代表成功   false代表失败
     * 
     * @param tenantId y9_common_tenant 表主键
     * 
     * @param groupIds 群组数组
     * @return
     */
    @Override
    public boolean deleteAllGroup(String tenantId, String groupIds) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        boolean flag = false;
        try {
            this.customGroupService.deleteAllGroup(groupIds);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 删除分组成员 true代表成功   false代表失败
     * 
     * @param tenantId y9_common_tenant 表主键
     * 
     * @param memberIds 需要删除的成员（组或者是人）
     * @return
     */
    @Override
    public boolean removeMembers(String tenantId, String memberIds) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        boolean flag = false;
        try {
            this.customGroupMembersService.removeMembers(memberIds);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 保存用户组顺序
     * 
     * @param tenantId y9_common_tenant 表主键
     * 
     * @param sortIds 需要保存的用户组顺序
     * @return
     */
    public boolean saveCustomGroupOrder(String tenantId, String sortIds) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        return this.customGroupService.saveCustomGroupOrder(sortIds);
    }

    /**
     * 保存分组成员顺序
     * 
     * @param tenantId y9_common_tenant 表主键
     * 
     * @param memberIds 需要保存的分组成员顺序
     * @return
     */
    public boolean saveMemberOrder(String tenantId, String memberIds) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        return customGroupMembersService.saveMemberOrder(memberIds);
    }

    /**
     * 根据分组id查询改分组下的成员
     * 
     * @param tenantId y9_common_tenant 表主键
     * 
     * @param personId 人员ID
     * @param groupId 用户组id
     * @return
     */
    @Override
    public List<CustomGroupMember> findCustomGroupMemberByGroupId(String tenantId, String personId, String groupId) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGCustomGroupMember> list = customGroupMembersService.findByGroupIdOrderByTabIndexAsc(groupId);
        List<CustomGroupMember> list1 = new ArrayList<CustomGroupMember>();
        for (ORGCustomGroupMember member : list) {
            list1.add(ModelConvertUtil.customGroupMemberToModel(member));
        }
        return list1;
    }

    /**
     * 根据分组id和成员查询改分组下的成员
     * 
     * @param tenantId tenantId y9_common_tenant 表主键
     * 
     * @param personId 人员ID
     * @param groupId 用户组id
     * @param memberType 成员类型
     * @return
     */
    public List<CustomGroupMember> findCustomGroupMemberByGroupIdAndMemberType(String tenantId, String personId, String groupId, String memberType) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        List<ORGCustomGroupMember> list = customGroupMembersService.findByGroupIdAndMemberType(groupId, memberType);
        List<CustomGroupMember> list1 = new ArrayList<CustomGroupMember>();
        for (ORGCustomGroupMember member : list) {
            list1.add(ModelConvertUtil.customGroupMemberToModel(member));
        }
        return list1;
    }

    /**
     * 获取指定用户组下的用户列表
     * 
     * @param tenantId tenantId y9_common_tenant 表主键
     * 
     * @param groupId 用户组id
     * @param page 页数
     * @param rows 行数
     * @return
     */
    @Override
    public Map<String, Object> getCustomGroupMemberByGroupId(String tenantId, String groupId, int page, int rows) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        return customGroupMembersService.getCustomGroupMemberListByGroupId(groupId, page, rows);
    }

	@Override
	public Map<String, Object> getCustomGroupMemberByGroupIdAndMemberType(String tenantId, String groupId,
			String memberType, int page, int rows) {
        Y9ThreadLocalHolder.setTenantId(tenantId);
        return customGroupMembersService.getMemberListByGroupIdAndMemberType(groupId, memberType, page, rows);
	}
}
