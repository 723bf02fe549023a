/*
 * JPA join row in y9_org_group_position linking one group id to one position id; it carries no
 * tenantID column.
 */
package net.garvolor.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A position joined to a group.
 */
@Getter
@Setter
@Entity
@Table(name = "y9_org_group_position")
public class ORGGroupPosition {
    @Id
    private String id;
    private String groupId;
    private String positionId;
}
