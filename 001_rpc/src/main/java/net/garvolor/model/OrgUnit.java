package net.garvolor.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * An org unit as the org services hand it to a client.
 */
@Getter
@Setter
public class OrgUnit implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String orgType;
    private String parentID;
    private String dn;
    private String guidPath;
    private Integer tabIndex;
    private Boolean disabled;
}
