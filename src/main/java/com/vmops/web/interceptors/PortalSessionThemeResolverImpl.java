package com.vmops.web.interceptors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.theme.SessionThemeResolver;
import org.springframework.web.util.WebUtils;

/** Keeps the theme and the channel FQDN in the session; a null FQDN opens no session. */
public class PortalSessionThemeResolverImpl extends SessionThemeResolver implements PortalThemeResolver {

    /**
     * The key is prefixed with the class name so that it does not clash with other session
     * attributes.
     */
    public static final String FQDN_NAME = "PortalSessionThemeResolverImpl.FQDN_NAME";

    @Override
    public String getChannelFqdn(HttpServletRequest request) {
        // Null when there is no session or nothing was stored.
        return (String) WebUtils.getSessionAttribute(request, FQDN_NAME);
    }

    @Override
    public void setChannelFqdn(HttpServletRequest request, HttpServletResponse response, String fqdn) {
        // A null FQDN removes the attribute from an existing session and creates no session.
        WebUtils.setSessionAttribute(request, FQDN_NAME, fqdn);
    }
}
