/*
 * Persisted portal user stored in table users, linked to its tenant, its profile and the user who
 * created it.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "users")
public class User {

    @Id
    @GeneratedValue
    private Long id;

    private String firstName;

    private String lastName;

    private String email;

    private String username;

    private String password;

    private String phone;

    private String timezone;

    /**
     * The other side of Tenant.owner; TenantService sets it to the new tenant when saving an
     * owner.
     */
    @ManyToOne
    private Tenant tenant;

    @ManyToOne
    private Profile profile;

    @ManyToOne
    private User createdBy;

    /**
     * For JPA.
     */
    protected User() {
    }

    /**
     * Sets every field except id, which JPA generates on persist; the password is stored exactly
     * as passed.
     */
    public User(String firstName, String lastName, String email, String username, String password, String phone,
            String timezone, Tenant tenant, Profile profile, User createdBy) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.username = username;
        this.password = password;
        this.phone = phone;
        this.timezone = timezone;
        this.tenant = tenant;
        this.profile = profile;
        this.createdBy = createdBy;
    }

    public Tenant getTenant() {
        return tenant;
    }

    public void setTenant(Tenant tenant) {
        this.tenant = tenant;
    }
}
