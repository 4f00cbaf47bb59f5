/*
 * Declares an AccountService implementation whose body is empty, so it adds no members of its own.
 */
package com.valvalia.android.account.router;

import com.valvalia.router.AccountService;

public class AccountServiceImpl implements AccountService {
}
