/*
 * Spring Boot application whose beans configure Motan; the beans link by name, so an @MotanService
 * basicService value must equal y9MotanBasicServiceConfig, and setRegistry must equal
 * registryConfig.
 */
package net.garvolor;

import com.weibo.api.motan.config.springsupport.AnnotationBean;
import com.weibo.api.motan.config.springsupport.BasicServiceConfigBean;
import com.weibo.api.motan.config.springsupport.ProtocolConfigBean;
import com.weibo.api.motan.config.springsupport.RegistryConfigBean;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * Starts the server: every @MotanService of net.garvolor.rpc.motan is exported over Motan on motan.port.
 */
@SpringBootApplication
public class Y9MotanApplication {

    public static void main(String[] args) {
        SpringApplication.run(Y9MotanApplication.class, args);
    }

    /**
     * Static, so Spring can call it without first creating this configuration class.
     */
    @Bean
    public static AnnotationBean motanAnnotationBean() {
        AnnotationBean annotationBean = new AnnotationBean();
        annotationBean.setPackage("net.garvolor.rpc.motan");
        return annotationBean;
    }

    @Bean(name = "motan")
    public ProtocolConfigBean protocolConfig() {
        ProtocolConfigBean config = new ProtocolConfigBean();
        // Marked default, so services that name no protocol use this one.
        config.setDefault(true);
        config.setName("motan");
        return config;
    }

    @Bean(name = "registryConfig")
    public RegistryConfigBean registryConfig() {
        RegistryConfigBean config = new RegistryConfigBean();
        // Registers through the local registry protocol instead of an external registry service.
        config.setRegProtocol("local");
        return config;
    }

    @Bean(name = "y9MotanBasicServiceConfig")
    public BasicServiceConfigBean basicServiceConfig(@Value("${motan.port:8002}") int port) {
        BasicServiceConfigBean config = new BasicServiceConfigBean();
        // With the default port, this gives "motan:8002", pairing the protocol bean's name with
        // the port.
        config.setExport("motan:" + port);
        config.setRegistry("registryConfig");
        // Lets all services exported with this config share one server channel on that port.
        config.setShareChannel(true);
        return config;
    }
}
