package net.garvolor.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Department (org unit); a bureau department heads a bureau.
 */
@Getter
@Setter
public class Department extends OrgUnit {

    private static final long serialVersionUID = 1L;

    private String code;
    private Boolean bureau;
}
