/*
 * Checks that the failed-login listener handles an event built entirely from mocks. The event
 * gives a mocked exception and an authentication whose name and remote address are fixed strings.
 * The test has no assertion, so it passes when onApplicationEvent returns without throwing.
 */
package web.listeners;

import com.vmops.web.listeners.AuthenticationFailedListener;

import org.easymock.EasyMock;
import org.junit.Test;
import org.springframework.security.authentication.event.AbstractAuthenticationFailureEvent;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.WebAuthenticationDetails;

import web.WebCoreTestsBase;

public class AuthenticationFailedListenerTest extends WebCoreTestsBase {

    private AbstractAuthenticationFailureEvent event;

    @Override
    public void prepareMock() {
        // Every mock is replayed with only these calls recorded, so any other call the listener
        // makes on them fails the test.
        event = EasyMock.createMock(AbstractAuthenticationFailureEvent.class);
        AuthenticationException excp = EasyMock.createMock(AuthenticationException.class);
        Authentication auth = EasyMock.createMock(Authentication.class);
        WebAuthenticationDetails details = EasyMock.createMock(WebAuthenticationDetails.class);
        EasyMock.expect(event.getAuthentication()).andReturn(auth).anyTimes();
        EasyMock.expect(event.getException()).andReturn(excp).anyTimes();
        EasyMock.expect(auth.getName()).andReturn("AAAA").anyTimes();
        EasyMock.expect(auth.getDetails()).andReturn(details).anyTimes();
        EasyMock.expect(details.getRemoteAddress()).andReturn("AAAA").anyTimes();
        EasyMock.replay(event);
        EasyMock.replay(auth);
        EasyMock.replay(details);
        EasyMock.replay(excp);
    }

    @Test
    public void testListener() throws Exception {
        // Built with new, so Spring injects nothing into this listener.
        AuthenticationFailedListener listener= new AuthenticationFailedListener();
        listener.onApplicationEvent(event);
    }
}
