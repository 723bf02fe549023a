package net.garvolor.y9public.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * An API (url and method) of a system, guarded by a resource; shared by all tenants.
 */
@Getter
@Setter
@Entity
@Table(name = "y9_common_ac_api")
public class ACApi {
    @Id
    private String id;
    private String url;
    private String method;
    private String resourceID;
    private String systemName;
}
