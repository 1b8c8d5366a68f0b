/*
 * Persisted currency, found by its code through CurrencyValueDAO.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class CurrencyValue {

    @Id
    @GeneratedValue
    private Long id;

    private String currencyCode;
}
