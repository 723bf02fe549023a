/*
 * Maps a resource row shared by all tenants, with Lombok supplying the accessors. Resources order
 * by tabIndex. A missing tabIndex counts as Integer.MAX_VALUE, so such resources sort after every
 * numbered one.
 */
package net.garvolor.y9public.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A resource (menu, page or operation node) of a system; shared by all tenants.
 */
@Getter
@Setter
@Entity
@Table(name = "y9_common_ac_resource")
public class ACResource implements Serializable, Comparable<ACResource> {
    private static final long serialVersionUID = 1L;

    @Id
    private String id;
    private String name;
    private String parentID;
    /**
     * guidPath joins the ids from the root down to this resource with commas, so deep trees can
     * outgrow JPA's default length of 255.
     */
    @Column(length = 2000)
    private String guidPath;
    private String url;
    private String systemName;
    private Integer isMenu;
    private String customId;
    private Integer tabIndex;

    @Override
    public int compareTo(ACResource other) {
        // Example: tabIndex 2 against null compares 2 with MAX_VALUE, so the null one sorts after
        // it; two nulls compare equal. Integer.compare avoids the overflow that subtraction would
        // risk.
        int a = tabIndex == null ? Integer.MAX_VALUE : tabIndex;
        int b = other.tabIndex == null ? Integer.MAX_VALUE : other.tabIndex;
        return Integer.compare(a, b);
    }
}
