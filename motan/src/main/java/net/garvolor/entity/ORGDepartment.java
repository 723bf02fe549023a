package net.garvolor.entity;


import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

/**
 * Department; a bureau department heads a bureau.
 */
@Getter
@Setter
@Entity
public class ORGDepartment extends ORGBase {
    private static final long serialVersionUID = 1L;

    private String code;
    private Boolean bureau = false;
}
