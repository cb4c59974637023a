/*
 * Opens a PDF packaged in the app's assets through PDFAssetProvider's content URI, with the asset
 * path taken from a string resource. If any installed activity handles a PDF view intent, the
 * system picks the viewer. Otherwise, or if starting that viewer fails, the intent is restricted
 * to one fixed reader package. If that package is missing too, a dialog offers to open its page in
 * the Amazon, Samsung or Play store, as MarketHelper detects.
 */
package com.mivorio.dev634306.app644746;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import java.util.List;

public class Pdf43658 {

    // the PDF's asset path comes from the string resources
    public void runIntent(final Context context)
    {
        Resources resources = context.getApplicationContext().getResources();

        String filePath = resources.getString(R.string.Pdf43658_pdf);

        if ("".equals(filePath))
            return;

        // The asset path is appended after the provider authority, so the provider sees it as the
        // URI path after the leading slash.
        Uri resUri =
                Uri.parse("content://com.mivorio.dev634306.app644746.provider.PDFAssetProvider/" + filePath);

        // if any app can view PDFs, let the system pick a viewer
        if (isPDFReaderInstalled(context, resUri)) {
            openUsingGenericViewer(context, resUri);
        } else {
            // otherwise try Adobe Reader, offering to install it
            openUsingAdobe(context, resUri);
        }
    }

    /**
     * Get the basic intent for viewing PDFs.
     *
     * @param uri
     *            the resource URI to view, as created in runIntent.
     */
    private Intent getBasePDFIntent(Uri uri) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setDataAndType(uri, "application/pdf");
        return i;

    }

    /**
     * Get the basic intent for viewing PDFs, with type supplied expressly.
     *
     * @param uri
     *            the resource URI to view, as created in runIntent.
     */
    private Intent getDataAndTypePDFIntent(Uri uri) {
        // Builds the same intent as getBasePDFIntent; only the order of setting the category and
        // the data/type differs.
        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setDataAndType(uri, "application/pdf");
        target.addCategory(Intent.CATEGORY_DEFAULT);
        return target;
    }

    /**
     * Returns true when at least one activity resolves.
     */
    boolean isPDFReaderInstalled(Context context, Uri uriToOpen) {
        if (context == null) {
            return false;
        }

        Intent i = getBasePDFIntent(uriToOpen);

        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which are the
        // ones startActivity can reach with this intent.
        List<ResolveInfo> actList = context.getPackageManager()
                .queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);

        return actList != null && !actList.isEmpty();
    }

    void openUsingAdobe(final Context context, Uri uriToOpen) {
        if (context == null && uriToOpen == null) {
            return;
        }

        Intent i = getBasePDFIntent(uriToOpen);
        // Limiting the intent to one package makes startActivity throw ActivityNotFoundException
        // when that package is not installed.
        i.setPackage("com.adobe.reader");

        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Adobe Reader");
                builder.setMessage(R.string.ask_to_install_adobe_reader);
                builder.setCancelable(true);
                DialogInterface.OnClickListener installListener = new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // The store branch uses the same MarketHelper checks as the market link
                        // classes. In the Samsung branch, the second argument is a store search
                        // page for PDF apps.
                        if (MarketHelper.isAmazonMarket()) {
                            MarketHelper.openMarketLink(context,
                                    "amzn://apps/android?p=com.adobe.reader",
                                    "http://www.amazon.com/gp/mas/dl/android?p=com.adobe.reader");
                        } else if (MarketHelper.isSamsungMarket()) {
                            String url = MarketHelper.samsungLinkForPackage("com.adobe.reader");
                            MarketHelper.openMarketLink(context, url, "http://www.samsungapps.com/topApps/search.as?q=PDF");
                        } else {
                            MarketHelper.openMarketLink(context,
                                    "market://details?id=com.adobe.reader",
                                    "https://play.google.com/store/apps/details?id=com.adobe.reader");
                        }
                    }
                };
                // Yes opens the store page. No cancels the dialog, and because the dialog is
                // cancelable, back does too.
                builder.setPositiveButton(android.R.string.yes, installListener);
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
                builder.setNegativeButton(android.R.string.no, cancelListener);
                builder.create().show();
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(context, R.string.market_not_installed,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    void openUsingGenericViewer(final Context context, Uri uriToOpen) {
        if (context == null && uriToOpen == null) {
            return;
        }

        Intent i = getDataAndTypePDFIntent(uriToOpen);

        try {
            // Even after isPDFReaderInstalled succeeded, a failure here still falls back to the
            // fixed package path.
            context.startActivity(i);
        }
        catch (ActivityNotFoundException e) {
            // no viewer found, fall back to Adobe Reader
            openUsingAdobe(context, uriToOpen);
        }
    }
}
