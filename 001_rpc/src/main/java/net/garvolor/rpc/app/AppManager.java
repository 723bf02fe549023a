package net.garvolor.rpc.app;

import java.util.List;

import net.garvolor.model.App;

/**
 * getAccessAppList is the only method here scoped by tenantId; the save and list methods are keyed
 * by systemName.
 */
public interface AppManager {

    List<App> getListByCustomID(String customID);

    /**
     * 根据系统名保存第三方接口的应用
     * 
     * @param app
     * @param personId
     * @param parentId
     * @param systemName
     * @return
     */
    App saveIsvApp(App app, String personId, String parentId, String systemName);

    /**
     * 获取有权限的应用列表
     * @param tenantId
     * @param systemName
     * @param personId
     * @return
     */
    List<App> getAccessAppList(String tenantId, String systemName, String personId);

}
