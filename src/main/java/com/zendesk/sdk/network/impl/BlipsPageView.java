/*
 * Gson-serialized value object for one page view, holding a language, a title and a free-form map.
 * Instances come only from Builder, which can copy another view with from and then override single
 * fields. equals and hashCode compare all three fields with null-safe checks, so two views built
 * from the same values are equal and hash the same.
 */
package com.zendesk.sdk.network.impl;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

class BlipsPageView {

    @SerializedName(value = "navigatorLanguage")
    private String navigatorLanguage;

    @SerializedName(value = "pageTitle")
    private String pageTitle;

    private Map<String, Object> value;

    private BlipsPageView(Builder builder) {
        this.navigatorLanguage = builder.navigatorLanguage;
        this.pageTitle = builder.pageTitle;
        this.value = builder.value;
    }

    String getNavigatorLanguage() {
        return navigatorLanguage;
    }

    String getPageTitle() {
        return pageTitle;
    }

    Map<String, Object> getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BlipsPageView that = (BlipsPageView) o;
        // Two null fields count as equal; a null field and a non-null field do not.
        if (navigatorLanguage != null ? !navigatorLanguage.equals(that.navigatorLanguage) : that.navigatorLanguage != null) return false;
        if (pageTitle != null ? !pageTitle.equals(that.pageTitle) : that.pageTitle != null) return false;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        // Null fields add 0. This matches equals, which treats two nulls as equal, so equal views
        // always hash the same.
        int result = navigatorLanguage != null ? navigatorLanguage.hashCode() : 0;
        result = 31 * result + (pageTitle != null ? pageTitle.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    static class Builder {
        private String navigatorLanguage;
        private String pageTitle;
        private Map<String, Object> value;

        /**
         * Copies the source's fields, including the same map reference, so the new view and the
         * source share one map.
         */
        public Builder from(BlipsPageView blipsPageView) {
            this.navigatorLanguage = blipsPageView.navigatorLanguage;
            this.pageTitle = blipsPageView.pageTitle;
            this.value = blipsPageView.value;
            return this;
        }

        Builder withNavigatorLanguage(String navigatorLanguage) {
            this.navigatorLanguage = navigatorLanguage;
            return this;
        }

        Builder withPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
            return this;
        }

        Builder withValue(Map<String, Object> value) {
            this.value = value;
            return this;
        }

        BlipsPageView build() {
            return new BlipsPageView(this);
        }
    }
}
