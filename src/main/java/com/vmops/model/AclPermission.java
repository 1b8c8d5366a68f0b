/*
 * Persisted grant of a named permission to one user on one tenant.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class AclPermission {

    /**
     * The permission name PrivilegeService matches and writes when filling in owner rows.
     */
    public static final String OWNER = "OWNER";

    @Id
    @GeneratedValue
    private Long id;

    @ManyToOne
    private User user;

    @ManyToOne
    private Tenant tenant;

    private String permission;

    /**
     * No-argument constructor for JPA.
     */
    protected AclPermission() {
    }

    public AclPermission(User user, Tenant tenant, String permission) {
        this.user = user;
        this.tenant = tenant;
        this.permission = permission;
    }
}
