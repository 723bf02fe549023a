package net.garvolor.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Root of the org-unit entities; all org units of all tenants share one table, and a lookup by id
 * answers the concrete subclass.
 */
@Getter
@Setter
@Entity
@Table(name = "y9_org_base")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public abstract class ORGBase implements Serializable, Comparable<ORGBase> {
    private static final long serialVersionUID = 1L;

    @Id
    private String id;
    private String tenantID;
    private String name;
    private String orgType;
    private String parentID;
    private String dn;
    @Column(length = 2000)
    private String guidPath;
    private Integer tabIndex;
    private Boolean disabled = false;

    @Override
    public int compareTo(ORGBase other) {
        int a = tabIndex == null ? Integer.MAX_VALUE : tabIndex;
        int b = other.tabIndex == null ? Integer.MAX_VALUE : other.tabIndex;
        return Integer.compare(a, b);
    }
}
