package com.valvalia.router;

/**
 * The login module's service; T is its user-info type.
 */
public interface LoginService<T> {

    T getUserInfo();

    void logout(UICallback.CallBack callBack);

    String getUserPhone();
}
