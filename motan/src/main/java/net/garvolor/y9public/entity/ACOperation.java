package net.garvolor.y9public.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * An operation (code) that a resource offers; shared by all tenants.
 */
@Getter
@Setter
@Entity
@Table(name = "y9_common_ac_operation")
public class ACOperation {
    @Id
    private String id;
    private String resourceID;
    private String code;
}
