/*
 * Binds Spring Boot settings prefixed y9 into a bean. The nested Common holder is created at
 * construction, so y9.common.orgBaseURL has an object to bind into.
 */
package net.garvolor.y9.configuration;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

import lombok.Getter;
import lombok.Setter;

/**
 * Settings under y9.*.
 */
@Getter
@Setter
@Component
@ConfigurationProperties(prefix = "y9")
public class Y9ConfigurationProperties {
    private Common common = new Common();

    @Getter
    @Setter
    public static class Common {
        private String orgBaseURL;
    }
}
