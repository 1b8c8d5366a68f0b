/*
 * Writes and counts per-user event rows through JPA, with each public method running in a
 * transaction.
 */
package com.vmops.internal.service;

import com.vmops.model.Event;
import com.vmops.model.User;

import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class EventService {

    @PersistenceContext
    private EntityManager em;

    public void createEvent(User user, String description) {
        em.persist(new Event(user, description));
    }

    /** The user's events since the date given, or all of them when it is null. */
    public Long getEventsCount(User user, Date since) {
        // The date clause is added only when since is given, so one query serves both cases; with
        // no matching rows the count is 0.
        TypedQuery<Long> query = em.createQuery("select count(e) from Event e where e.user = :user"
                + (since == null ? "" : " and e.createdDate >= :since"), Long.class).setParameter("user", user);
        // JPA throws IllegalArgumentException when binding a parameter the query text lacks, so
        // this repeats the test used to build the text.
        if (since != null) {
            query.setParameter("since", since);
        }
        return query.getSingleResult();
    }
}
