/*
 * Back-fills the OWNER permission that links each tenant to its owner: one query finds the gaps,
 * and one row per gap is persisted in the same transaction.
 */
package com.vmops.internal.service;

import com.vmops.model.AclPermission;
import com.vmops.model.Tenant;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PrivilegeService {

    @PersistenceContext
    private EntityManager em;

    /** Gives each tenant's owner the owner permission on that tenant where it is missing; returns how many. */
    public int grantMissingOwnerPermissions() {
        // Tenants with no owner are skipped, and so is any tenant already holding an OWNER row for
        // its current owner, so a second run finds none.
        List<Tenant> tenants = em.createQuery("from Tenant t where t.owner is not null and not exists"
                + " (from AclPermission p where p.tenant = t and p.user = t.owner and p.permission = :owner)",
                Tenant.class).setParameter("owner", AclPermission.OWNER).getResultList();
        for (Tenant tenant : tenants) {
            em.persist(new AclPermission(tenant.getOwner(), tenant, AclPermission.OWNER));
        }
        return tenants.size();
    }
}
