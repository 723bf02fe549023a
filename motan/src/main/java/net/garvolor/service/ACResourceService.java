package net.garvolor.service;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import net.garvolor.y9public.entity.ACApi;
import net.garvolor.y9public.entity.ACResource;

import org.springframework.stereotype.Service;

/**
 * Resources and the APIs they guard, shared by all tenants. Id sets are mutable.
 */
@Service("acResourceService")
public class ACResourceService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    public ACResource get(String id) {
        return jpaDao.first("select e from ACResource e where e.id = ?1", ACResource.class, id);
    }

    /** Ids of the resource with that guidPath and of all beneath it. */
    public Set<String> findResourceIDByGuidPathLike(String guidPath) {
        return new HashSet<>(jpaDao.list("select e.id from ACResource e where e.guidPath = ?1 or e.guidPath like ?2",
            String.class, guidPath, guidPath + ",%"));
    }

    /** The id of the system's resource with that url, or null. */
    public String getResourceIDByUrlAndSystemName(String url, String systemName) {
        return jpaDao.first("select e.id from ACResource e where e.url = ?1 and e.systemName = ?2", String.class, url,
            systemName);
    }

    public List<ACResource> getChildsById(String id) {
        return jpaDao.list("select e from ACResource e where e.parentID = ?1 order by e.tabIndex", ACResource.class,
            id);
    }

    public List<ACResource> getChildsByIdAndIsMenu(String id, Integer isMenu) {
        return jpaDao.list("select e from ACResource e where e.parentID = ?1 and e.isMenu = ?2 order by e.tabIndex",
            ACResource.class, id, isMenu);
    }

    public Set<String> findResourceIDsBySystemNameAndIsMenu(String systemName, Integer isMenu) {
        return new HashSet<>(jpaDao.list("select e.id from ACResource e where e.systemName = ?1 and e.isMenu = ?2",
            String.class, systemName, isMenu));
    }

    public Set<String> findMenuIDsByParentIDAndSystemName(String parentId, String systemName, Integer isMenu) {
        return new HashSet<>(jpaDao.list(
            "select e.id from ACResource e where e.parentID = ?1 and e.systemName = ?2 and e.isMenu = ?3", String.class,
            parentId, systemName, isMenu));
    }

    /** The system's resources under parentId. */
    public List<ACResource> findByParentIDAndSystemName(String parentId, String systemName) {
        return jpaDao.list("select e from ACResource e where e.parentID = ?1 and e.systemName = ?2 order by e.tabIndex",
            ACResource.class, parentId, systemName);
    }

    /** The system's resource with that customId, or null. */
    public ACResource findByCustomIdAndSystemName(String customId, String systemName) {
        return jpaDao.first("select e from ACResource e where e.customId = ?1 and e.systemName = ?2", ACResource.class,
            customId, systemName);
    }

    public List<ACApi> findApisBySystemName(String systemName) {
        return jpaDao.list("select e from ACApi e where e.systemName = ?1 order by e.url", ACApi.class, systemName);
    }

    /** The system's API whose url is url or fullUrl and whose method is method, or null. */
    public ACApi findApi(String systemName, String url, String fullUrl, String method) {
        return jpaDao.first(
            "select e from ACApi e where e.systemName = ?1 and (e.url = ?2 or e.url = ?3) and e.method = ?4",
            ACApi.class, systemName, url, fullUrl, method);
    }
}
