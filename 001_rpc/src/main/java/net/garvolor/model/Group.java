/*
 * Org unit of the group type; adds no fields to OrgUnit.
 */
package net.garvolor.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Group (org unit).
 */
@Getter
@Setter
public class Group extends OrgUnit {

    private static final long serialVersionUID = 1L;
}
