package net.garvolor.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * An option value of a type; shared by all tenants.
 */
@Getter
@Setter
@Entity
@Table(name = "y9_org_option_value")
public class ORGOptionValue {
    @Id
    private String id;
    private String type;
    private String code;
    private String name;
    private Integer tabIndex;
}
