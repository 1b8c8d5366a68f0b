/*
 * Tests how the channel theme interceptor's preHandle derives a channel name from the request host
 * and makes it readable through a session-based theme resolver. prepareMock creates fresh request,
 * response and session mocks, and the request hands out a real PortalSessionThemeResolverImpl.
 * Each test records its own host name and session behaviour, replays the mocks, calls preHandle on
 * the injected interceptor, and reads the channel back through the resolver. Two tests change the
 * stored public host setting and put it back before asserting, and the authenticated case first
 * creates a tenant and signs its owner in.
 */
package core;

import com.citrix.cpbm.platform.admin.service.utils.ServiceInstanceConfiguration;
import com.citrix.cpbm.platform.spi.AccountLifecycleHandler;
import com.citrix.cpbm.platform.spi.CloudConnector;
import com.citrix.cpbm.platform.spi.UserLifecycleHandler;
import com.vmops.model.Channel;
import com.vmops.model.Tenant;
import com.vmops.model.TenantHandle;
import com.vmops.model.User;
import com.vmops.portal.config.Configuration;
import com.vmops.service.ConfigurationService;
import com.vmops.web.interceptors.ChannelThemeChangeInterceptor;
import com.vmops.web.interceptors.PortalSessionThemeResolverImpl;
import com.vmops.web.interceptors.PortalThemeResolver;

import common.MockCloudInstance;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.easymock.EasyMock;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.servlet.DispatcherServlet;

import web.WebCoreTestsBase;

public class ChannelThemeChangeInterceptorTest extends WebCoreTestsBase {

    private HttpServletRequest  httpServletRequest;

    private HttpServletResponse httpServletResponse;

    private HttpSession         httpSession;

    private PortalThemeResolver themeResolver;

    @Autowired
    private ConfigurationService configurationService;
    
    @Autowired
    private Configuration configuration;

    @Autowired
    private ChannelThemeChangeInterceptor channelThemeChangeInterceptor;
    
    @Autowired
    private TestAuthenticatedController testAuthenticatedController;
    
    /**
     * Service instance UUID handed to prepareAccountLifeCycleHandlerMock in createMocks.
     */
    private final String defaultServiceInstanceUuid = "003fa8ee-fba3-467f-a517-fd806dae8a80";

    /**
     * Session keys stubbed in createHttpMocks: the first returns chn1 and the deleted one returns
     * null. Because the session is a default EasyMock mock, a getAttribute call with any other key
     * fails the test.
     */
    private static final String CHANNEL_FQDN_NAME = "PortalSessionThemeResolverImpl.FQDN_NAME";

    private static final String DELETED_CHANNEL_FQDN_NAME =
                                                            "PortalSessionThemeResolverImpl.DELETED_FQDN_NAME";

    /**
     * Creates fresh mocks and a real resolver. The test methods record further expectations on
     * these same objects and never create them, so this must have run first.
     */
    public void prepareMock() {
        httpServletRequest = EasyMock.createMock(HttpServletRequest.class);
        httpServletResponse = EasyMock.createMock(HttpServletResponse.class);
        httpSession = EasyMock.createMock(HttpSession.class);
        themeResolver = new PortalSessionThemeResolverImpl();

        // Recorded before any test adds its own expectations, since the request is replayed only
        // later. anyTimes lets the interceptor and the assertions look up the resolver as often as
        // they need.
        EasyMock.expect(
                        httpServletRequest.getAttribute(DispatcherServlet.THEME_RESOLVER_ATTRIBUTE))
                        .andReturn(themeResolver).anyTimes();
    }

