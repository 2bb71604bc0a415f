/*
 * Callback contract that receives a gallery image URI or the camera's result intent.
 */
package com.jalbevo.picutils

import android.content.Intent
import android.net.Uri

interface OnPhotoSelectListener {
    fun onPickPhoto(uri: Uri?)
    fun onTakePhoto(data: Intent?)
}
