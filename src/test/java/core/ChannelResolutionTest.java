/*
 * Checks how ChannelThemeChangeInterceptor stores a channel name in the session under
 * PortalSessionThemeResolverImpl.FQDN_NAME. The name comes from the request host, or from the
 * signed-in user's tenant when the handler is the authenticated controller. handle builds a
 * request for a host, runs preHandle on it and returns it, and channelOf reads the stored
 * attribute from that request.
 */
package core;

import com.vmops.model.Tenant;
import com.vmops.web.interceptors.ChannelThemeChangeInterceptor;
import com.vmops.web.interceptors.PortalSessionThemeResolverImpl;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.util.WebUtils;

import web.WebCoreTestsBase;

public class ChannelResolutionTest extends WebCoreTestsBase {

    @Autowired
    private ChannelThemeChangeInterceptor channelThemeChangeInterceptor;

    @Autowired
    private TestAuthenticatedController testAuthenticatedController;

    /**
     * The theme resolver attribute stands where DispatcherServlet puts it on a real request, so
     * the interceptor sees the same request state.
     */
    private MockHttpServletRequest handle(String host, Object handler) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setServerName(host);
        request.setAttribute(DispatcherServlet.THEME_RESOLVER_ATTRIBUTE, new PortalSessionThemeResolverImpl());
        // Every case also asserts that preHandle returns true, so the interceptor never stops
        // these requests.
        Assert.assertTrue(channelThemeChangeInterceptor.preHandle(request, new MockHttpServletResponse(), handler));
        return request;
    }

    private String channelOf(String host, Object handler) throws Exception {
        // WebUtils.getSessionAttribute returns null when the request has no session, so null here
        // means either no session or no stored channel.
        return (String) WebUtils.getSessionAttribute(handle(host, handler), PortalSessionThemeResolverImpl.FQDN_NAME);
    }

    @After
    public void signOut() {
        // Clears the owner signed in by the tenant test, so later host-only cases run with no
        // user.
        SecurityContextHolder.clearContext();
    }

    @Test
    public void testChannelFromHost() throws Exception {
        Assert.assertEquals("chn1", channelOf("chn1.localhost", this));
        Assert.assertEquals("chn1", channelOf("www.chn1.localhost.com", this));
        // A bare "localhost" or an unrelated host creates no session at all.
        Assert.assertNull(handle("localhost", this).getSession(false));
        Assert.assertNull(handle("example.org", this).getSession(false));
        Assert.assertNull(channelOf("example.org", testAuthenticatedController));
    }

    @Test
    public void testChannelOfSignedInUsersTenant() throws Exception {
        Tenant tenant = createTenant(accountTypeDAO.getDefaultRegistrationAccountType(), "chn1");
        setUserAsCurrentUserInSecurityContext(tenantDAO.find(tenant.getId()).getOwner());
        // The owner's tenant supplies "chn1" for a foreign host, whether the handler is the
        // controller or a HandlerMethod on it. It does not when the handler is another object,
        // such as the tenant itself.
        Assert.assertEquals("chn1", channelOf("example.org", testAuthenticatedController));
        Assert.assertEquals("chn1", channelOf("example.org", new HandlerMethod(testAuthenticatedController, "getCurrentUser")));
        Assert.assertNull(channelOf("example.org", tenant));
    }
}
