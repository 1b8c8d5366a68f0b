/*
 * Holds four EasyMock mocks for tests: a cloud connector, account and user lifecycle handlers, and
 * a service instance configuration. Tests record expectations on them through the getters, then
 * call replay before the code under test uses them.
 */
package common;

import com.citrix.cpbm.platform.admin.service.utils.ServiceInstanceConfiguration;
import com.citrix.cpbm.platform.spi.AccountLifecycleHandler;
import com.citrix.cpbm.platform.spi.CloudConnector;
import com.citrix.cpbm.platform.spi.UserLifecycleHandler;

import org.easymock.EasyMock;

/** A cloud service instance for the tests: EasyMock mocks of a connector, its handlers and its configuration. */
public class MockCloudInstance {

    /**
     * Each field is final, so a getter returns the same mock for the life of the instance.
     * EasyMock.reset clears that mock's recorded calls in place, so code that already holds it
     * keeps using it.
     */
    private final CloudConnector cloudConnector = EasyMock.createMock(CloudConnector.class);

    private final AccountLifecycleHandler accountLifecycleHandler = EasyMock.createMock(AccountLifecycleHandler.class);

    private final UserLifecycleHandler userLifecycleHandler = EasyMock.createMock(UserLifecycleHandler.class);

    private final ServiceInstanceConfiguration sic = EasyMock.createMock(ServiceInstanceConfiguration.class);

    public CloudConnector getCloudConnector() {
        return cloudConnector;
    }

    public AccountLifecycleHandler getAccountLifecycleHandler() {
        return accountLifecycleHandler;
    }

    public UserLifecycleHandler getUserLifecycleHandler() {
        return userLifecycleHandler;
    }

    public ServiceInstanceConfiguration getSic() {
        return sic;
    }
}
