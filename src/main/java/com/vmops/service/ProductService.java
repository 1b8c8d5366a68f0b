/*
 * Saves new products, each call in a transaction of its own.
 */
package com.vmops.service;

import com.vmops.model.Product;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ProductService {

    @PersistenceContext
    private EntityManager em;

    public void createProduct(Product product) {
        // Uses persist rather than merge, so the product must be new, with its id still unset.
        em.persist(product);
    }
}
