package com.valvalia.router;

/**
 * The account module's service.
 */
public interface AccountService {
}
