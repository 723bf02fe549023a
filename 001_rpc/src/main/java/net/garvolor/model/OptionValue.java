package net.garvolor.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * An option value of a type (dictionary entry).
 */
@Getter
@Setter
public class OptionValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String type;
    private String code;
    private String name;
    private Integer tabIndex;
}
