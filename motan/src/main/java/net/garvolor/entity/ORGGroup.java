package net.garvolor.entity;


import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

/**
 * Group of persons and positions under a department or organization.
 */
@Getter
@Setter
@Entity
public class ORGGroup extends ORGBase {
    private static final long serialVersionUID = 1L;
}
