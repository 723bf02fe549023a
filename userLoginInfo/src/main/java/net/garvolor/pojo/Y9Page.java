package net.garvolor.pojo;

import java.io.Serializable;

/**
 * Carried by a contract that this program does not implement.
 */
public class Y9Page<T> implements Serializable {
    private static final long serialVersionUID = 1L;
}
