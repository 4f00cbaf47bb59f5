/*
 * Empty MessageService implementation for the card module; it adds no members of its own.
 */
package com.valvalia.android.card.router;

import com.valvalia.router.MessageService;

public class CardServiceImpl implements MessageService {
}
