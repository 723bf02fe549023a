/*
 * JPA entity for y9_org_custom_group_member, the stored form of the CustomGroupMember model with
 * an added tenantID; member name and type are kept on the row itself.
 */
package net.garvolor.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A member of a custom group.
 */
@Getter
@Setter
@Entity
@Table(name = "y9_org_custom_group_member")
public class ORGCustomGroupMember {
    @Id
    private String id;
    private String tenantID;
    private String groupId;
    private String memberId;
    private String memberName;
    private String memberType;
    private Integer tabIndex;
}
