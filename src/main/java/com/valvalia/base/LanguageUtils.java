/*
 * One shared instance reads and writes the chosen language code in the default MMKV store.
 * applyLanguage turns that code into a Locale, makes it the JVM default and writes it into the
 * given context's resource configuration, so strings loaded from those resources afterwards use
 * it.
 */
package com.valvalia.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.tencent.mmkv.MMKV;

import java.util.Locale;

/**
 * The app's language: the code kept in MMKV "constants_language" ("en" until one is chosen).
 */
public class LanguageUtils {

    private static final LanguageUtils instance = new LanguageUtils();

    public static LanguageUtils getInstance() {
        return instance;
    }

    public String getCurrentLanguage() {
        return MMKV.defaultMMKV().getString("constants_language", "en");
    }

    public void setCurrentLanguage(String language) {
        MMKV.defaultMMKV().putString("constants_language", language);
    }

    /**
     * Points the context's resources at the current language.
     */
    @SuppressWarnings("deprecation")
    public void applyLanguage(Context context) {
        // The stored code is used as the language as it is; for example, "zh" becomes new
        // Locale("zh").
        Locale locale = new Locale(getCurrentLanguage());
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The configuration is copied, so the object held by the resources is not changed before
        // updateConfiguration.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
