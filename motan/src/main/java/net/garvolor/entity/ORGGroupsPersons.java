/*
 * JPA join row in y9_org_groups_persons linking one group id to one person id, with no tenantID
 * field.
 */
package net.garvolor.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Membership of a person in a group.
 */
@Getter
@Setter
@Entity
@Table(name = "y9_org_groups_persons")
public class ORGGroupsPersons {
    @Id
    private String id;
    private String groupId;
    private String personId;
}
