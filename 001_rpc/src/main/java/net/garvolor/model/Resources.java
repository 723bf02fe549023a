/*
 * Serializable wrapper holding a list of Resource objects.
 */
package net.garvolor.model;

import java.io.Serializable;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * A list of resources.
 */
@Getter
@Setter
public class Resources implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Has no initializer, so it is null until set.
     */
    private List<Resource> resources;
}
