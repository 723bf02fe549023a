package net.garvolor.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * An API of a system, guarded by a resource.
 */
@Getter
@Setter
public class Api implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String url;
    private String method;
    private String resourceID;
    private String systemName;
}
