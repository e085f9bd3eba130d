/*
 * Crops an image to the output aspect ratio. onCreate reads the extras and decodes a downsampled
 * bitmap, and the preview shows its centered crop. The OK button runs saveClip, whose outcome sets
 * the result before the activity finishes.
 */
package com.yy.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.yy.R;
import com.yy.util.BaseTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪图片：按输出的宽高比取图片中间的一块（预览即裁剪结果），确定后缩放到输出尺寸，
 * 存成JPEG并返回RESULT_OK。
 * extras：imagePath（要裁剪图片的Uri）、outputX、outputY（输出宽高，像素）、imageOutput（结果文件的file Uri）。
 */
public class BaseClipImageActivity extends BaseActivity implements View.OnClickListener {

    private Bitmap bitmap;
    private int outputX;
    private int outputY;
    private Uri imageOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_clip_image_layout);
        Uri imageUri = getIntent().getParcelableExtra("imagePath");
        imageOutput = getIntent().getParcelableExtra("imageOutput");
        // Both sizes default to 300 pixels when absent; the ratio outputY/outputX drives both the
        // preview and the crop.
        outputX = getIntent().getIntExtra("outputX", 300);
        outputY = getIntent().getIntExtra("outputY", 300);

        bitmap = loadBitmap(imageUri);
        if (bitmap == null || imageOutput == null) {
            BaseTools.showToast(R.string.clip_image_failed);
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        ImageView imageView = (ImageView) findViewById(R.id.clip_image_view);
        // 预览框与输出同宽高比，centerCrop显示的正是要裁下的部分
        imageView.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * outputY / outputX;
        imageView.setImageBitmap(bitmap);
        findViewById(R.id.clip_image_ok).setOnClickListener(this);
        findViewById(R.id.clip_image_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A failed save on OK also returns RESULT_CANCELED; saveClip has already shown the toast.
        if (v.getId() == R.id.clip_image_ok && saveClip()) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    /**
     * 读入图片，先按输出尺寸的两倍缩小采样
     */
    private Bitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so the full image is not decoded into
            // memory.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles the sample while another halving still leaves at least twice the output
            // size: a 4000×3000 image with a 300×300 output stops at 4 and decodes to 1000×750.
            while (options.outWidth / (sample * 2) >= outputX * 2 && options.outHeight / (sample * 2) >= outputY * 2) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap result = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 取中间与输出同宽高比的一块，缩放到outputX×outputY，写入imageOutput
     */
    private boolean saveClip() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int clipW = w;
        // Starts with the full width and switches to the full height when the matching height is
        // too tall: a 1000×750 bitmap with a 300×300 output gives 750×750 at x 125, y 0.
        int clipH = w * outputY / outputX;
        if (clipH > h) {
            clipH = h;
            clipW = h * outputX / outputY;
        }
        Bitmap clip = Bitmap.createBitmap(bitmap, (w - clipW) / 2, (h - clipH) / 2, clipW, clipH);
        Bitmap scaled = Bitmap.createScaledBitmap(clip, outputX, outputY, true);
        try {
            File file = new File(imageOutput.getPath());
            // Creates the folder the output Uri points into if it does not exist yet.
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            // Written as JPEG at quality 90, whatever extension the output file has.
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            BaseTools.showToast(R.string.clip_image_failed);
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish in onCreate, where loading the bitmap may have
        // failed.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
