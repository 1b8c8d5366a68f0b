/*
 * Writes a warning for each authentication failure event Spring Security publishes, whatever its
 * subclass.
 */
package com.vmops.web.listeners;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationListener;
import org.springframework.security.authentication.event.AbstractAuthenticationFailureEvent;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.WebAuthenticationDetails;
import org.springframework.stereotype.Component;

/** Logs each failed sign-in with the name it was tried for and where it came from. */
@Component
public class AuthenticationFailedListener implements ApplicationListener<AbstractAuthenticationFailureEvent> {

    private static final Log log = LogFactory.getLog(AuthenticationFailedListener.class);

    @Override
    public void onApplicationEvent(AbstractAuthenticationFailureEvent event) {
        Authentication authentication = event.getAuthentication();
        // The details must be WebAuthenticationDetails, as they are for form sign-ins over HTTP;
        // any other kind makes the cast throw ClassCastException and nothing is logged. The name
        // is the one entered, which may match no user.
        log.warn("Failed sign-in as " + authentication.getName() + " from "
                + ((WebAuthenticationDetails) authentication.getDetails()).getRemoteAddress());
    }
}
