/*
 * Account type lookups; the default is the single row whose defaultRegistration is true, and
 * findBy throws when none or several match.
 */
package com.vmops.persistence;

import com.vmops.model.AccountType;

import org.springframework.stereotype.Repository;

@Repository
public class AccountTypeDAO extends GenericDAO<AccountType> {

    public AccountTypeDAO() {
        super(AccountType.class);
    }

    public AccountType getDefaultRegistrationAccountType() {
        return findBy("defaultRegistration", true);
    }
}
