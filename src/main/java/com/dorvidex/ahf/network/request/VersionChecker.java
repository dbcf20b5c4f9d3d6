/*
 * Uses Jsoup inside an AsyncTask to fetch a listing page on a background thread. It returns the
 * text of the first softwareVersion element, which reaches onPostExecute or get().
 */
package com.dorvidex.ahf.network.request;

import android.os.AsyncTask;

import queue.RequestQueueFactory;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

// Reads the published version from the store listing page.
public class VersionChecker extends AsyncTask<String, String, String> {
    private String newVersion;

    @Override
    protected String doInBackground(String... params) {
        try {
            Elements elements = Jsoup.connect(RequestQueueFactory.rewrite("https://play.google.com/store/apps/details?id=com.ahf.myahfapp&hl=en"))
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()
                    .select("div[itemprop=softwareVersion]");
            // ownText takes only the element's direct text. When nothing matches or an IOException
            // occurs, newVersion stays null and null is returned.
            if (elements != null && elements.size() > 0) {
                newVersion = elements.first().ownText();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return newVersion;

    }
}
