package com.citrix.cpbm.platform.spi;

import com.vmops.model.Tenant;
import com.vmops.model.TenantHandle;

import java.util.Map;

public interface AccountLifecycleHandler {

    /** The tenant's handle in the connector's service instance, or null when it has none. */
    TenantHandle getTenantHandle(Tenant tenant);

    /**
     * Controls are keyed and valued by plain strings.
     */
    void setControls(Tenant tenant, Map<String, String> controls);

    void update(Tenant tenant);
}
