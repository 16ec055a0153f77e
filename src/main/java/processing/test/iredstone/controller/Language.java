/*
 * Holds the app's current language code in a static field, which starts from the device locale's
 * language and can be overridden by the user. The picker lists getSupportedLanguages and converts
 * the chosen label with languageStringConverter. setDeviceLanguage then stores the code in the
 * activity's preferences and updates the field that ContentController and LocalisationController
 * read.
 */
package processing.test.iredstone.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class Language {
    /**
     * A language code matched against the header cells of the CSV tables, for example "de" on a
     * German device.
     */
    static String deviceLanguage = Locale.getDefault().getLanguage();

    public static String getLanguage(){
        return deviceLanguage;
    }

    public static void setDeviceLanguage(String language, Activity context){
        // getPreferences is the calling activity's private preferences file, so the value is
        // stored per activity.
        SharedPreferences settings = context.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("Language", language);

        // Commit the edits!
        editor.commit();
        // The static field changes at once, so later getLanguage calls return the new code without
        // reading preferences.
        deviceLanguage = language;
    }

    // Returns a CharSequence array containing all supported languages in a dialog box menu
    public static CharSequence[] getSupportedLanguages() {
        // This order is the dialog order. A label added here also needs a branch in
        // languageStringConverter, or it maps to "en".
        CharSequence[] languageArray = { "Dansk", "Deutsch", "English", "Español","Français", "Italiano", "Nederlands", "Português", "Slovenčina", "Svenska",  "Pycскии", "中文", "한국어", "ไทย"};
        return languageArray;
    }

    // Converts CharSequence object containing a language into the language code used by the app
    public static String languageStringConverter(CharSequence selectedLanguage) {
        String tempString = selectedLanguage.toString();

        if (tempString.equals("Dansk")) {
            return "da";
        } else if (tempString.equals("Deutsch")) {
            return "de";
        } else if (tempString.equals("English")) {
            return "en";
        } else if (tempString.equals("Español")) {
            return "es";
        } else if (tempString.equals("Français")) {
            return "fr";
        } else if (tempString.equals("Nederlands")) {
            return "nl";
        } else if (tempString.equals("Slovenčina")) {
            return "sk";
        } else if (tempString.equals("Pycскии")) {
            return "ru";
        } else if (tempString.equals("中文")) {
            return "zh";
        } else if (tempString.equals("Português")) {
            return "pt";
        } else if (tempString.equals("Italiano")) {
            return "it";
        } else if (tempString.equals("Svenska")) {
            return "sv";
        } else if (tempString.equals("한국어")) {
            return "ko";
        } else if (tempString.equals("ไทย")) {
            return "th";
        } else {
            // Any label without a branch falls back to English.
            return "en";
        }
    }
}
