/*
 * Checks that a successful login records at least one new event for the user. The mocked event's
 * principal is the root user. The test injects the context's EventService into the listener's
 * private field by reflection, then compares that user's event count before and after
 * onApplicationEvent.
 */
package web.listeners;

import com.vmops.internal.service.EventService;
import com.vmops.model.User;
import com.vmops.service.UserService;
import com.vmops.web.listeners.AuthenticationSuccessListener;

import java.lang.reflect.Field;

import org.easymock.EasyMock;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.event.AuthenticationSuccessEvent;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.WebAuthenticationDetails;
import org.springframework.util.ReflectionUtils;

import web.WebCoreTestsBase;

public class AuthenticationSuccessListenerTest extends WebCoreTestsBase {

    private AuthenticationSuccessEvent event;

    @Autowired
    private EventService eventService;

    @Autowired
    private UserService userService;

    private User user;

    @Override
    public void prepareMock() {
        user = getRootUser();
        event = EasyMock.createMock(AuthenticationSuccessEvent.class);
        Authentication auth = EasyMock.createMock(Authentication.class);
        WebAuthenticationDetails details = EasyMock.createMock(WebAuthenticationDetails.class);
        EasyMock.expect(event.getAuthentication()).andReturn(auth).anyTimes();
        EasyMock.expect(auth.getPrincipal()).andReturn(user).anyTimes();
        EasyMock.expect(auth.getDetails()).andReturn(details).anyTimes();
        EasyMock.expect(details.getRemoteAddress()).andReturn("AAAA").anyTimes();
        EasyMock.replay(event);
        EasyMock.replay(auth);
        EasyMock.replay(details);
    }

    @Test
    public void testListener() throws Exception {
        Long countEventB4 = eventService.getEventsCount(user, null);
        AuthenticationSuccessListener listener = new AuthenticationSuccessListener();
        // findField looks the private field up by name and returns null when it is missing, so
        // renaming the field makes setAccessible below throw NullPointerException.
        Field eventServiceField = ReflectionUtils.findField(AuthenticationSuccessListener.class, "eventService");
        eventServiceField.setAccessible(true);
        eventServiceField.set(listener, eventService);
        listener.onApplicationEvent(event);
        Long countEventAfter = eventService.getEventsCount(user, null);
        // A strict less-than only requires growth, so the check holds however many events the
        // listener adds, as long as it adds one.
        Assert.assertTrue(countEventB4 < countEventAfter);
    }
}
