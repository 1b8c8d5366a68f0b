/*
 * Base DAO that each subclass binds to its entity class, for lookups by id and by a single field.
 */
package com.vmops.persistence;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public abstract class GenericDAO<T> {

    @PersistenceContext
    private EntityManager em;

    private final Class<T> type;

    protected GenericDAO(Class<T> type) {
        this.type = type;
    }

    public T find(Long id) {
        return em.find(type, id);
    }

    protected T findBy(String field, Object value) {
        // The field must name an attribute of T; getSingleResult throws unless exactly one row
        // matches the bound value.
        return em.createQuery("from " + type.getSimpleName() + " where " + field + " = :value", type)
                .setParameter("value", value).getSingleResult();
    }
}
