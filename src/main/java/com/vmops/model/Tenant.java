/*
 * Persisted tenant account holding its owner, type, embedded address, currency and channel; only
 * id, owner and channel have accessors.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Tenant {

    /**
     * Null until the tenant is persisted, then generated.
     */
    @Id
    @GeneratedValue
    private Long id;

    private String name;

    @ManyToOne
    private AccountType accountType;

    /**
     * One side of a two-way link that User.tenant points back along; TenantService sets both sides
     * before persisting.
     */
    @ManyToOne
    private User owner;

    private Address address;

    private boolean active;

    @ManyToOne
    private CurrencyValue currency;

    @ManyToOne
    private Channel channel;

    protected Tenant() {
    }

    public Tenant(String name, AccountType accountType, User owner, Address address, boolean active,
            CurrencyValue currency, Channel channel) {
        this.name = name;
        this.accountType = accountType;
        this.owner = owner;
        this.address = address;
        this.active = active;
        this.currency = currency;
        this.channel = channel;
    }

    public Long getId() {
        return id;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * The caller resolves the channel; TenantService sets it from ChannelDAO before persisting.
     */
    public void setChannel(Channel channel) {
        this.channel = channel;
    }
}
