/*
 * Persisted name/value setting, found by name through ConfigurationService; the value is stored in
 * column config_value.
 */
package com.vmops.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Configuration {

    @Id
    @GeneratedValue
    private Long id;

    private String name;

    @Column(name = "config_value")
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
