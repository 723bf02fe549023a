package net.garvolor.util;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * Platform lookups shared by all tenants.
 */
@Component
public class Y9PlatformUtil {
    private static JdbcTemplate jdbcTemplate;

    public Y9PlatformUtil(JdbcTemplate jdbcTemplate) {
        Y9PlatformUtil.jdbcTemplate = jdbcTemplate;
    }

    /**
     * Ids of the tenants whose login (short) name is tenantLoginName.
     */
    public static List<String> getTenantByLoginName(String tenantLoginName) {
        return jdbcTemplate.queryForList("select id from y9_common_tenant where login_name = ?", String.class,
            tenantLoginName);
    }
}
