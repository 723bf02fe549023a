/*
 * Org unit of organization type, adding no fields beyond those OrgUnit carries.
 */
package net.garvolor.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Organization (org unit).
 */
@Getter
@Setter
public class Organization extends OrgUnit {

    private static final long serialVersionUID = 1L;
}
