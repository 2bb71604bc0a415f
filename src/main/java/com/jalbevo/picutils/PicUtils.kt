/*
 * Opens the system camera or gallery from an activity and sends the result to a stored listener.
 * takePhoto or selectPhoto saves its listener in the shared companion field and starts the
 * activity with its own request code. The host activity must then pass its onActivityResult
 * arguments to PicUtils.onActivityResult, which matches the request code and calls the listener.
 */
package com.jalbevo.picutils

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

class PicUtils {
    companion object {
        const val IMAGE_FILE_NAME = "avatar.jpg"
        // 请求码
        const val REQUESTCODE_PICK = 2
        const val REQUESTCODE_TAKE = 3

        /**
         * Only one listener is kept. A second start call replaces the first one, and the listener
         * is not cleared after a result arrives.
         */
        var listener: OnPhotoSelectListener? = null

        fun takePhoto(activity: Activity, listener: OnPhotoSelectListener) {
            PicUtils.listener = listener
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
           activity.startActivityForResult(intent, REQUESTCODE_TAKE)
        }

        fun selectPhoto(activity: Activity, listener: OnPhotoSelectListener) {
            PicUtils.listener = listener
            val intent = Intent(Intent.ACTION_PICK, null)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
           activity.startActivityForResult(intent, REQUESTCODE_PICK)
        }

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Results that are not RESULT_OK, such as a user cancel, are dropped and the listener
            // is never called.
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            // Unknown request codes fall through without a callback, so a host can forward every
            // result here.
            when (requestCode) {
                REQUESTCODE_PICK -> {
                    val uri = data?.data
                    listener?.onPickPhoto(uri)
                }
                REQUESTCODE_TAKE -> {
                    // The whole intent is passed on instead of a URI. This is because
                    // ACTION_IMAGE_CAPTURE was started without an output extra.
                    listener?.onTakePhoto(data)
                }
            }
        }
    }
}
