/*
 * Position row in the shared y9_org_base table, adding only the dutyLevel column.
 */
package net.garvolor.entity;


import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

/**
 * Position with its rank (dutyLevel).
 */
@Getter
@Setter
@Entity
public class ORGPosition extends ORGBase {
    private static final long serialVersionUID = 1L;

    private Integer dutyLevel;
}
