/*
 * Serializable transfer form of one member of a custom group, holding the member's id, name and
 * type with a tabIndex.
 */
package net.garvolor.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A member of a custom group.
 */
@Getter
@Setter
public class CustomGroupMember implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String groupId;
    private String memberId;
    private String memberName;
    private String memberType;
    private Integer tabIndex;
}
