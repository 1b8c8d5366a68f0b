/*
 * Runs UpgradeAclPermissionPortalListener's startup hook with mocked servlet plumbing instead of a
 * container. prepareMock builds the event, whose servlet context returns a root web application
 * context holding an inert bean factory. testListener injects the user, privilege and
 * configuration services into the listener by reflection and then fires contextInitialized.
 * Success means only that no exception escapes.
 */
package web.listeners;

import com.vmops.internal.service.PrivilegeService;
import com.vmops.portal.config.Configuration;
import com.vmops.service.UserService;
import com.vmops.web.listeners.UpgradeAclPermissionPortalListener;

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

public class UpgradeAclPermissionPortalListenerTest extends WebCoreTestsBase {

	/**
	 * Set only by prepareMock, and null until that method has run.
	 */
	private ServletContextEvent sce;
	@Autowired
	private PrivilegeService privilegeService;
	
	@Autowired 
	private UserService userService;
	
	@Autowired
	private Configuration config;
	
    public void prepareMock() {
        sce = EasyMock.createMock(ServletContextEvent.class);
        ServletContext sc = EasyMock.createMock(ServletContext.class);
        WebApplicationContext webAppCtxt = EasyMock.createMock(WebApplicationContext.class);
        AutowireCapableBeanFactory beanFactory = EasyMock.createMock(AutowireCapableBeanFactory.class);
        // This expects exactly one autowireBean call matching any bean; a second call would fail,
        // since no anyTimes is attached.
        beanFactory.autowireBean(EasyMock.anyObject());
        EasyMock.expect(webAppCtxt.getAutowireCapableBeanFactory()).andReturn(beanFactory).anyTimes();
        // Only the root web application context key is stubbed; asking for any other attribute is
        // an unexpected call and throws AssertionError.
        EasyMock.expect(sc.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE)).andReturn(webAppCtxt).anyTimes();
        EasyMock.expect(sce.getServletContext()).andReturn(sc).anyTimes();
        
        EasyMock.replay(sce);
        EasyMock.replay(sc);
        EasyMock.replay(webAppCtxt);
        EasyMock.replay(beanFactory);
	}
	
    @Test
    public void testListener() throws Exception {
		UpgradeAclPermissionPortalListener listener = new UpgradeAclPermissionPortalListener();
		// Reflection bypasses private access, so the field names must match the listener's
		// exactly.
		Field userServiceField = ReflectionUtils.findField(UpgradeAclPermissionPortalListener.class, "userService");
		userServiceField.setAccessible(true);
		userServiceField.set(listener, userService);
		
		Field privilegeServiceField = ReflectionUtils.findField(UpgradeAclPermissionPortalListener.class, "privilegeService");
		privilegeServiceField.setAccessible(true);
		privilegeServiceField.set(listener, privilegeService);
		
		Field configField = ReflectionUtils.findField(UpgradeAclPermissionPortalListener.class, "config");
		configField.setAccessible(true);
		configField.set(listener, config);
        // Called with the mocked event; any exception fails the test through the throws clause.
        listener.contextInitialized(sce);
    }
}
