/*
 * Records a purchase on the server named by the server_url string resource, then reports the
 * outcome on the UI thread. The network call runs on a new thread and posts a UTF-8 form body of
 * userid, tokencount and subamount. A 200 reply toasts the server's text and finishes the
 * activity. Any other status toasts the error body after a "Subscription not recorded" prefix. Any
 * exception toasts a fixed unreachable-server message and leaves the activity open.
 */
package com.rendavik.bcmcalculator.ModelClass;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.rendavik.bcmcalculator.Ineterface.SetTwentyDigitSubscribeInterface;
import com.rendavik.bcmcalculator.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class setSubscriptionDetails implements SetTwentyDigitSubscribeInterface {

    @Override
    public void setSubscriptionDetails(final Context context, final String userid, final String tokencount, final String subamount, final Activity activity, String activityname)
    {
        final String url = context.getString(R.string.server_url);
        // Android refuses network I/O on the main thread, so the request runs on a fresh thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                boolean saved = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    String body = "userid=" + URLEncoder.encode(userid, "UTF-8")
                            + "&tokencount=" + URLEncoder.encode(tokencount, "UTF-8")
                            + "&subamount=" + URLEncoder.encode(subamount, "UTF-8");
                    // Closing the stream here completes the request body before the response code
                    // is read.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes("UTF-8"));
                    }
                    saved = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                    // For error statuses getInputStream throws, so the error stream is read
                    // instead. If that stream is null, the Scanner constructor throws and the
                    // catch supplies the message.
                    InputStream in = saved ? connection.getInputStream() : connection.getErrorStream();
                    // The \A delimiter matches only at the start of input, so next() returns the
                    // whole body as one token. An empty body makes next() throw, which lands in
                    // the catch.
                    message = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    if (!saved) {
                        message = "Subscription not recorded: " + message;
                    }
                } catch (Exception e) {
                    message = "Subscription not recorded: the server can't be reached";
                }
                // The anonymous Runnable can capture only effectively final locals, hence these
                // copies.
                final String toast = message;
                final boolean close = saved;
                // Toasts and finish() must run on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
                        if (close) {
                            activity.finish();
                        }
                    }
                });
            }
        }).start();
    }
}
