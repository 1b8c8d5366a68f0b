/*
 * Creates a tenant account together with its owner in one transaction.
 */
package com.vmops.service;

import com.vmops.model.Tenant;
import com.vmops.model.User;
import com.vmops.persistence.ChannelDAO;

import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TenantService {

    @PersistenceContext
    private EntityManager em;

    @Autowired
    private ChannelDAO channelDAO;

    /** Saves the tenant with its owner, and the owner in it, in the channel whose param is given. */
    public Tenant createAccount(Tenant tenant, User owner, String channelParam, Map<String, String> accountControls) {
        // ChannelDAO throws when no channel has this param, and the transaction then saves
        // nothing.
        tenant.setChannel(channelDAO.findByParam(channelParam));
        tenant.setOwner(owner);
        owner.setTenant(tenant);
        // Both sides of the owner link are set before either row is persisted, and the two rows
        // commit together.
        em.persist(tenant);
        em.persist(owner);
        return tenant;
    }
}
