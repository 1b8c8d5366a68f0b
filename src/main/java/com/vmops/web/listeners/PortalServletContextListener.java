/*
 * Container-created listener that, at start, pulls its fields from the Spring root context, then
 * configures the cloud connectors and logs how many.
 */
package com.vmops.web.listeners;

import com.citrix.cpbm.platform.admin.service.ConnectorManagementService;
import com.vmops.portal.config.Configuration;
import com.vmops.service.UserService;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.support.WebApplicationContextUtils;

/** Starts the portal: configures each cloud connector for its service instance. */
public class PortalServletContextListener implements ServletContextListener {

    private static final Log log = LogFactory.getLog(PortalServletContextListener.class);

    @Autowired
    private UserService userService;

    @Autowired
    private ConnectorManagementService connectorService;

    @Autowired
    private Configuration config;

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        // Injection must come first, since the fields are null until autowireBean runs; the root
        // context must exist, or this throws IllegalStateException.
        WebApplicationContextUtils.getRequiredWebApplicationContext(sce.getServletContext())
                .getAutowireCapableBeanFactory().autowireBean(this);
        // The count is the number of connector beans, and 0 when there are none.
        log.info("Portal start: configured " + connectorService.configureConnectors() + " cloud connectors");
    }
}
