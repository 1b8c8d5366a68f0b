/*
 * At start, after injecting its fields from the Spring root context, has PrivilegeService add
 * every missing owner permission in one transaction, then logs the count.
 */
package com.vmops.web.listeners;

import com.vmops.internal.service.PrivilegeService;
import com.vmops.portal.config.Configuration;
import com.vmops.service.UserService;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.support.WebApplicationContextUtils;

/** Upgrades the ACLs at start: each tenant's owner gets the owner permission on it where it is missing. */
public class UpgradeAclPermissionPortalListener implements ServletContextListener {

    private static final Log log = LogFactory.getLog(UpgradeAclPermissionPortalListener.class);

    @Autowired
    private PrivilegeService privilegeService;

    @Autowired
    private UserService userService;

    @Autowired
    private Configuration config;

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        // The fields are null until this runs, and it needs the root web application context to be
        // up already.
        WebApplicationContextUtils.getRequiredWebApplicationContext(sce.getServletContext())
                .getAutowireCapableBeanFactory().autowireBean(this);
        // A later start grants 0 unless owners have changed or rows have been removed in the
        // meantime.
        log.info("ACL permission upgrade: granted " + privilegeService.grantMissingOwnerPermissions()
                + " owner permissions");
    }
}
