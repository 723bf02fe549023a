package net.garvolor.service;

import javax.annotation.Resource;

import net.garvolor.entity.ACPersonMenu;
import net.garvolor.y9.Y9ThreadLocalHolder;

import org.springframework.stereotype.Service;

/**
 * Persons' stored menus in the thread's tenant.
 */
@Service("acPersonMenuService")
public class ACPersonMenuService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    /** The person's menu stored for that url, or null. */
    public ACPersonMenu findByPersonIdAndUrl(String personId, String url) {
        return jpaDao.first(
            "select e from ACPersonMenu e where e.tenantID = ?1 and e.personID = ?2 and e.url = ?3", ACPersonMenu.class,
            Y9ThreadLocalHolder.getTenantId(), personId, url);
    }

    /** Saves the menu in the thread's tenant. */
    public ACPersonMenu saveOrUpdate(ACPersonMenu menu) {
        menu.setTenantID(Y9ThreadLocalHolder.getTenantId());
        return jpaDao.save(menu);
    }
}
