/*
 * Reads the target store from the string resource market and builds links for it. toAmazonQuery
 * and toSamsungLink rewrite Play-style relative links by their details?id= or search?q= prefix.
 * openMarketLink tries a store URI, then a web URI, then shows a toast.
 */
package com.mivorio.dev634306.app644746;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * The store this build targets (string resource market) and the links that open its pages.
 */
public class MarketHelper {

    /**
     * Play-style prefixes matched at the start of a link; the text after them is carried over
     * unchanged.
     */
    private static final String DETAILS = "details?id=";
    private static final String SEARCH = "search?q=";

    private static String market()
    {
        // Reads the resource on every call through the application singleton, so
        // MivorioApplication.onCreate must have run first.
        return MivorioApplication.getInstance().getString(R.string.market);
    }

    public static boolean isAmazonMarket()
    {
        return "amazon".equals(market());
    }

    public static boolean isSamsungMarket()
    {
        return "samsung".equals(market());
    }

    /**
     * Turns a Google Play link into Amazon's form, or "" where it has none.
     */
    public static String toAmazonQuery(String playLink)
    {
        // For example, details?id=com.a.b becomes android?p=com.a.b, and search?q=pdf becomes
        // android?s=pdf.
        if (playLink.startsWith(DETAILS))
            return "android?p=" + playLink.substring(DETAILS.length());
        if (playLink.startsWith(SEARCH))
            return "android?s=" + playLink.substring(SEARCH.length());
        return "";
    }

    /**
     * Turns a Google Play app link into Samsung's, or null where it has none.
     */
    public static String toSamsungLink(Context context, String playLink)
    {
        // Only app links map, so search?q=pdf gives null here, where toAmazonQuery would convert
        // it.
        if (playLink.startsWith(DETAILS))
            return samsungLinkForPackage(playLink.substring(DETAILS.length()));
        return null;
    }

    public static String samsungLinkForPackage(String pkg)
    {
        return "samsungapps://ProductDetail/" + pkg;
    }

    /**
     * Opens the store app, else the web page, else tells that no store is installed.
     */
    public static void openMarketLink(Context context, String storeUri, String webUri)
    {
        try {
            // Only ActivityNotFoundException leads to the fallback; any other failure from
            // startActivity propagates to the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, R.string.market_not_installed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
