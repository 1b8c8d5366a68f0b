/*
 * Base for these web tests: loads the core and web test Spring contexts on top of inherited
 * locations. It adds a helper that creates a tenant on a given channel through the tenant service.
 */
package web;

import com.vmops.model.AccountType;
import com.vmops.model.Tenant;
import com.vmops.model.User;

import common.EasyMockUtils;

import org.springframework.test.context.ContextConfiguration;

@ContextConfiguration(inheritLocations = true, locations = {
        "classpath:/applicationContext-testweb-core.xml",
        "classpath:/applicationContext-testweb.xml" })
public class WebCoreTestsBase extends EasyMockUtils {

    // Keeps generated user names unique.
    private static int count = 1;

    public Tenant createTenant(AccountType type, String channelParam) {
        Tenant tenant = new Tenant("Acme Corp " + random.nextInt() , type, null, randomAddress(), true, currencyValueDAO.findByCurrencyCode("USD"), null);
        createTenant(tenant,channelParam);
        return tenant;
    }

    // The root user is set as owner first. The new user gets a unique name, acmeuser2 on the first
    // call, and the service's returned tenant stays local to this method.
    private Tenant createTenant(Tenant tenant, String channelParam) {
        tenant.setOwner(getRootUser());
        User user = new User("ACME First", "ACME Last", "test@test.com", "acmeuser" +(++count), null, "", "", null,
        		             ownerProfile, getRootUser());
        tenant = tenantService.createAccount(tenant, user, channelParam, null);
        return tenant;
    }
}
