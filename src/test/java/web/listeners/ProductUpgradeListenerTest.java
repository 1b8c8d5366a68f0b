/*
 * Runs ProductUpgradeListener's startup hook outside a servlet container. prepareMock chains
 * EasyMock doubles (event, servlet context, root web application context, bean factory) so the
 * listener can reach a Spring context. testListener puts the test's autowired services into the
 * listener's private fields by reflection, then calls contextInitialized with that event. The test
 * has no assertions, so it passes whenever the call does not throw.
 */
package web.listeners;

import com.vmops.internal.service.UsageService;
import com.vmops.portal.config.Configuration;
import com.vmops.service.ProductService;
import com.vmops.service.UserService;
import com.vmops.web.listeners.ProductUpgradeListener;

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

public class ProductUpgradeListenerTest extends WebCoreTestsBase {

	/**
	 * Built by prepareMock, which must run before testListener reads this field.
	 */
	private ServletContextEvent sce;
	@Autowired
	private UserService userService;
	
	@Autowired 
	private Configuration config;
	
	@Autowired
	private UsageService usageService;
	
	@Autowired
	private ProductService productService;
	
    public void prepareMock() {
        sce = EasyMock.createMock(ServletContextEvent.class);
        ServletContext sc = EasyMock.createMock(ServletContext.class);
        WebApplicationContext webAppCtxt = EasyMock.createMock(WebApplicationContext.class);
        AutowireCapableBeanFactory beanFactory = EasyMock.createMock(AutowireCapableBeanFactory.class);
        // Recording this void call expects one autowireBean call with any argument, so the
        // listener's self-autowiring does nothing and the services set by reflection are kept.
        beanFactory.autowireBean(EasyMock.anyObject());
        // anyTimes allows repeated lookups, where a default expectation allows only one call.
        EasyMock.expect(webAppCtxt.getAutowireCapableBeanFactory()).andReturn(beanFactory).anyTimes();
        EasyMock.expect(sc.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE)).andReturn(webAppCtxt).anyTimes();
        EasyMock.expect(sce.getServletContext()).andReturn(sc).anyTimes();
        
        // Replay moves each mock from recording to answering; until then, calls on it just return
        // defaults.
        EasyMock.replay(sce);
        EasyMock.replay(sc);
        EasyMock.replay(webAppCtxt);
        EasyMock.replay(beanFactory);
	}
	
    @Test
    public void testListener() throws Exception {
		ProductUpgradeListener listener = new ProductUpgradeListener();
		// findField searches superclasses too; if the name does not match, it returns null and
		// setAccessible throws NullPointerException.
		Field userServiceField = ReflectionUtils.findField(ProductUpgradeListener.class, "userService");
		userServiceField.setAccessible(true);
		userServiceField.set(listener, userService);
		
		Field usageServiceField = ReflectionUtils.findField(ProductUpgradeListener.class, "usageService");
		usageServiceField.setAccessible(true);
		usageServiceField.set(listener, usageService);
		
		Field configField = ReflectionUtils.findField(ProductUpgradeListener.class, "config");
		configField.setAccessible(true);
		configField.set(listener, config);
		
		Field productServiceField = ReflectionUtils.findField(ProductUpgradeListener.class, "productService");
		productServiceField.setAccessible(true);
		productServiceField.set(listener, productService);
		
        listener.contextInitialized(sce);
    }
}
