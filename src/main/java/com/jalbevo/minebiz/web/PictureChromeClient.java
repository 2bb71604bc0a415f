/*
 * Relays WebView chrome events to one registered listener: file chooser requests, load progress
 * and page titles. The three openFileChooser overloads carry no @Override and all end in the
 * two-argument one, while onShowFileChooser hands over the Uri[] callback with its parameters.
 * Every event is dropped when no listener is set, so setOpenFileChooserCallBack has to run before
 * pages load for uploads, progress or titles to reach it.
 */
package com.jalbevo.minebiz.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class PictureChromeClient extends WebChromeClient {

    /**
     * Holds a single listener; each call to the setter replaces the previous one, and null turns
     * all forwarding off.
     */
    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public void openFileChooser(
            ValueCallback<Uri> valueCallback) {
        openFileChooser(valueCallback, "");
    }

    public void openFileChooser(
            ValueCallback<Uri> valueCallback, String acceptType) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.openFileChooserCallBack(valueCallback, acceptType);
        }
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                String capture) {
        // The capture argument is discarded; the listener receives only the callback and accept
        // type.
        openFileChooser(valueCallback, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback, fileChooserParams);
        }
        // Returning true tells the WebView that the listener will answer filePathCallback; with no
        // listener, false lets the WebView cancel the request.
        return mOpenFileChooserCallBack != null;
    }

    /**
     * openFileChooserCallBack answers with a single Uri, while showFileChooserCallBack answers
     * with a Uri array.
     */
    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(
                ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);

        void showProgress(int newProgress);

        void showTitle(String title);
    }

    public void setOpenFileChooserCallBack(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.showProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.showTitle(title);
        }
    }
}
