/*
 * Holds one application entry made of a package, code, url, per-language title and visibility
 * maps, and three resource ids. Besides plain accessors it offers a language-based title lookup
 * and a visibility check. equals, hashCode and toString all cover the same eight fields.
 */
package com.solvivex.toolkitx.core.apps;

import java.util.Locale;
import java.util.Map;

import unnamed.do2;
import unnamed.ReferenceCompanion;
import unnamed.HashUtils;
import unnamed.StringEquality;

public final class AppReference {
    /**
     * Only the five fields that carry a do2 key name are annotated; titleResId, iconResId and
     * visibilityResId carry none.
     */
    @do2("package")
    private String package_;
    @do2("code")
    private String code;
    @do2("url")
    private String url;
    @do2("title")
    private Map<String,String> title;
    @do2("visibility")
    private Map<String,Boolean> visibility;
    private Integer titleResId;
    private Integer iconResId;
    private Integer visibilityResId;


    public static final String KEY = "applications";



    public Integer getIconResId() {
        return iconResId;
    }


    /**
     * Looks up the title for the default locale's language, falling back to the "en" entry, then
     * the "ru" entry, then code. For example, in a German locale with title holding only "en"
     * mapped to "Sky", the lookup for "de" misses and "Sky" is returned. The fallback chain is
     * evaluated even when the language entry exists.
     */
    public String getLocalizedTitle() {
        Map<String, String> title = this.title;
        String lang = Locale.getDefault().getLanguage();

        String defaultTitle = this.title.get("en");
        if(defaultTitle == null) {
            defaultTitle = this.title.get("ru");
        }
        if(defaultTitle == null) {
            defaultTitle = code;
        }
        return title.getOrDefault(lang, defaultTitle);
    }

    public String getPackage() {
        return package_;
    }

    public Integer getTitleResId() {
        return titleResId;
    }

    /**
     * Compares all eight fields, including the three resource ids, so two entries with the same
     * package but different icons are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(!(obj instanceof AppReference)) return false;

        {
            final AppReference other = (AppReference) obj;
            if(!StringEquality.areEqual(this.package_,other.package_)) return false;
            if(!StringEquality.areEqual(this.code,other.code)) return false;
            if(!StringEquality.areEqual(this.url,other.url)) return false;
            if(!StringEquality.areEqual(this.title,other.title)) return false;
            if(!StringEquality.areEqual(this.visibility,other.visibility)) return false;
            if(!StringEquality.areEqual(this.titleResId,other.titleResId)) return false;
            if(!StringEquality.areEqual(this.iconResId,other.iconResId)) return false;
            if(!StringEquality.areEqual(this.visibilityResId,other.visibilityResId)) return false;
            return true;
        }
    }

    public Integer getVisibilityResId() {
        return visibilityResId;
    }

    // falls back to the "en" entry, then to the "*" entry, then to visible
    public boolean isVisibleFor(String lang) {
        if(visibility != null) {
            // An explicit entry for lang wins even when false; with "en" mapped to false and "*"
            // to true, a call for "de" returns false at the "en" step.
            Boolean visible = visibility.get(lang);
            if(visible == null) {
                visible = visibility.get("en");
            }
            if(visible == null) {
                visible = visibility.get("*");
            }
            if(visible != null) {
                return visible;
            }
        }
        // Reached when the map is null or holds none of the three keys.
        return true;
    }

    /**
     * iconResId takes part in equals and hashCode, so changing it on an instance already held in a
     * hash-based collection leaves it filed under its old hash.
     */
    public void setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
    }

    @Override
    public int hashCode() {
        // Folds in the same eight fields that equals compares, multiplying by 31 between steps;
        // the null checks below let the resource ids and visibility be absent.
        int hash = HashUtils.combine(HashUtils.combine(package_.hashCode() * 31, 31, code), 31, url);
        hash = (title.hashCode() + hash) * 31 + (visibility == null ? 0 : visibility.hashCode());
        hash = hash * 31 + (titleResId == null ? 0 : titleResId.hashCode());
        hash = hash * 31 + (iconResId == null ? 0 : iconResId.hashCode());
        hash = hash * 31 + (visibilityResId == null ? 0 : visibilityResId.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        return "AppReference(package=" + package_ + ", code=" + code + ", url=" + url + ", title=" + title + ", visibility=" + visibility + ", titleResId=" + titleResId + ", iconResId=" + iconResId + ", visibilityResId=" + visibilityResId + ")";
    }

    public final static ReferenceCompanion Companion = new ReferenceCompanion();

    public String getCode() {
        return code;
    }
}
