package com.valvalia.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The ARouter provider at /router/RouterService, handing out each module's service.
 */
public interface RouterService extends IProvider {

    LoginService getLoginService();

    AccountService getAccountService();

    MeetingService getMeetingService();

    MessageService getMessageService();
}
