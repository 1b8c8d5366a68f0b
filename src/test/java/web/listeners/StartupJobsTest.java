/*
 * Tests three startup jobs against the base class's data and mocks. These are connector
 * configuration, the lookup of usage types that have no product, and granting owner permissions
 * that are missing.
 */
package web.listeners;

import com.citrix.cpbm.platform.admin.service.ConnectorManagementService;
import com.citrix.cpbm.platform.admin.service.utils.ServiceInstanceConfiguration;
import com.citrix.cpbm.platform.spi.CloudConnector;
import com.vmops.internal.service.PrivilegeService;
import com.vmops.internal.service.UsageService;
import com.vmops.model.Product;
import com.vmops.model.UsageType;
import com.vmops.service.ProductService;

import java.util.Collections;
import java.util.List;

import org.easymock.Capture;
import org.easymock.EasyMock;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import web.WebCoreTestsBase;

public class StartupJobsTest extends WebCoreTestsBase {

    @Autowired
    private ConnectorManagementService connectorService;

    @Autowired
    private UsageService usageService;

    @Autowired
    private ProductService productService;

    @Autowired
    private PrivilegeService privilegeService;

    @Test
    public void testConnectorGetsItsOwnServiceInstance() {
        CloudConnector connector = getMockCloudInstance().getCloudConnector();
        // Reset drops any expectations recorded earlier on the shared mock. After replay, only the
        // two calls recorded below are allowed.
        EasyMock.reset(connector);
        Capture<ServiceInstanceConfiguration> configuration = EasyMock.newCapture();
        EasyMock.expect(connector.getServiceInstanceUUID()).andReturn("uuid-1");
        // A void call made in record state records an expectation, and the capture keeps the
        // configuration argument that is passed.
        connector.setServiceInstanceConfiguration(EasyMock.capture(configuration));
        EasyMock.replay(connector);
        // One connector is configured, and the configuration it receives carries the UUID the
        // connector itself reported.
        Assert.assertEquals(1, connectorService.configureConnectors());
        Assert.assertEquals("uuid-1", configuration.getValue().getInstanceUUID());
    }

    @Test
    public void testProductUpgradeSkipsUsageTypesWithProduct() {
        List<UsageType> usageTypes = usageService.getUsageTypesWithoutProduct();
        // The test data has exactly two usage types with no product. Creating a product for the
        // first one leaves only the second.
        Assert.assertEquals(2, usageTypes.size());
        productService.createProduct(new Product("VM", usageTypes.get(0), getRootUser()));
        Assert.assertEquals(Collections.singletonList(usageTypes.get(1)), usageService.getUsageTypesWithoutProduct());
    }

    @Test
    public void testAclUpgradeGrantsOnlyMissingOwnerPermissions() {
        createTenant(accountTypeDAO.getDefaultRegistrationAccountType(), "chn1");
        // The new tenant lacks two owner permissions. A second call grants 0, so permissions that
        // already exist are not granted again.
        Assert.assertEquals(2, privilegeService.grantMissingOwnerPermissions());
        Assert.assertEquals(0, privilegeService.grantMissingOwnerPermissions());
    }
}
