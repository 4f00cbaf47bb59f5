package com.valvalia.router;

/**
 * The message (card) module's service.
 */
public interface MessageService {
}
