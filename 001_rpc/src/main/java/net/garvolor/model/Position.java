package net.garvolor.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Position (org unit) with its rank.
 */
@Getter
@Setter
public class Position extends OrgUnit {

    private static final long serialVersionUID = 1L;

    private Integer dutyLevel;
}
