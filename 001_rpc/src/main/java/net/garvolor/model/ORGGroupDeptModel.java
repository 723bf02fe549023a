package net.garvolor.model;

import java.io.Serializable;

/**
 * Carried by a contract that this program does not implement.
 */
public class ORGGroupDeptModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
