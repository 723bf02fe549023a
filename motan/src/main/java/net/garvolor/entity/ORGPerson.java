/*
 * Person row in the shared y9_org_base table; adds login, password, mobile and dutyLevel columns
 * that other subclasses leave empty.
 */
package net.garvolor.entity;


import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

/**
 * Person with login, rank (dutyLevel) and mobile.
 */
@Getter
@Setter
@Entity
public class ORGPerson extends ORGBase {
    private static final long serialVersionUID = 1L;

    private String loginName;
    private String password;
    private String mobile;
    private Integer dutyLevel;
}
