/*
 * JPA entity for y9_org_custom_group, the stored form of the CustomGroup model plus a tenantID
 * that the model does not carry.
 */
package net.garvolor.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A person's own contact group.
 */
@Getter
@Setter
@Entity
@Table(name = "y9_org_custom_group")
public class ORGCustomGroup {
    @Id
    private String id;
    private String tenantID;
    private String groupName;
    private String userId;
    private Integer tabIndex;
}
