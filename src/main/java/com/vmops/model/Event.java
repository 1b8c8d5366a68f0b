/*
 * Persisted record of something a user did, with a description and the time it was created.
 */
package com.vmops.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class Event {

    @Id
    @GeneratedValue
    private Long id;

    @ManyToOne
    private User user;

    private String description;

    /**
     * Set when the object is built; for a loaded row JPA overwrites it with the stored time, which
     * EventService compares against.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date createdDate = new Date();

    protected Event() {
    }

    public Event(User user, String description) {
        this.user = user;
        this.description = description;
    }
}
