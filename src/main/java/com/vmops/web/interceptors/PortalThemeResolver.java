package com.vmops.web.interceptors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ThemeResolver;

/** Also keeps the FQDN prefix of the request's channel. */
public interface PortalThemeResolver extends ThemeResolver {

    /**
     * Null when no channel FQDN was stored for this session.
     */
    String getChannelFqdn(HttpServletRequest request);

    void setChannelFqdn(HttpServletRequest request, HttpServletResponse response, String fqdn);
}
