package net.garvolor.rpc.org;

import net.garvolor.model.Message;

/**
 * 验证服务，通过用户登录信息，
 *
 *
 */
public interface AuthenticateService {
    /**
     * 验证用户名和密码是否正确
     *
     * @param loginName loginName
     * @param password  password
     * @return
     */
    Message authenticate(String loginName, String password);

    /**
     * 验证用户名和密码是否正确
     *
     * @param tenantShortName  租户短名称
     * @param loginName        loginName
     * @param password         password
     * @return
     */
    Message authenticate2(String tenantShortName, String loginName, String password);
}
