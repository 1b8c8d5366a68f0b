/*
 * Base for Spring integration tests that share one mocked cloud instance. Each test runs in a
 * rolled-back transaction and starts with the instance's mocks reset to nice; it may then script
 * the connector and account handler through the prepare methods and replay them. The class also
 * supplies DAOs, a random address, the root user and a way to sign a user in.
 */
package common;

import com.citrix.cpbm.platform.spi.AccountLifecycleHandler;
import com.citrix.cpbm.platform.spi.CloudConnector;
import com.vmops.model.Address;
import com.vmops.model.Profile;
import com.vmops.model.Tenant;
import com.vmops.model.TenantHandle;
import com.vmops.model.User;
import com.vmops.persistence.AccountTypeDAO;
import com.vmops.persistence.ChannelDAO;
import com.vmops.persistence.CurrencyValueDAO;
import com.vmops.persistence.TenantDAO;
import com.vmops.service.TenantService;
import com.vmops.service.UserService;

import java.util.Random;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.easymock.EasyMock;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/applicationContext.xml")
@Transactional
public abstract class EasyMockUtils {

    /**
     * Unseeded, so street numbers differ between runs.
     */
    protected Random random = new Random();

    @Autowired
    protected ChannelDAO channelDAO;

    @Autowired
    protected TenantDAO tenantDAO;

    @Autowired
    protected AccountTypeDAO accountTypeDAO;

    @Autowired
    protected CurrencyValueDAO currencyValueDAO;

    @Autowired
    protected TenantService tenantService;

    protected Profile ownerProfile;

    @Autowired
    private UserService userService;

    /**
     * One bean shared by every test in the context, so its mocks are reset before each test.
     */
    @Autowired
    private MockCloudInstance mockCloudInstance;

    @PersistenceContext
    private EntityManager em;

    /** The connector, which the portal may call, answers as a nice mock until a test prepares it. */
    @Before
    public void resetMocks() {
        // Throws unless exactly one profile is named Owner.
        ownerProfile = em.createQuery("from Profile where name = 'Owner'", Profile.class).getSingleResult();
        MockCloudInstance mock = getMockCloudInstance();
        EasyMock.resetToNice(mock.getCloudConnector(), mock.getAccountLifecycleHandler(),
                mock.getUserLifecycleHandler(), mock.getSic());
        // Only the connector is replayed, so it answers calls with defaults (false, null, 0); the
        // handlers and configuration stay in record state for prepareMock to script.
        EasyMock.replay(mock.getCloudConnector());
        prepareMock();
    }

    /**
     * Hook run last in resetMocks; subclasses override it to script mocks.
     */
    public void prepareMock() {
    }

    public User getRootUser() {
        return userService.getRootUser();
    }

    public Address randomAddress() {
        // The street number runs from 0 to 999; the other parts are fixed.
        return new Address(random.nextInt(1000) + " Main Street", "Santa Clara", "CA", "95054", "US");
    }

    public void setUserAsCurrentUserInSecurityContext(User user) {
        // The two-argument token is not marked authenticated, but getCurrentUser checks only the
        // principal's type, so the user still counts as signed in.
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, null));
    }

    public MockCloudInstance getMockCloudInstance() {
        return mockCloudInstance;
    }

    public void prepareConnectorMock(boolean status) {
        CloudConnector connector = mockCloudInstance.getCloudConnector();
        // Reset puts the connector back in record state, so the caller must replay it before the
        // portal calls it.
        EasyMock.reset(connector);
        EasyMock.expect(connector.getStatus()).andReturn(status).anyTimes();
        EasyMock.expect(connector.getAccountLifecycleHandler())
                .andReturn(mockCloudInstance.getAccountLifecycleHandler()).anyTimes();
        EasyMock.expect(connector.getUserLifecycleHandler()).andReturn(mockCloudInstance.getUserLifecycleHandler())
                .anyTimes();
    }

    public void prepareAccountLifeCycleHandlerMock(boolean registered, String serviceInstanceUuid,
            TenantHandle.State state) {
        AccountLifecycleHandler handler = mockCloudInstance.getAccountLifecycleHandler();
        // Any tenant gets a handle with the given UUID and state, or null when not registered; the
        // handler must still be replayed.
        EasyMock.expect(handler.getTenantHandle(EasyMock.anyObject(Tenant.class)))
                .andReturn(registered ? new TenantHandle(serviceInstanceUuid, state) : null).anyTimes();
    }
}
