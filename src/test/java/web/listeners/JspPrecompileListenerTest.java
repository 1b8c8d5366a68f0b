/*
 * Runs the JSP precompile listener's startup hook against mocks. The servlet context event yields
 * a servlet context whose root web application context attribute is a mocked
 * WebApplicationContext. That context's bean factory accepts one autowireBean call. The config is
 * a mock set into the listener's private field by reflection, and the test passes if
 * contextInitialized returns without throwing.
 */
package web.listeners;

import com.vmops.web.listeners.JspPrecompileConfig;
import com.vmops.web.listeners.JspPrecompileListener;

import java.lang.reflect.Field;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.easymock.EasyMock;
import org.junit.Test;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.util.ReflectionUtils;
import org.springframework.web.context.WebApplicationContext;

import web.WebCoreTestsBase;

public class JspPrecompileListenerTest extends WebCoreTestsBase {

    private ServletContextEvent sce;

    private JspPrecompileConfig jspPrecompilerConfig;

    @Override
    public void prepareMock() {
        jspPrecompilerConfig = EasyMock.createMock(JspPrecompileConfig.class);
        sce = EasyMock.createMock(ServletContextEvent.class);
        ServletContext sc = EasyMock.createMock(ServletContext.class);
        WebApplicationContext webAppCtxt = EasyMock.createMock(WebApplicationContext.class);
        AutowireCapableBeanFactory beanFactory = EasyMock.createMock(AutowireCapableBeanFactory.class);
        // Recorded without a count, so in replay the factory accepts at most one autowireBean call
        // and a second one fails the test.
        beanFactory.autowireBean(EasyMock.anyObject());
        EasyMock.expect(webAppCtxt.getAutowireCapableBeanFactory()).andReturn(beanFactory).anyTimes();
        // Only this key is answered, so a servlet context lookup by any other attribute name fails
        // as an unexpected call.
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
        JspPrecompileListener listener = new JspPrecompileListener();
        // The name must match the listener's private field exactly, because findField returns null
        // on a miss.
        Field jspPreCompileConfigField = ReflectionUtils.findField(JspPrecompileListener.class,
                "jspPrecompilerConfig");
        jspPreCompileConfigField.setAccessible(true);
        jspPreCompileConfigField.set(listener, jspPrecompilerConfig);
        listener.contextInitialized(sce);
    }
}
