package com.vmops.model;

/** A tenant's handle in a cloud service instance. */
public class TenantHandle {

    /**
     * The only state a test can give a handle.
     */
    public enum State {
        ACTIVE
    }

    private final String serviceInstanceUuid;

    private final State state;

    public TenantHandle(String serviceInstanceUuid, State state) {
        this.serviceInstanceUuid = serviceInstanceUuid;
        this.state = state;
    }
}
