/*
 * Callbacks a cloud connector offers for a portal user: registering, setting controls, and
 * disabling, enabling or locking.
 */
package com.citrix.cpbm.platform.spi;

import com.vmops.model.User;

import java.util.Map;

public interface UserLifecycleHandler {

    void register(User user);

    void setControls(User user, Map<String, String> controls);

    void disable(User user);

    void enable(User user);

    void lock(User user);
}
