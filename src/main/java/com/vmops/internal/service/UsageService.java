/*
 * Reads the usage types that no product refers to, so that callers can create the missing
 * products.
 */
package com.vmops.internal.service;

import com.vmops.model.UsageType;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UsageService {

    @PersistenceContext
    private EntityManager em;

    /**
     * Returns an empty list when every usage type has a product.
     */
    public List<UsageType> getUsageTypesWithoutProduct() {
        return em.createQuery("from UsageType u where not exists (from Product p where p.usageType = u)",
                UsageType.class).getResultList();
    }
}
