/*
 * Container listener that, when its config bean allows, walks the web app's resources under a
 * folder and registers each JSP as a servlet loaded at start, so the container compiles them
 * before the first request.
 */
package com.vmops.web.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.support.WebApplicationContextUtils;

/** When enabled, has the container compile every JSP under the configured folder at start. */
public class JspPrecompileListener implements ServletContextListener {

    private static final Log log = LogFactory.getLog(JspPrecompileListener.class);

    @Autowired
    private JspPrecompileConfig jspPrecompilerConfig;

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        ServletContext context = sce.getServletContext();
        // The container, not Spring, creates this listener, so its fields are injected here; the
        // root web application context must already exist, or this throws IllegalStateException.
        WebApplicationContextUtils.getRequiredWebApplicationContext(context).getAutowireCapableBeanFactory()
                .autowireBean(this);
        if (!jspPrecompilerConfig.isEnabled()) {
            log.info("JSP precompile: disabled");
            return;
        }
        List<String> jsps = new ArrayList<>();
        findJsps(context, jspPrecompilerConfig.getJspFolder(), jsps);
        for (String jsp : jsps) {
            // The JSP path serves as both the servlet name and the file; load-on-startup 1 makes
            // the container load it at start.
            context.addJspFile(jsp, jsp).setLoadOnStartup(1);
        }
        log.info("JSP precompile: " + jsps.size() + " JSPs under " + jspPrecompilerConfig.getJspFolder()
                + " compiled at start");
    }

    private void findJsps(ServletContext context, String folder, List<String> jsps) {
        // Entries ending in '/' are subfolders and are searched recursively; a missing folder
        // gives null and adds nothing. E.g. '/a/' listing '/a/x.jsp' and '/a/b/', which holds
        // '/a/b/y.jsp', yields both JSP paths.
        Set<String> paths = context.getResourcePaths(folder);
        if (paths != null) {
            for (String path : paths) {
                if (path.endsWith("/")) {
                    findJsps(context, path, jsps);
                } else if (path.endsWith(".jsp")) {
                    jsps.add(path);
                }
            }
        }
    }
}
