package net.garvolor.rpc.tenant;

import java.util.List;

import net.garvolor.model.Tenant;
import net.garvolor.model.TenantAdmin;
import net.garvolor.model.TenantFamily;
import net.garvolor.model.TenantTree;

/**
 * 
 * 租户相关服务接口
 *
 */
public interface TenantManager{
	
	/**
	 *  根据登录名称和租户id获取租户管理员信息(同时也是超级管理员)
	 * 
	 * @param loginName
	 * @param tenantId
	 * @return 管理员信息
	 */
	TenantAdmin getByLoginNameAndTenantID(String loginName, String tenantId);
	
	/**
	 *  获取租户列表没有分页
	 * 
	 * @return 租户列表
	 */
	List<Tenant> getAllTenants();
	
	/**
	 *  根据租户类型查询
	 * 
	 * @param tenantType 租户类型
	 * @return 租户列表
	 */
	List<Tenant> findListByTenantType(Integer tenantType);
	
	/**
	 * 查询租户
	 * 
	 * @param tenantId 租户id
	 * @return 租户信息
	 */
	Tenant findOne(String tenantId);
	
	/**
	 * 根据租户名称来查询
	 * 
	 * @param tenantName 租户名称
	 * @return 租户列表
	 */
	List<Tenant> getTenantByTenantName(String tenantName);
	
	/**
	 * 根据租户管理员登录名称获取租户信息
	 * 
	 * @param loginName 租户管理员登录名
	 * @return 租户允许登录的列表
	 */
	List<Tenant> getTenantByLoginName(String loginName);
	
	/**
	 * 获取父及子代租户
	 * 
	 * @param tenantId 租户id
	 * @return 相关租户列表
	 */
	List<String> getRelativeTenantIdList(String tenantId);
	
	/**
	 * 获取租户家族（父+子代）列表
	 * 
	 * @return 相关租户家族列表
	 */
	List<TenantFamily> getTenantFamilies();
	
	/**
	 * 获取某个租户树
	 * 
	 * @param tenantId 租户id
	 * @return 租户树
	 */
	List<TenantTree> getTenantTrees(String tenantId);
	
}
