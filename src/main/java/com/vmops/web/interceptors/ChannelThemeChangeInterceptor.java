/*
 * Before a handler runs, works out the channel FQDN prefix and hands it to the request's theme
 * resolver, which must be a PortalThemeResolver or the cast throws.
 */
package com.vmops.web.interceptors;

import com.vmops.model.User;
import com.vmops.portal.config.Configuration;
import com.vmops.web.controllers.AbstractAuthenticatedController;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.support.RequestContextUtils;

/** Stores the request's channel: the signed-in user's tenant's, else the host's part before the public host. */
@Component
public class ChannelThemeChangeInterceptor implements HandlerInterceptor {

    @Autowired
    private Configuration config;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
            throws ServletException {
        String fqdn = null;
        // Annotated controllers arrive wrapped in HandlerMethod; its bean is the controller
        // instance checked below.
        Object controller = handler instanceof HandlerMethod ? ((HandlerMethod) handler).getBean() : handler;
        User user = controller instanceof AbstractAuthenticatedController
                ? ((AbstractAuthenticatedController) controller).getCurrentUser() : null;
        if (user != null) {
            fqdn = user.getTenant().getChannel().getFqdnPrefix();
        } else {
            String host = request.getServerName();
            int index = host.indexOf(config.getPublicHost());
            // Index 0, where the host starts with the public host, or -1, where it is not found,
            // leaves fqdn null, and null is still passed on.
            if (index > 0) {
                fqdn = host.substring(0, index - 1);
                if (fqdn.startsWith("www.")) {
                    fqdn = fqdn.substring(4);
                }
            }
        }
        ((PortalThemeResolver) RequestContextUtils.getThemeResolver(request)).setChannelFqdn(request, response, fqdn);
        // Always lets the request proceed.
        return true;
    }
}
