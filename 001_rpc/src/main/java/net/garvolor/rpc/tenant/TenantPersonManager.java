package net.garvolor.rpc.tenant;

import java.util.List;

import net.garvolor.model.Person;
import net.garvolor.model.TenantAdmin;

/**
 * 
 * 租户人员相关接口
 */
public interface TenantPersonManager {

	/**
	 * 租户是否有该人员
	 * 
	 * @param personId
	 * @param tenantId
	 * @return 租户是否有该人员
	 */
	boolean isTenantPerson(String personId, String tenantId);
	
	/**
	 * 判断是否是副处级以上的领导
	 * 
	 * @param personId 人员id
	 * @param tenantId 租户id
	 * @return 是否是副处级以上的领导
	 */
	boolean isDeptManager(String personId, String tenantId);
	
	/**
	 * 根据人员id获取部门id列表
	 * 
	 * @param personId 人员id
	 * @param tenantId 租户id
	 * @return 部门id列表
	 */
	List<String> getDeptIDListByPersonID(String personId, String tenantId);
	
	/**
	 * 根据人员id和租户id查询人员
	 * 
	 * @param personId 人员id
	 * @param tenantId 租户id
	 * @return 人员
	 */
	TenantAdmin findByPersonIDAndTenantID(String personId, String tenantId);

	/**
	 * 添加租户与人员对应关系
	 * 
	 * @param tenantId 租户id
	 * @param loginName 登录名
	 * @param person 人员
	 * @return 租户与人员
	 */
	TenantAdmin saveTenantPerson(String tenantId, String loginName, Person person);

	/**
	 * 删除租户人员
	 * 
	 * @param loginName
	 * @param personId
	 * @return 是否删除成功
	 */
	boolean deleteTenantPerson(String loginName, String personId);
}
