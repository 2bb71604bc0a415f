/*
 * Provides bitmap helpers: render a View to a Bitmap, write a Bitmap to a fixed PNG file, insert
 * an image file into the gallery and trigger a media scan, resolve a content Uri to a file path,
 * and shrink JPEG data below a size limit.
 */
package com.jalbevo.ui.photo

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * view 转 bitmap
 */
fun View.convert2Bitmap(): Bitmap {
    // The drawing cache is enabled only for the capture and destroyed afterwards, so the returned
    // bitmap is built from the cache before it is released.
    this.isDrawingCacheEnabled = true
    this.buildDrawingCache()
    val drawingCache = this.drawingCache
    val bitmap = Bitmap.createBitmap(drawingCache)
    this.isDrawingCacheEnabled = false
    this.destroyDrawingCache()
    return bitmap
}

/**
 * bitmap转路径
 */
fun Bitmap.convert2Path(context: Context) : String{
    val externalFilesDir = context.getExternalFilesDir(null)
    externalFilesDir?.mkdirs()
    // The file name is fixed, so each call overwrites the previous share.png.
    val tempFile = File(externalFilesDir,"share.png")
    val fos = FileOutputStream(tempFile)
    try {
        this.compress(Bitmap.CompressFormat.PNG,100,fos)
    } finally {
        fos.close()
    }
   return tempFile.absolutePath
}

/**
 * 保存图片到相册
 */
@Throws(FileNotFoundException::class)
fun Context.saveBitmap(sFileName: String){
    // insertImage copies the file into MediaStore and returns the new row's Uri string, which is
    // then resolved to a file path and scanned.
    val uri = Uri.parse(MediaStore.Images.Media.insertImage(this.contentResolver, sFileName, null, null));
    val photoPath = getRealPathFromURI(uri,this);
    updatePhotoMedia(File(photoPath), this);
}


fun updatePhotoMedia(file: File, context: Context) {
    val intent = Intent();
    intent.action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE;
    intent.data = Uri.fromFile(file);
    context.sendBroadcast(intent);
}

/**
 * One Intent is reused, with its data replaced before each broadcast.
 */
fun updatePhotoMedia(files: List<File>, context: Context) {
    val intent = Intent();
    intent.action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE;
    for (file in files) {
        intent.data = Uri.fromFile(file);
        context.sendBroadcast(intent);
    }
}

/**
 * Reads the DATA column from the first row; a null cursor makes the final path!! throw.
 */
fun getRealPathFromURI(contentUri: Uri, context: Context): String {
    val proj = arrayOf(MediaStore.Images.Media.DATA);
    val cursor = context.contentResolver.query(
        contentUri, proj, null, null,
        null
    );
    val columnIndex: Int? = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
    cursor?.moveToFirst();
    val path = cursor?.getString(columnIndex!!);
    cursor?.close();
    return path!!;
}



/**
 * 图片压缩 防止内存占用过多
 */
fun compressImage(bitmap: Bitmap): Bitmap? {
    val baos = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos) // 100表示不进行压缩，把压缩后的数据存放到baos中

    var options = 90 // 压缩的百分比
    // Size is in whole KB. For example, a 3500 KB first encode is re-encoded at quality 90, then
    // 80, and so on, until it is 3000 KB or less.
    while (baos.toByteArray().size / 1024 > 3000) { // 循环判断如果压缩后图片是否大于3000kb，如果大于就继续压缩
        baos.reset() // 重置baos
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); // 继续压缩，把不同百分比压缩后的图片数据存放到baos中
        options -= 10 // 每次减10
    }
    val bais = ByteArrayInputStream(baos.toByteArray())
    return BitmapFactory.decodeStream(bais, null, null)
}

/**
 * JvmName avoids a JVM signature clash with the top-level getRealPathFromURI(Uri, Context).
 */
@JvmName("realPathOf") fun Uri.getRealPathFromURI(context: Context): String = getRealPathFromURI(this, context)
