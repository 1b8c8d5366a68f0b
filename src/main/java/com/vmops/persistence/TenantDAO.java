/*
 * DAO for tenants, offering only GenericDAO's lookups.
 */
package com.vmops.persistence;

import com.vmops.model.Tenant;

import org.springframework.stereotype.Repository;

@Repository
public class TenantDAO extends GenericDAO<Tenant> {

    public TenantDAO() {
        super(Tenant.class);
    }
}
