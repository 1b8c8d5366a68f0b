/*
 * Immutable holder of the service instance UUID that a connector is configured with, stored as
 * given.
 */
package com.citrix.cpbm.platform.admin.service.utils;

public class ServiceInstanceConfiguration {

    private final String instanceUUID;

    public ServiceInstanceConfiguration(String instanceUUID) {
        this.instanceUUID = instanceUUID;
    }

    public String getInstanceUUID() {
        return instanceUUID;
    }
}
