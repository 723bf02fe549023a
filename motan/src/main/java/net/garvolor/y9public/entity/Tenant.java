package net.garvolor.y9public.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A tenant; loginName is its short (login) name.
 */
@Getter
@Setter
@Entity
@Table(name = "y9_common_tenant")
public class Tenant {
    @Id
    private String id;
    private String name;
    private String loginName;
}
