package com.zendesk.sdk.network.impl;

import java.util.Locale;

/**
 * Stand-in for the support-desk SDK's locale converter: Locale.US becomes "en-us".
 */
class ZendeskLocaleConverter {

    String toZendeskLocaleString(Locale locale) {
        String language = locale.getLanguage().toLowerCase(Locale.US);
        String country = locale.getCountry().toLowerCase(Locale.US);
        return country.length() == 0 ? language : language + "-" + country;
    }
}
