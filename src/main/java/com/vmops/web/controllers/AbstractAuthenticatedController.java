/*
 * Base for controllers; it reads the signed-in portal user from the current thread's Spring
 * Security context.
 */
package com.vmops.web.controllers;

import com.vmops.model.User;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

public abstract class AbstractAuthenticatedController {

    /** The signed-in user, or null. */
    public User getCurrentUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Principals that are not User objects, such as a plain name, also give null.
        return authentication != null && authentication.getPrincipal() instanceof User
                ? (User) authentication.getPrincipal() : null;
    }
}
