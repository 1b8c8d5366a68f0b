/*
 * Loads users; the root user is the row with id 1.
 */
package com.vmops.service;

import com.vmops.model.User;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserService {

    @PersistenceContext
    private EntityManager em;

    /**
     * Null when no user has id 1.
     */
    public User getRootUser() {
        return em.find(User.class, 1L);
    }
}
