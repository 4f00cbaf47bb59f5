/*
 * Empty abstract base that makes every subclass Serializable while adding no fields or methods.
 */
package com.valvalia.base.bean;

import java.io.Serializable;

public abstract class RxBean implements Serializable {
}
