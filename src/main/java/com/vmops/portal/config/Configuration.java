package com.vmops.portal.config;

import com.vmops.service.ConfigurationService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/** The portal's settings, read at each call so that an update is seen at once. */
@Component
public class Configuration {

    /**
     * Each constant is a setting name with its dots written as underscores.
     */
    public enum Names {
        com_citrix_cpbm_portal_settings_public_host
    }

    @Autowired
    private ConfigurationService configurationService;

    /**
     * Read from the database on every call, so an update through ConfigurationService shows at
     * once.
     */
    public String getPublicHost() {
        return configurationService.locateConfigurationByName(Names.com_citrix_cpbm_portal_settings_public_host)
                .getValue();
    }
}
