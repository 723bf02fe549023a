package net.garvolor.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * Lets grantFrom see the unit grantTo (of type) in the address book.
 */
@Getter
@Setter
@Entity
@Table(name = "y9_org_address_book_grant")
public class AddressBookGrant {
    @Id
    private String id;
    private String tenantID;
    private String grantFrom;
    private String type;
    private String grantTo;
}
