package com.valvalia.core.network.bean;

/**
 * State of a request as the screens see it.
 */
public enum RxStatus {
    Loading, Success, Error
}
