/*
 * Exposes login checks over RPC by delegating to ORGPersonService; the tenant-aware variant first
 * resolves tenantName to tenant IDs and puts the first one into Y9ThreadLocalHolder so the person
 * lookup runs for that tenant.
 */
package net.garvolor.rpc.motan;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.util.List;

import javax.annotation.Resource;

import net.garvolor.model.Message;
import net.garvolor.rpc.org.AuthenticateService;
import net.garvolor.service.ORGPersonService;
import net.garvolor.util.Y9PlatformUtil;
import net.garvolor.y9.Y9ThreadLocalHolder;

@SuppressWarnings({"squid:S1192"})
@MotanService(basicService = "y9MotanBasicServiceConfig")
public class AuthenticateServiceImpl implements AuthenticateService {

    @Resource(name = "orgPersonService")
    private ORGPersonService orgPersonService;

    @Override
    public Message authenticate(String loginName, String password) {
        return orgPersonService.authenticate(loginName, password);
    }

    // If several tenants match, only the first ID is used; if none match, no tenant is set here
    // and authentication still goes ahead.
    @Override
    public Message authenticate2(String tenantName, String loginName, String password) {
        List<String> tenantIds = Y9PlatformUtil.getTenantByLoginName(tenantName);
        if (tenantIds.size() > 0) {
            String tenantId = tenantIds.get(0);
            Y9ThreadLocalHolder.setTenantId(tenantId);
        }
        return orgPersonService.authenticate2(tenantName, loginName, password);
    }

}
