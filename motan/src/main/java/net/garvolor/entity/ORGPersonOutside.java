package net.garvolor.entity;


import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

/**
 * Person outside the organization, kept under one of its departments.
 */
@Getter
@Setter
@Entity
public class ORGPersonOutside extends ORGBase {
    private static final long serialVersionUID = 1L;

    private String mobile;
}
