/*
 * Serializable transfer form of a contact group: its id, name, owning user id and tabIndex.
 */
package net.garvolor.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A person's own contact group.
 */
@Getter
@Setter
public class CustomGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String groupName;
    private String userId;
    private Integer tabIndex;
}
