package com.map.schoolbus.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.ContentResolverCompat

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException

class ImageUtils {
    companion object Factory{

        val CVersion =  Build.VERSION.SDK_INT //gets the current system version

        /**Creates Folder for all Images used in the app
         * **/
        fun createDirectoryForCamera(context: Context) {
            try {
                // Below API 28 the SchoolBus folder is under shared Pictures; from 28 on it is
                // under the app's own external Pictures folder. The chosen folder stays in
                // ImageInfo._dir for the other helpers.
                if (CVersion < Build.VERSION_CODES.P) {
                    ImageInfo._dir = File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES),
                            "SchoolBus"
                    )
                }
                else{
                    ImageInfo._dir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SchoolBus")
                }
                // mkdir creates only the last level, so the Pictures parent must already exist;
                // any failure is swallowed.
                if (!ImageInfo._dir!!.exists()) {
                    ImageInfo._dir?.mkdir()
                }
            } catch (ex: Exception) {
            }
        }
        /**Checks the pictures directory and returns the given capture Uri, or null if the directory can't be reached
         * **/
        fun getCaptureImageOutputUri(context: Context, picUri: Uri?): Uri? {
            var outputFileUri: Uri? = picUri
            try {

                // The looked-up directory is discarded. Only an exception from the lookup changes
                // the result, to null; otherwise picUri comes back unchanged.
                when {
                    CVersion < Build.VERSION_CODES.P -> {
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    }
                    else -> {
                        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    }
                }
            } catch (ex: Exception) {
                outputFileUri = null
            }
            return outputFileUri
        }
        /**Common method to Image Size Compression**/
        fun compressImage(context: Context, uri: Uri?, gal: Boolean): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                var filePath: String? = ""
                var orientation= 0
                var actualHeight = 0
                var actualWidth = 0
                val uriPath = uri.toString()

                val options = BitmapFactory.Options()
                // by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
                // you try the use the bitmap here, you will get null.
                options.inJustDecodeBounds = true
                // For gallery picks the path comes from ImageInfo._file on API 28 and up, and from
                // getPathToImage below it. Camera captures use the Uri string itself as the path.
                if (gal) {
                    filePath=if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        ImageInfo._file?.path
                    else{
                        getPathToImage(context,uri)
                    }
                } else {
                    filePath = uriPath
                }
                try {
                    // Full-size decode; decodeFile returns null rather than throwing when the file
                    // can't be opened. An OutOfMemoryError goes to a half-size retry.
                    bitmap = BitmapFactory.decodeFile(filePath)
                } catch (exception: OutOfMemoryError) {
                    try{
                        // retry with a smaller sample size, in options of its own: the shared
                        // ones still only decode bounds
                        bitmap = BitmapFactory.decodeFile(filePath, BitmapFactory.Options().apply { inSampleSize = 2 })
                    }catch (e:Exception){

                    }
                }

                var scaledBitmap: Bitmap? = null

                //      max Height and width values of the compressed image is taken as 1920x1080
                val REQUIRED_MAX_WIDTH = 1080.0f
                val REQUIRED_MAX_HEIGHT = 1920.0f
                // This bounds-only decode of the Uri fills outWidth and outHeight. No pixels are
                // allocated because inJustDecodeBounds is still true.
                context.contentResolver.openInputStream(Uri.parse(uriPath)).use { BitmapFactory.decodeStream(it, null, options) }
                actualHeight = options.outHeight
                actualWidth = options.outWidth
                val imgRatio = actualWidth.toFloat() / actualHeight
                // An image already within 1920 high and 1080 wide keeps its own bounds as the
                // target, so sampling stays at 1.
                options.outHeight.let {
                    options.outWidth.let { it1 ->
                        if (it.toFloat() > REQUIRED_MAX_HEIGHT || it1 > REQUIRED_MAX_WIDTH) {
                            // Fits the 1080x1920 box by the relatively larger side. Example: 3000
                            // wide by 4000 high gives imgRatio 0.75, above 1080/1920, so width
                            // becomes 1080 and height 1080/3000*4000 = 1440. 4000x3000 gives
                            // imgRatio 1.33, so width becomes 1080 and height 1080/4000*3000 = 810.
                            if (imgRatio < REQUIRED_MAX_WIDTH / REQUIRED_MAX_HEIGHT) {
                                actualWidth = (REQUIRED_MAX_HEIGHT / it * it1).toInt()
                                actualHeight = REQUIRED_MAX_HEIGHT.toInt()
                            } else if (imgRatio > REQUIRED_MAX_WIDTH / REQUIRED_MAX_HEIGHT) {
                                actualHeight = (REQUIRED_MAX_WIDTH / it1 * it).toInt()
                                actualWidth = REQUIRED_MAX_WIDTH.toInt()
                            } else {
                                actualHeight = REQUIRED_MAX_HEIGHT.toInt()
                                actualWidth = REQUIRED_MAX_WIDTH.toInt()
                            }
                        }
                    }
                }

                //      setting inSampleSize value allows to load a scaled down version of the original image
                options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)

                //      inJustDecodeBounds set to false to load the actual bitmap
                options.inJustDecodeBounds = false

                options.inTempStorage = ByteArray(16)
                try {
                    //          load the bitmap from its path
                    val fileForm = File(uriPath)
                    // EXIF is read from a file path for camera shots: the file of the same name
                    // in ImageInfo._dir. Gallery picks have no path, so theirs is read from the
                    // Uri's stream.
                    val pathToImage = if (gal) {
                        fileForm.name.replace("%2F", "/")
                    } else {
                        ImageInfo._dir?.path.toString() + '/' + fileForm.name
                    }
                    // An unreadable or missing EXIF block leaves orientation 0, which skips
                    // rotation below.
                    try {
                        val exif = if (gal) {
                            context.contentResolver.openInputStream(Uri.parse(uriPath))!!.use { ExifInterface(it) }
                        } else {
                            ExifInterface(pathToImage)
                        }
                        orientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED
                        )
                    } catch (e: Exception) {
                        orientation = 0
                    }

                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    // This decode replaces the earlier bitmap, applying the computed inSampleSize
                    // and ARGB_8888.
                    bitmap = context.contentResolver.openInputStream(Uri.parse(uriPath)).use {
                        BitmapFactory.decodeStream(it, null, options)
                    }

                } catch (exception: OutOfMemoryError) {
                    try{
                        // retry with a smaller sample size
                        options.inSampleSize = 2
                        bitmap = BitmapFactory.decodeFile(filePath, options)
                    }catch (e:Exception){

                    }
                }

                // The transpose and transverse orientations mirror after a 90 or 270 degree turn.
                // Any other value above normal is rotated 90 degrees.
                if (orientation > ExifInterface.ORIENTATION_NORMAL) {
                    val matrix = Matrix()
                    try {
                        when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> {
                                matrix.setRotate(90f)
                            }
                            ExifInterface.ORIENTATION_ROTATE_180 -> {
                                matrix.setRotate(180f)
                            }
                            ExifInterface.ORIENTATION_ROTATE_270 -> {
                                matrix.setRotate(270f)
                            }
                            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
                            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)
                            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.setRotate(90f); matrix.postScale(-1f, 1f) }
                            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.setRotate(270f); matrix.postScale(-1f, 1f) }
                            else -> matrix.postRotate(90f)
                        }
                        // Filtering rotates into a new copy. Running out of memory leaves
                        // scaledBitmap null, and the method then returns null.
                        scaledBitmap =
                            bitmap?.let {
                                Bitmap.createBitmap(
                                    it, 0, 0, it.width, it.height, matrix, true
                                )
                            }
                    } catch (exception: OutOfMemoryError) {
                        scaledBitmap = null
                    }
                } else {
                    scaledBitmap = bitmap
                }
                var wi = (actualWidth / options.outWidth).toFloat()
                var high = (actualHeight / options.outHeight).toFloat()

                // the scale matrix is built but never applied to the result
                val scaleMatrix = Matrix()
                scaleMatrix.setScale(wi, high, actualWidth / 2.toFloat(), actualHeight / 2.toFloat())

                if (orientation > ExifInterface.ORIENTATION_NORMAL) {
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> {
                            scaleMatrix.setRotate(90f)
                        }
                        ExifInterface.ORIENTATION_ROTATE_180 -> {
                            scaleMatrix.setRotate(180f)
                        }
                        ExifInterface.ORIENTATION_ROTATE_270 -> {
                            scaleMatrix.setRotate(270f)
                        }
                        else -> scaleMatrix.postRotate(90f)
                    }

                    bitmap?.let {
                        scaleMatrix.postScale(it.width.toFloat(), it.height.toFloat())
                    }
                }
                var compressedBitmap: Bitmap? = null
                try {
                    val out = ByteArrayOutputStream()
                    // The PNG round trip yields an independent decoded copy. PNG is lossless, so
                    // the quality value 50 has no effect. A null scaledBitmap writes nothing, and
                    // the decode then returns null.
                    scaledBitmap?.setHasAlpha(true)
                    scaledBitmap?.compress(Bitmap.CompressFormat.PNG, 50, out)
                    compressedBitmap = BitmapFactory.decodeStream(ByteArrayInputStream(out.toByteArray()))
                } catch (e: FileNotFoundException) {
                }
                return compressedBitmap

            } catch (e: Exception) {
                return null
            }
        }

        /**Function to compare the size of the input image with the desired image size
         * @param options stores the size of the input image
         * @param reqHeight stores the desired maximum height of the image
         * @param reqWidth stores the desired maximum width of the image
         * @return the resize factor to competently resize the image
         * **/
        fun calculateInSampleSize(
            options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
        ): Int { // Raw height and width of image
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1
            try {
                // Stays 1 when the image already fits both limits. Otherwise the smaller rounded
                // ratio is taken, so it can be any integer; BitmapFactory rounds it down to a
                // power of two when decoding.
                if (height > reqHeight || width > reqWidth) {
        //            Calculate ratios of height and width to requested height and width

                    val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
                    val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())

    //                Choose the smallest ratio as inSampleSize value, this will guarantee
    //                a final image with both dimensions larger than or equal to the
    //                requested height and width.

                    inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
                }
    //            This offers some additional logic in case the image has a strange
    //            aspect ratio. For example, a panorama may have a much larger
    //            width than height. In these cases the total pixels might still
    //            end up being too large to fit into the memory of the device,
    //            so the inSampleSize is increased until the pixels fit.

                val nMax = 2
                val totalPixels = (width * height).toFloat()
                val totalReqPixelsCap = (reqWidth * reqHeight * nMax).toFloat()
                val sampleRounder = 1
                // Raises the factor one step at a time until the decoded pixel count is at most
                // twice the requested area. Example: 4000x3000 against 1080x810 starts at
                // round(3.70) = 4; 12,000,000 / 16 = 750,000 is under the cap of 1,749,600, so 4
                // stays.
                while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                    inSampleSize += sampleRounder
                }
            }catch (e:Exception){

            }
            return inSampleSize
        }

        fun getPathToImage(context: Context, imageUri: Uri?): String {
            var filePath = ""
            try {
                val contentResolver = context.contentResolver
                val imageCursor = imageUri?.let {
                    ContentResolverCompat.query(contentResolver, it, null, null, null, null, null as CancellationSignal?)
                }
                // Only column 0 of the first row is read from imageUri's own query.
                imageCursor?.use {
                    it.moveToFirst()
                    val documentId = it.getString(0)
                    if (documentId != null) {
                        val extension = documentId.substring(documentId.lastIndexOf(".") + 1)
                    }
                }

                //non google uris
                val cursor = context.contentResolver.query(imageUri!!, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                    ?: return ""
                // The result is the picked image's file path from the media table. It is "" if the
                // query gives no cursor or anything throws.
                cursor.use {
                    it.moveToFirst()
                    filePath = it.getString(it.getColumnIndex(MediaStore.Images.Media.DATA))
                }
            } catch (e: Exception) {

            }

            return filePath
        }

        /**
         * Draws bitmap into a same-size ARGB_8888 copy with corners rounded at a radius of pixels.
         * Returns null if the copy can't be created.
         */
        fun getRoundedRectBitmap(bitmap: Bitmap, pixels: Int): Bitmap? {
            var result: Bitmap? = null
            try {
                result = Bitmap.createBitmap(
                    bitmap.width, bitmap.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(result)

                val color = Color.GREEN
                val paint = Paint()
                val rect = Rect(0, 0, bitmap.width, bitmap.height)
                val rectF = RectF(rect)

                paint.isAntiAlias = true
                // Clearing to transparent keeps the cut-off corners empty.
                canvas.drawARGB(0, 0, 0, 0)
                paint.setColor(color)
                canvas.drawRoundRect(rectF, pixels.toFloat(), pixels.toFloat(), paint)

                // SRC_IN keeps source pixels only where the green rounded rect was drawn. The mask
                // must be painted before this mode is set, and its color never shows.
                paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
                canvas.drawBitmap(bitmap, rect, rect, paint)
                System.gc()
            } catch (e: Exception) {
            }

            return result
        }

        //to remove the folder(Deletion of images)
        fun deleteAllFolderContents(context: Context) {
            // Deletes only entries directly inside ImageInfo._dir, and does nothing while it is
            // null or not a directory. A subfolder that still has contents stays, because
            // File.delete fails on it.
            val dir = ImageInfo._dir
            if (dir != null && dir.isDirectory) {
                val children = dir.list()
                val dirLength = children.size
                for (i in 0 until dirLength) {
                    File(ImageInfo._dir, children[i]).delete()

                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(
                            File(ImageInfo._dir, children[i]).toString()
                        ),
                        null, null
                    )
                }
            }
        }

    }

}
