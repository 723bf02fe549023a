package net.garvolor.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A person placed in a further department.
 */
@Getter
@Setter
public class PersonLink extends OrgUnit {

    private static final long serialVersionUID = 1L;

    private String personId;
}
