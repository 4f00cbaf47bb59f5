/*
 * Holds one instance of each module's service, built in init(), which ARouter calls before first
 * handing out this provider. Each getter returns that same instance, or null if init() has not
 * run.
 */
package com.valvalia.router;

import android.content.Context;

import com.valvalia.android.account.router.AccountServiceImpl;
import com.valvalia.android.card.router.CardServiceImpl;
import com.valvalia.android.login.router.LoginServiceImpl;
import com.valvalia.android.meeting.router.MeetingServiceImpl;

/**
 * Creates the modules' services once, when ARouter first hands out this provider.
 */
public class RouterServiceImpl implements RouterService {

    private LoginService loginService;
    private AccountService accountService;
    private MeetingService meetingService;
    private MessageService messageService;

    @Override
    public void init(Context context) {
        // Each field is bound to a concrete class from its module. MessageService is backed by the
        // card module's class.
        loginService = new LoginServiceImpl();
        accountService = new AccountServiceImpl();
        meetingService = new MeetingServiceImpl();
        messageService = new CardServiceImpl();
    }

    @Override
    public LoginService getLoginService() {
        return loginService;
    }

    @Override
    public AccountService getAccountService() {
        return accountService;
    }

    @Override
    public MeetingService getMeetingService() {
        return meetingService;
    }

    @Override
    public MessageService getMessageService() {
        return messageService;
    }
}
