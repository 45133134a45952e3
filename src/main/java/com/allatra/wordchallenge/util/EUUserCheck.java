/*
 * Takes the country code from the first non-empty source and matches it against a fixed list of EU
 * and EEA codes.
 */
package com.allatra.wordchallenge.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Tells whether the user is in the EU or the EEA, from the SIM's country, else the network's, else
 * the locale's.
 */
public abstract class EUUserCheck {

    /**
     * The codes are lowercase, and isEU lowercases its input with Locale.ROOT, so an uppercase
     * locale code such as DE still matches.
     */
    private static final List<String> EU_EEA = Arrays.asList(
            "at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie", "it",
            "lv", "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se", "is", "li", "no");

    public static boolean isEU(Context context) {
        String country = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            country = tm.getSimCountryIso();
            if (country == null || country.isEmpty())
                country = tm.getNetworkCountryIso();
        }
        // This also covers a missing telephony service, which leaves country null.
        if (country == null || country.isEmpty())
            country = Locale.getDefault().getCountry();
        // An empty locale country is not in the list, so the result is false.
        return EU_EEA.contains(country.toLowerCase(Locale.ROOT));
    }
}
