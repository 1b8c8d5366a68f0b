/*
 * Persisted catalog product tied to a usage type and to the user who created it.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Product {

    @Id
    @GeneratedValue
    private Long id;

    private String name;

    @ManyToOne
    private UsageType usageType;

    @ManyToOne
    private User createdBy;

    /**
     * For JPA; code builds products through the three-argument constructor.
     */
    protected Product() {
    }

    public Product(String name, UsageType usageType, User createdBy) {
        this.name = name;
        this.usageType = usageType;
        this.createdBy = createdBy;
    }
}
