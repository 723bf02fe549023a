package net.garvolor.rpc.tenant;

import java.util.List;

import net.garvolor.model.AdminSystem;
import net.garvolor.model.Tenant;

/**
 * Maps tenants to admin systems in both directions. Systems are found by tenant id, and tenants by
 * system id or system name.
 */
public interface TenantSystemManager {

    /**
     * 根据 tenant id 查询 system对象
     *
     * @param tenantId
     * @return
     */
    List<AdminSystem> getSystemByTenantId(String tenantId);

    /**
     * 根据 tenant id 查询 system ids
     *
     * @param tenantId
     * @return
     */
    List<String> getSystemIdByTenantId(String tenantId);

    /**
     * 根据 system id 查询 tenant 列表
     *
     * @param systemId
     * @return
     */
    List<Tenant> getTenantBySystemId(String systemId);

    /**
     * 根据 system name 查询 tenant 列表
     *
     * @param systemName
     * @return
     */
    List<Tenant> getTenantBySystemName(String systemName);
}
