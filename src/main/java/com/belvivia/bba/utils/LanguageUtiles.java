/*
 * Switches the app's locale at runtime and remembers the choice. changeAppLanguage rewrites the
 * configuration of the application resources, refreshes the static appContext and can save the
 * locale through SharePreferencesTools under file "local" and key "language"; getAppLocale reads
 * that saved value back and falls back to the device locale from getSystemLocale when none is
 * stored.
 */
package com.belvivia.bba.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.belvivia.bba.app.MyApp;

import java.util.Locale;

public class LanguageUtiles {

    /**
     * Set from MyApp.getApp() when the class loads; changeAppLanguage replaces it, on N_MR1 and
     * later with a context built for the new configuration.
     */
    public static Context appContext = MyApp.getApp();

    public static void changeAppLanguage(Locale locale, boolean isSave) {
        Resources resources = MyApp.getApp().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //设置语言
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                config.setLocale(locale);
                appContext = MyApp.getApp();
            } else {
                config.setLocale(locale);
                LocaleList localeList = new LocaleList(locale);
                config.setLocales(localeList);
                appContext = MyApp.getApp().createConfigurationContext(config);
            }
        } else {
            config.locale = locale;
            appContext = MyApp.getApp();
        }
        // Applied on every path so the application's existing resources also use the new locale,
        // not only the context created above.
        resources.updateConfiguration(config, dm);
        if (isSave) { //保存设置语言的语言
            SharePreferencesTools.saveObjectToSharePreferences(MyApp.getApp(), "local", "language", locale);
        }
    }

    /**
     * 返回设置的语言
     */
    public static Locale getAppLocale() {
        Locale locale;
        //获取设置的配置信息
        locale = (Locale) SharePreferencesTools.readObjectFromSharePreferences(MyApp.getApp(), "local", "language");
        if (locale == null) {
            locale = getSystemLocale();
        }
        return locale;
    }

    /**
     * 获取系统的locale,不一定是中文
     */

    public static Locale getSystemLocale() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // Resources.getSystem is not touched by changeAppLanguage, so this gives the device's
            // own first preferred locale rather than the app's override.
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            return Resources.getSystem().getConfiguration().locale;
        }

    }
}
