/*
 * Finds a currency by its code through GenericDAO.findBy, which demands exactly one matching row.
 */
package com.vmops.persistence;

import com.vmops.model.CurrencyValue;

import org.springframework.stereotype.Repository;

@Repository
public class CurrencyValueDAO extends GenericDAO<CurrencyValue> {

    public CurrencyValueDAO() {
        super(CurrencyValue.class);
    }

    public CurrencyValue findByCurrencyCode(String currencyCode) {
        return findBy("currencyCode", currencyCode);
    }
}
