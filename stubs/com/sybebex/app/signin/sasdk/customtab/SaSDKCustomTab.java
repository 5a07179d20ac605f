package com.sybebex.app.signin.sasdk.customtab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;
import android.text.TextUtils;

import com.zenlafen.onBoarding.network.ServerUrl;

import java.util.List;

/**
 * Stand-in for the account sign-in SDK's page opener: an account page opens in a Custom Tab when
 * a browser offers them, else in the browser. The page address passes through the server address
 * setting.
 */
public class SaSDKCustomTab {

    /**
     * The first app that can open this page and also offers Custom Tabs, or "" when none does.
     */
    public String findPackageNameToBindChromeCustom(Context context, String url) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> browsers = packageManager.queryIntentActivities(viewIntent(url), 0);
        if (browsers != null) {
            for (ResolveInfo browser : browsers) {
                String packageName = browser.activityInfo.packageName;
                Intent service = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName);
                if (packageManager.resolveService(service, 0) != null) {
                    return packageName;
                }
            }
        }
        return "";
    }

    /**
     * The default browser's package, or the first browser's when there is no default; null when
     * no app can open a web page.
     */
    public String findPackageNameToBind(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = viewIntent("https://");
        ResolveInfo defaultBrowser = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (defaultBrowser != null && defaultBrowser.activityInfo != null
                && !"android".equals(defaultBrowser.activityInfo.packageName)) {
            return defaultBrowser.activityInfo.packageName;
        }
        List<ResolveInfo> browsers = packageManager.queryIntentActivities(intent, 0);
        return browsers == null || browsers.isEmpty() ? null : browsers.get(0).activityInfo.packageName;
    }

    public void initiateCustomTabsService(Context context, Activity activity, String url, String packageName,
                                          boolean useCustomTab) {
        Intent intent = useCustomTab ? new CustomTabsIntent.Builder().build().intent : new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(ServerUrl.resolve(url)));
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static Intent viewIntent(String url) {
        String page = url == null ? "https://" : url.contains("://") ? url : "https://" + url;
        return new Intent(Intent.ACTION_VIEW, Uri.parse(page)).addCategory(Intent.CATEGORY_BROWSABLE);
    }
}