    @Test
    public void testEmptyFqdn() {
        EasyMock.expect(httpServletRequest.getServerName()).andReturn("citrix.cpbm").anyTimes();
        EasyMock.expect(httpServletRequest.getSession()).andReturn(httpSession).anyTimes();
        // Unlike createHttpMocks, there is no existing session here and no session getAttribute is
        // stubbed. The null assertion below rests on this difference.
        EasyMock.expect(httpServletRequest.getSession(false)).andReturn(null).anyTimes();
        EasyMock.expect(httpServletRequest.getParameter("previewchannelcode")).andReturn(null).anyTimes();
        // With no anyTimes the setAttribute call is expected once, so a second session write in
        // preHandle fails as an unexpected call.
        httpSession.setAttribute(EasyMock.anyObject(String.class), EasyMock.anyObject());
        EasyMock.expectLastCall();
        EasyMock.replay(httpServletRequest, httpSession);

        try {
            channelThemeChangeInterceptor.preHandle(httpServletRequest, httpServletResponse,
                                                    new Long(1));
        } catch (ServletException e) {
            e.printStackTrace();
            Assert.fail();
        }
        Assert.assertNull(themeResolver.getChannelFqdn(httpServletRequest));
    }

    @Test
    public void testFqdn() {
        // Read from the injected field before the local variable of the same name shadows it for
        // the rest of the method.
        String originalhost=configuration.getPublicHost();
        com.vmops.model.Configuration configuration=configurationService.locateConfigurationByName(Configuration.Names.com_citrix_cpbm_portal_settings_public_host);
        // Sets the persisted public host so the request host below is the prefix chn1, a dot, and
        // this host.
        configuration.setValue("citrix.cpbm");
        configurationService.update(configuration);
        // Recorded before createHttpMocks, because createHttpMocks replays the request and no
        // expectation can be added after that.
        EasyMock.expect(httpServletRequest.getServerName()).andReturn("chn1.citrix.cpbm").anyTimes();
        createHttpMocks();
        try {
            channelThemeChangeInterceptor.preHandle(httpServletRequest, httpServletResponse,
                                                    new Long(1));
        } catch (ServletException e) {
            e.printStackTrace();
            Assert.fail();
        }
        // Restored before the asserts so a failed assertion does not leave the changed host behind
        // for later tests.
        configuration.setValue(originalhost);
        configurationService.update(configuration);
        Assert.assertNotNull(themeResolver.getChannelFqdn(httpServletRequest));
        Assert.assertEquals("chn1", themeResolver.getChannelFqdn(httpServletRequest));
    }
    
    @Test
    public void testFqdnWithWWW() {
        String originalhost=configuration.getPublicHost();
        com.vmops.model.Configuration configuration=configurationService.locateConfigurationByName(Configuration.Names.com_citrix_cpbm_portal_settings_public_host);
        configuration.setValue("citrix.cpbm");
        configurationService.update(configuration);
        EasyMock.expect(httpServletRequest.getServerName()).andReturn("www.chn1.citrix.cpbm.com").anyTimes();
        createHttpMocks();
        try {
            channelThemeChangeInterceptor.preHandle(httpServletRequest, httpServletResponse,
                                                    new Long(1));
        } catch (ServletException e) {
            e.printStackTrace();
            Assert.fail();
        }
        configuration.setValue(originalhost);
        configurationService.update(configuration);
        Assert.assertNotNull(themeResolver.getChannelFqdn(httpServletRequest));
        Assert.assertEquals("chn1", themeResolver.getChannelFqdn(httpServletRequest));
    }
    
    @Test
    public void testFqdnAuthenticatedController() {
        EasyMock.expect(httpServletRequest.getServerName()).andReturn("chn1.localhost").anyTimes();
        createHttpMocks();
        // Cloud mocks are set up after the HTTP mocks and before the tenant is created, so the
        // lifecycle handlers and connector are already in replay when createAccount runs.
        createMocks();
        Channel defaultChannel = channelDAO.find(15l);
        Tenant tenant =
                        createTenant(accountTypeDAO.getDefaultRegistrationAccountType(),defaultChannel.getParam());
        // Reloaded by id, since createTenant returns the object it built rather than the one the
        // service returned.
        Tenant targetTenant = tenantDAO.find(tenant.getId());
        setUserAsCurrentUserInSecurityContext(targetTenant.getOwner());
        
        try {
            // The handler is a TestAuthenticatedController rather than a Long, so preHandle sees
            // an authenticated controller with the tenant owner as the current user.
            channelThemeChangeInterceptor.preHandle(httpServletRequest, httpServletResponse,
                                                    testAuthenticatedController);
        } catch (ServletException e) {
            e.printStackTrace();
            Assert.fail();
        }
        Assert.assertNotNull(themeResolver.getChannelFqdn(httpServletRequest));
        Assert.assertEquals("chn1", themeResolver.getChannelFqdn(httpServletRequest));
        // Clears the signed-in user so it does not leak into other tests. This line is skipped if
        // an assertion above fails.
        SecurityContextHolder.getContext().setAuthentication(null);
    }
    
