package com.vmops.web.listeners;

/** Whether the JSPs under a folder of the web app are compiled at start. */
public class JspPrecompileConfig {

    private final boolean enabled;

    private final String jspFolder;

    /**
     * jspFolder is a path inside the web app, as ServletContext.getResourcePaths takes it.
     */
    public JspPrecompileConfig(boolean enabled, String jspFolder) {
        this.enabled = enabled;
        this.jspFolder = jspFolder;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getJspFolder() {
        return jspFolder;
    }
}
