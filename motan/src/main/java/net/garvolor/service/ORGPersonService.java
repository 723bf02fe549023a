/*
 * Looks up persons through the shared jpaDao and checks logins. Both authenticate methods fetch at
 * most one person by login name and pass it to check. check tests, in order, that the person
 * exists, that it is not disabled and that the password matches, and stops at the first failure.
 * message wraps each outcome in a Message holding a success flag and a status text. authenticate2
 * first resolves the tenant id from the tenant's login name and returns early when no tenant
 * matches.
 */
package net.garvolor.service;

import java.util.List;

import javax.annotation.Resource;

import net.garvolor.entity.ORGPerson;
import net.garvolor.model.Message;
import net.garvolor.util.Y9PlatformUtil;
import net.garvolor.y9.Y9ThreadLocalHolder;

import org.springframework.stereotype.Service;

/**
 * Persons of the thread's tenant, and authentication.
 */
@Service("orgPersonService")
public class ORGPersonService {
    @Resource(name = "jpaDao")
    private JpaDao jpaDao;

    public ORGPerson get(String id) {
        return jpaDao.get(ORGPerson.class, id);
    }

    public List<ORGPerson> findByParentID(String parentId) {
        return jpaDao.listBy(ORGPerson.class, "parentID", parentId);
    }

    public List<ORGPerson> findByParentIDAndDisabled(String parentId, Boolean disabled) {
        return jpaDao.listBy(ORGPerson.class, "parentID", parentId, "disabled", disabled);
    }

    /** The members of the group. */
    public List<ORGPerson> findByGroupID(String groupId) {
        // The subquery turns the group's ORGGroupsPersons rows into person ids, so a person listed
        // twice in the group still appears once, ordered by tabIndex.
        return jpaDao.list("select e from ORGPerson e where e.tenantID = ?1 and e.id in"
            + " (select g.personId from ORGGroupsPersons g where g.groupId = ?2) order by e.tabIndex", ORGPerson.class,
            Y9ThreadLocalHolder.getTenantId(), groupId);
    }

    /** Checks the login name and password of a person of any tenant. */
    public Message authenticate(String loginName, String password) {
        // No tenant condition is used here, so the same login name in several tenants can match
        // several persons, and only one of them is checked.
        return check(jpaDao.first("select e from ORGPerson e where e.loginName = ?1", ORGPerson.class, loginName),
            password);
    }

    /** Checks the login name and password of a person of the tenant whose login name is tenantName. */
    public Message authenticate2(String tenantName, String loginName, String password) {
        // When several tenants share the login name, only the first id returned is used.
        List<String> tenantIds = Y9PlatformUtil.getTenantByLoginName(tenantName);
        if (tenantIds.isEmpty()) {
            return message(false, "租户不存在");
        }
        return check(jpaDao.first("select e from ORGPerson e where e.loginName = ?1 and e.tenantID = ?2",
            ORGPerson.class, loginName, tenantIds.get(0)), password);
    }

    private static Message check(ORGPerson person, String password) {
        if (person == null) {
            return message(false, "用户不存在");
        }
        // Boolean.TRUE.equals treats a null disabled flag as enabled.
        if (Boolean.TRUE.equals(person.getDisabled())) {
            return message(false, "用户已禁用");
        }
        // A null given password always fails, even against a null stored password, because equals
        // is called on the given value.
        if (password == null || !password.equals(person.getPassword())) {
            return message(false, "密码错误");
        }
        return message(true, "验证成功");
    }

    private static Message message(boolean success, String msg) {
        Message message = new Message();
        message.setSuccess(success);
        message.setMsg(msg);
        return message;
    }
}
