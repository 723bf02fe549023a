/*
 * Looked up by tenantID, personID and url; ACPersonMenuService sets tenantID from the thread on
 * save.
 */
package net.garvolor.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Column;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A person's stored menu (resources as JSON) for one url.
 */
@Getter
@Setter
@Entity
@Table(name = "y9_ac_person_menu")
public class ACPersonMenu {
    @Id
    private String id;
    private String tenantID;
    private String personID;
    @Column(length = 2000)
    private String url;
    /**
     * Large object, so the JSON has no fixed length limit like the 2000-length url.
     */
    @Lob
    private String json;
}
