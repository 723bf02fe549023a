package net.garvolor.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A resource (menu, page or operation node) of a system.
 */
@Getter
@Setter
public class Resource implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String parentID;
    private String guidPath;
    private String url;
    private String systemName;
    private Integer isMenu;
    private String customId;
    private Integer tabIndex;
}
