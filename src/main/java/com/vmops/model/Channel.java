/*
 * Persisted channel, looked up by its param; its fqdnPrefix is what the theme interceptor stores
 * for a signed-in user's requests.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Channel {

    @Id
    @GeneratedValue
    private Long id;

    private String param;

    private String fqdnPrefix;

    public String getParam() {
        return param;
    }

    public String getFqdnPrefix() {
        return fqdnPrefix;
    }
}
