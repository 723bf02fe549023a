package net.garvolor.service;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import net.garvolor.y9.Y9ThreadLocalHolder;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * JPQL reads and writes for the services; the JPQL takes its values as positional parameters ?1, ?2, ...
 */
@Repository
@Transactional
public class JpaDao {
    @PersistenceContext
    private EntityManager entityManager;

    @Transactional(readOnly = true)
    public <T> List<T> list(String jpql, Class<T> type, Object... params) {
        TypedQuery<T> query = entityManager.createQuery(jpql, type);
        for (int i = 0; i < params.length; i++) {
            query.setParameter(i + 1, params[i]);
        }
        return query.getResultList();
    }

    /** The first row, or null when there is none. */
    @Transactional(readOnly = true)
    public <T> T first(String jpql, Class<T> type, Object... params) {
        List<T> list = list(jpql, type, params);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The row of type with that id in the thread's tenant, or null. */
    @Transactional(readOnly = true)
    public <T> T get(Class<T> type, String id) {
        return first("select e from " + type.getSimpleName() + " e where e.id = ?1 and e.tenantID = ?2", type, id,
            Y9ThreadLocalHolder.getTenantId());
    }

    /**
     * Rows of type (one with a tabIndex) in the thread's tenant, by tabIndex, whose fields equal the values that
     * follow each field name; a null value matches a null field, but a null disabled does not filter.
     */
    @Transactional(readOnly = true)
    public <T> List<T> listBy(Class<T> type, Object... fieldsAndValues) {
        StringBuilder jpql = new StringBuilder("select e from " + type.getSimpleName() + " e where e.tenantID = ?1");
        List<Object> params = new ArrayList<>();
        params.add(Y9ThreadLocalHolder.getTenantId());
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            if (fieldsAndValues[i + 1] != null) {
                params.add(fieldsAndValues[i + 1]);
                jpql.append(" and e.").append(fieldsAndValues[i]).append(" = ?").append(params.size());
            } else if (!"disabled".equals(fieldsAndValues[i])) {
                jpql.append(" and e.").append(fieldsAndValues[i]).append(" is null");
            }
        }
        return list(jpql.append(" order by e.tabIndex").toString(), type, params.toArray());
    }

    /** JPQL on e.guidPath that holds when the parameter ?n, set to beneath(id), names one of its ids. */
    static String guidPathHolds(int n) {
        return "concat(',', e.guidPath, ',') like ?" + n;
    }

    /** The value for guidPathHolds: the id as a whole one of the comma-separated ids. */
    static String beneath(String id) {
        return "%," + id + ",%";
    }

    public <T> T save(T entity) {
        return entityManager.merge(entity);
    }

    /** Runs a JPQL update or delete; answers the number of rows. */
    public int update(String jpql, Object... params) {
        javax.persistence.Query query = entityManager.createQuery(jpql);
        for (int i = 0; i < params.length; i++) {
            query.setParameter(i + 1, params[i]);
        }
        return query.executeUpdate();
    }
}
