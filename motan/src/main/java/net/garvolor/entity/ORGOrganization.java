package net.garvolor.entity;


import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

/**
 * Organization: the root of an org tree.
 */
@Getter
@Setter
@Entity
public class ORGOrganization extends ORGBase {
    private static final long serialVersionUID = 1L;
}
