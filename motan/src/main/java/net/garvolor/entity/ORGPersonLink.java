package net.garvolor.entity;


import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

/**
 * Places the person personId in a further department.
 */
@Getter
@Setter
@Entity
public class ORGPersonLink extends ORGBase {
    private static final long serialVersionUID = 1L;

    private String personId;
}
