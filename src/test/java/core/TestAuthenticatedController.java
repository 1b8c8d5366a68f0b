package core;

import com.vmops.web.controllers.AbstractAuthenticatedController;

/**
 * This class represents a minimal implementation of allowing a test or sample
 * to exercise methods on the AbstractAuthenticatedController.
 *
 */
public class TestAuthenticatedController extends AbstractAuthenticatedController {

}
