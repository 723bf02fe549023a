package net.garvolor.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Grants (negative 1: denies) operation code on a resource to a role.
 */
@Getter
@Setter
@Entity
@Table(name = "y9_ac_role_permission")
public class ACRolePermission {
    @Id
    private String id;
    private String tenantID;
    private String roleID;
    private String resourceID;
    private String code;
    private Integer negative;
}
