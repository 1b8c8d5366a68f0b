/*
 * Reads settings by name and writes changed ones back, each call in its own transaction.
 */
package com.vmops.service;

import com.vmops.portal.config.Configuration.Names;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ConfigurationService {

    @PersistenceContext
    private EntityManager em;

    /** The setting that the name stands for, its underscores read as dots. */
    public com.vmops.model.Configuration locateConfigurationByName(Names name) {
        // A constant a_b_c is looked up as a.b.c; JPA throws NoResultException when no row has
        // that name.
        return em.createQuery("from Configuration where name = :name", com.vmops.model.Configuration.class)
                .setParameter("name", name.name().replace('_', '.')).getSingleResult();
    }

    public void update(com.vmops.model.Configuration configuration) {
        // Merge copies the given object's state onto the stored row.
        em.merge(configuration);
    }
}
