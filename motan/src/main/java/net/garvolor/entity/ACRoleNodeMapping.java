package net.garvolor.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Ties a role to an org unit (a person, or a unit in a person's guidPath).
 */
@Getter
@Setter
@Entity
@Table(name = "y9_ac_role_node_mapping")
public class ACRoleNodeMapping {
    @Id
    private String id;
    private String tenantID;
    private String roleID;
    private String orgUnitID;
}
