package com.citrix.cpbm.platform.spi;

import com.citrix.cpbm.platform.admin.service.utils.ServiceInstanceConfiguration;

/** A plug-in, made for the portal by others, for one cloud service instance. */
public interface CloudConnector {

    /**
     * The portal calls this once per connector at start, before other calls are made on the
     * connector.
     */
    void setServiceInstanceConfiguration(ServiceInstanceConfiguration configuration);

    String getServiceInstanceUUID();

    boolean getStatus();

    AccountLifecycleHandler getAccountLifecycleHandler();

    UserLifecycleHandler getUserLifecycleHandler();
}
