/*
 * Opens the store page named by its own string resource in the store MarketHelper detects.
 * openMarketLink receives an in-store URI and a web address.
 */
package com.mivorio.dev634306.app644746;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class Market121483 {

    public void runIntent(final Context context)
    {
        Resources resources = context.getApplicationContext().getResources();
        String marketLink = resources.getString(R.string.Market121483_sublink);
        if (MarketHelper.isAmazonMarket()) {
            marketLink = MarketHelper.toAmazonQuery(marketLink);
            // When the Amazon conversion yields an empty string, a short toast replaces the store
            // launch.
            if (marketLink.length() > 0) {
                MarketHelper.openMarketLink(context,
                        "amzn://apps/" + marketLink,
                        "http://www.amazon.com/gp/mas/dl/" + marketLink);
            } else {
                Toast.makeText(context,
                        R.string.unable_to_open_market_link,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (MarketHelper.isSamsungMarket()) {
            String link = MarketHelper.toSamsungLink(context, marketLink);
            // A Samsung link that is null or empty is ignored and nothing is shown.
            if (link != null && !link.equals(""))
                MarketHelper.openMarketLink(context, link, link);
        } else {
            // Sublinks starting with details? or developer?, such as developer?id=x, go under the
            // web apps path; anything else is joined directly to the store root.
            MarketHelper.openMarketLink(context,
                    "market://" + marketLink,
                    marketLink.startsWith("details?")
                            || marketLink.startsWith("developer?") ?
                            "http://play.google.com/store/apps/" + marketLink : "http://play.google.com/store/" + marketLink);
        }
    }
}
