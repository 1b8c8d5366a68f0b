/*
 * Hands each cloud connector in the application context a configuration built from that
 * connector's own service instance UUID.
 */
package com.citrix.cpbm.platform.admin.service;

import com.citrix.cpbm.platform.admin.service.utils.ServiceInstanceConfiguration;
import com.citrix.cpbm.platform.spi.CloudConnector;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConnectorManagementService {

    /**
     * Optional injection: with no connector beans Spring leaves the empty list in place, so
     * configureConnectors does nothing and returns 0.
     */
    @Autowired(required = false)
    private List<CloudConnector> connectors = Collections.emptyList();

    /** Gives each connector the configuration of its own service instance; returns how many. */
    public int configureConnectors() {
        for (CloudConnector connector : connectors) {
            connector.setServiceInstanceConfiguration(
                    new ServiceInstanceConfiguration(connector.getServiceInstanceUUID()));
        }
        return connectors.size();
    }
}
