/*
 * Persists a sign-in event through EventService for each authentication success event Spring
 * Security publishes.
 */
package com.vmops.web.listeners;

import com.vmops.internal.service.EventService;
import com.vmops.model.User;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.security.authentication.event.AuthenticationSuccessEvent;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.WebAuthenticationDetails;
import org.springframework.stereotype.Component;

/** Records each sign-in as an event of the user, with the address it came from. */
@Component
public class AuthenticationSuccessListener implements ApplicationListener<AuthenticationSuccessEvent> {

    @Autowired
    private EventService eventService;

    @Override
    public void onApplicationEvent(AuthenticationSuccessEvent event) {
        Authentication authentication = event.getAuthentication();
        // The principal must be a portal User and the details WebAuthenticationDetails, or the
        // casts throw; the event is stored in EventService's transaction, apart from the sign-in
        // itself.
        eventService.createEvent((User) authentication.getPrincipal(), "Signed in from "
                + ((WebAuthenticationDetails) authentication.getDetails()).getRemoteAddress());
    }
}
