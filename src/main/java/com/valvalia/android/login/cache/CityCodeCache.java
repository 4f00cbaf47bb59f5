/*
 * Declares an empty class with no fields or methods.
 */
package com.valvalia.android.login.cache;

public class CityCodeCache {
}