    private void createMocks()
    {
    	MockCloudInstance mock = getMockCloudInstance();
        // Base setup runs first, and the extra anyTimes expectations are recorded on the same
        // handler before it is replayed.
        prepareAccountLifeCycleHandlerMock(true,defaultServiceInstanceUuid, TenantHandle.State.ACTIVE);
    	AccountLifecycleHandler handler = mock.getAccountLifecycleHandler();
        handler.setControls(EasyMock.anyObject(Tenant.class), EasyMock.anyObject());
        EasyMock.expectLastCall().anyTimes();
        handler.update(EasyMock.anyObject(Tenant.class));
        EasyMock.expectLastCall().anyTimes();
        EasyMock.replay(handler);
        
        CloudConnector connector = mock.getCloudConnector();
    	prepareConnectorMock(true);
    	connector.setServiceInstanceConfiguration(EasyMock.anyObject(ServiceInstanceConfiguration.class));
        EasyMock.expectLastCall().anyTimes();
        EasyMock.expect(connector.getServiceInstanceUUID()).andReturn("003fa8ee-fba3-467f-a517-ed806dae8a80").anyTimes();
        EasyMock.replay(connector);
        
        UserLifecycleHandler userLifecycleHandler = mock.getUserLifecycleHandler();
        ServiceInstanceConfiguration sic = mock.getSic();
        EasyMock.expect(sic.getInstanceUUID()).andReturn("003fa8ee-fba3-467f-a517-ed806dae8a80").anyTimes();
        userLifecycleHandler.register(EasyMock.anyObject(User.class));
        EasyMock.expectLastCall().anyTimes();
        userLifecycleHandler.setControls(EasyMock.anyObject(User.class), EasyMock.anyObject());
        EasyMock.expectLastCall().anyTimes();
        userLifecycleHandler.disable(EasyMock.anyObject(User.class));
        EasyMock.expectLastCall().anyTimes();
        userLifecycleHandler.enable(EasyMock.anyObject(User.class));
        EasyMock.expectLastCall().anyTimes();
        userLifecycleHandler.lock(EasyMock.anyObject(User.class));
        EasyMock.expectLastCall().anyTimes();
        // Replaying switches these mocks from recording to answering, so every expectation above
        // must come before it.
        EasyMock.replay(sic);
        EasyMock.replay(userLifecycleHandler);
    }

    private void createHttpMocks() {
        EasyMock.expect(httpServletRequest.getSession()).andReturn(httpSession).anyTimes();
        EasyMock.expect(httpServletRequest.getSession(false)).andReturn(httpSession).anyTimes();
        EasyMock.expect(httpServletRequest.getParameter("previewchannelcode")).andReturn(null).anyTimes();
        // Writes and removals are accepted any number of times and never change what getAttribute
        // returns.
        httpSession.setAttribute(EasyMock.anyObject(String.class), EasyMock.anyObject());
        EasyMock.expectLastCall().anyTimes();
        httpSession.removeAttribute(EasyMock.anyObject(String.class));
        EasyMock.expectLastCall().anyTimes();
        EasyMock.expect(httpSession.getAttribute(CHANNEL_FQDN_NAME)).andReturn("chn1").anyTimes();
        EasyMock.expect(httpSession.getAttribute(DELETED_CHANNEL_FQDN_NAME)).andReturn(null).anyTimes();
        EasyMock.replay(httpServletRequest, httpSession);
    }
}
