/*
 * Postal address embedded in the tenant's row rather than stored as an entity of its own; it has
 * no setters, so all five parts come from the constructor.
 */
package com.vmops.model;

import javax.persistence.Embeddable;

@Embeddable
public class Address {

    private String street;

    private String city;

    private String state;

    private String postalCode;

    private String country;

    protected Address() {
    }

    public Address(String street, String city, String state, String postalCode, String country) {
        this.street = street;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.country = country;
    }
}
