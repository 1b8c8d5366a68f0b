/*
 * At start, after injecting its fields from the Spring root context, finds usage types that lack a
 * product and creates one per type, named after it and credited to the user with id 1.
 */
package com.vmops.web.listeners;

import com.vmops.internal.service.UsageService;
import com.vmops.model.Product;
import com.vmops.model.UsageType;
import com.vmops.model.User;
import com.vmops.portal.config.Configuration;
import com.vmops.service.ProductService;
import com.vmops.service.UserService;

import java.util.List;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.support.WebApplicationContextUtils;

/** Upgrades the catalog at start: each usage type with no product gets one, created by the root user. */
public class ProductUpgradeListener implements ServletContextListener {

    private static final Log log = LogFactory.getLog(ProductUpgradeListener.class);

    @Autowired
    private UserService userService;

    @Autowired
    private UsageService usageService;

    @Autowired
    private Configuration config;

    @Autowired
    private ProductService productService;

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        WebApplicationContextUtils.getRequiredWebApplicationContext(sce.getServletContext())
                .getAutowireCapableBeanFactory().autowireBean(this);
        // Null when no user has id 1, and the products then get a null creator.
        User root = userService.getRootUser();
        List<UsageType> usageTypes = usageService.getUsageTypesWithoutProduct();
        for (UsageType usageType : usageTypes) {
            // Each save runs in its own ProductService transaction, so a failure midway keeps the
            // products already made, and the next start creates only those still missing.
            productService.createProduct(new Product(usageType.getName(), usageType, root));
        }
        log.info("Product upgrade: created " + usageTypes.size() + " products for usage types without one");
    }
}
