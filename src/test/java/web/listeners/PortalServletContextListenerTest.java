/*
 * Runs the portal servlet context listener's startup hook with mocked servlet plumbing but real
 * services. The event, servlet context, web application context and bean factory are mocks chained
 * the same way as for the JSP precompile listener. The test then copies the context's UserService,
 * ConnectorManagementService and Configuration beans into the listener's private fields by
 * reflection. It has no assertion and passes if contextInitialized returns without throwing.
 */
package web.listeners;

import com.citrix.cpbm.platform.admin.service.ConnectorManagementService;
import com.vmops.portal.config.Configuration;
import com.vmops.service.UserService;
import com.vmops.web.listeners.PortalServletContextListener;

import java.lang.reflect.Field;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.easymock.EasyMock;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.util.ReflectionUtils;
import org.springframework.web.context.WebApplicationContext;

import web.WebCoreTestsBase;

public class PortalServletContextListenerTest extends WebCoreTestsBase {

    private ServletContextEvent sce;

    @Autowired
    private ConnectorManagementService connectorService;

    @Autowired
    private UserService userService;
    
    @Autowired
    private Configuration config;

    @Override
    public void prepareMock() {
        sce = EasyMock.createMock(ServletContextEvent.class);
        ServletContext sc = EasyMock.createMock(ServletContext.class);
        WebApplicationContext webAppCtxt = EasyMock.createMock(WebApplicationContext.class);
        AutowireCapableBeanFactory beanFactory = EasyMock.createMock(AutowireCapableBeanFactory.class);
        // Recorded without a count, so the bean factory accepts at most one autowireBean call in
        // replay.
        beanFactory.autowireBean(EasyMock.anyObject());
        EasyMock.expect(webAppCtxt.getAutowireCapableBeanFactory()).andReturn(beanFactory).anyTimes();
        EasyMock.expect(sc.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE)).andReturn(
                webAppCtxt).anyTimes();
        EasyMock.expect(sce.getServletContext()).andReturn(sc).anyTimes();
        EasyMock.replay(sce);
        EasyMock.replay(sc);
        EasyMock.replay(webAppCtxt);
        EasyMock.replay(beanFactory);
    }

    @Test
    public void testListener() throws Exception {
        PortalServletContextListener listener= new PortalServletContextListener();
        // Each findField name must match a private field in the listener, because a miss returns
        // null and setAccessible then throws NullPointerException.
        Field userServiceField = ReflectionUtils.findField(PortalServletContextListener.class, "userService");
        userServiceField.setAccessible(true);
        userServiceField.set(listener, userService);
        Field connectorServiceField = ReflectionUtils.findField(PortalServletContextListener.class,
                "connectorService");
        connectorServiceField.setAccessible(true);
        connectorServiceField.set(listener, connectorService);
        Field configField = ReflectionUtils.findField(PortalServletContextListener.class, "config");
        configField.setAccessible(true);
        configField.set(listener, config);

        // The three injected values are the test context's own beans, so whatever startup work the
        // listener does through them runs against the test setup rather than a mock.
        listener.contextInitialized(sce);
    }
}
