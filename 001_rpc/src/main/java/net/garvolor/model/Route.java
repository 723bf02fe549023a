package net.garvolor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * A resource as a route, with its permitted children.
 */
@Getter
@Setter
public class Route implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String url;
    private List<Route> children = new ArrayList<>();
}
