/*
 * Shows one picture for the user to frame and saves a 900 by 900 crop of it. onCreate loads the
 * image named by the URI extra through FileUtil and rotates it by the degree extra; a null result
 * or an OutOfMemoryError finishes the screen at once. Single touches go to ImageWatchView, and
 * two-finger pinches change scale, the user zoom applied on top of rate, which fits the 900-pixel
 * output to the screen. OK crops around the view's middle point, passes the result to ImageMerger
 * and finishes with TAKEPWRITEACTIVITY; cancel finishes without setting a result.
 */
package com.dranevel.zatoufadaquan.main;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.util.FileUtil;
import com.dranevel.zatoufadaquan.util.ImageMerger;

import java.io.IOException;
import java.util.Timer;

public class ImageWatchActivity extends HeadActivity {

	private Button _btn_cancel;
	private Button _btn_ok;
	private ImageWatchView imagewatchview;
	private String _uri;
	private Bitmap bmp;
	private Display display;
	private float scale = 1.0f;
	private float rate = 1.0f;
	private int display_w;
	private int display_h;
	private Timer timer;
	private int degree = 0;
	private int POINTER_SCALE;
	private int BOTTOM_HEIGHT;
	private boolean hasSaveBitmap = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.imagewatchactivity);

		hasSaveBitmap = false;
		// Only the URI is written to saved state, so both branches read the degree from the
		// launching intent.
		if (savedInstanceState == null) {
			_uri = getIntent().getExtras().getString("URI");
			degree = getIntent().getExtras().getInt("degree");
		} else {
			_uri = savedInstanceState.getString("URI");
			degree = getIntent().getExtras().getInt("degree");
		}
		display = getWindowManager().getDefaultDisplay();

		try{
			bmp = FileUtil.getBitmapFromString(this, _uri, 900);
			if (degree != 0) {
				bmp = rotateBitmapByDegree(bmp, degree);
			}
		}catch(OutOfMemoryError e){
			ImageWatchActivity.this.finish();
			return ;
		}
		
		if (bmp == null) {
			ImageWatchActivity.this.finish();
			return;
		} else {
			_btn_cancel = (Button) findViewById(R.id.img_watch_cancel);
			_btn_ok = (Button) findViewById(R.id.img_watch_ok);

			_btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					backView();
				}
			});
			_btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag stops a second tap from saving again before finish takes effect.
					if(hasSaveBitmap == false){
						hasSaveBitmap = true;
						saveSelectedBitmap();
					}
				}
			});
		}
		
		initUI();
	}

	/**
	 * EXIF orientations other than the three rotations, including flipped ones, give 0, and so
	 * does any read failure.
	 */
	private int getBitmapDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		Bitmap returnBm = null;
		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
					bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		if (returnBm == null) {
			returnBm = bm;
		}
		// On OutOfMemoryError the original comes back unchanged; otherwise the source is recycled,
		// so callers must use only the returned bitmap. If createBitmap hands back the same
		// object, nothing is recycled.
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}

	private void backView() {
		ImageWatchActivity.this.finish();
	}

	private void saveSelectedBitmap() {
		ImageMerger.getInstance().clearSelectedImgUri();
		try{
			int width = bmp.getWidth();
			int height = bmp.getHeight();
			
			// An unzoomed image no larger than 900 on either side is centred on black; e.g. a 600
			// by 400 image is drawn at (150, 250).
			if(scale == 1.0f && (width <= 900) && (height <= 900)){
				Bitmap bitmap = Bitmap.createBitmap(900, 900, Config.RGB_565);
				Canvas canvas = new Canvas(bitmap);
				canvas.drawColor(Color.BLACK);
				Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
				canvas.drawBitmap(bmp, ((900 - width) >> 1), ((900 - height) >> 1), paint);
				ImageMerger.getInstance().saveBitmap(bitmap, true);
			} else {
				int dstWidth = (int) (width * scale);
				int dstHeight = (int) (height * scale);
				
				int cx = (int) (imagewatchview.getMiddleX() / rate);
				int cy = (int) (imagewatchview.getMiddleY() / rate);
				
				// mx and my are half the 900 output. Clamping cx and cy to at least 450 keeps the
				// crop's left and top edges (cx - mx, cy - my) from going negative.
				int mx = 450;
				int my = 450;
				if (cx < mx){
					cx = mx;
				}
				if (cy < my){
					cy = my;
				}
				int w = 900;
				int h = 900;
				
				// Width and height shrink so the crop ends at the scaled image's edge: with
				// dstWidth 1800 and cx 1500, 1500 - 450 + 900 = 1950 exceeds 1800, so w becomes
				// 750.
				if(cx - mx + w > dstWidth){
					w = dstWidth - (cx - mx);
				}
				if(cy - my + h > dstHeight){
					h = dstHeight - (cy - my);
				}
				
				// When zoomed in, the crop is cut from the unscaled bitmap by dividing by scale
				// and then enlarged, instead of building the whole enlarged image. At scale 1.5,
				// an offset of 1050 and a width of 750 become 700 and 500 source pixels.
				if (scale >= 1.0f) {
					int zx = (int) ((cx - mx) / scale);
					int zy = (int) ((cy - my) / scale);
	
					int wh = (int) (w / scale);
					int hw = (int) (h / scale);
					
					Bitmap tmp = Bitmap.createBitmap(bmp, zx, zy, wh, hw);
					bmp.equals(tmp);
					
					if(w >= 900 && h >= 900){
						Bitmap bitmap = Bitmap.createScaledBitmap(tmp, 900, 900, true);
						ImageMerger.getInstance().saveBitmap(bitmap, true);
					}else{
						// A crop smaller than 900 on a side keeps its size and is centred on a
						// black 900 by 900 canvas.
						Bitmap bitmap = Bitmap.createScaledBitmap(tmp, w, h, true);
						
						tmp = Bitmap.createBitmap(900, 900, Config.RGB_565);
						Canvas canvas = new Canvas(tmp);
						canvas.drawColor(Color.BLACK);
						Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
						canvas.drawBitmap(bitmap, ((900 - w) >> 1), ((900 - h) >> 1), paint);
						ImageMerger.getInstance().saveBitmap(tmp, true);
					}
				} else {
					// When zoomed out, the whole image is shrunk first and the crop is taken in
					// shrunk coordinates.
					Bitmap tmp = Bitmap.createScaledBitmap(bmp, dstWidth, dstHeight, true);
	
					Bitmap bitmap = Bitmap.createBitmap(tmp, cx - mx, cy - my, w, h);
					
					if(w >= 900 && h >= 900){
						ImageMerger.getInstance().saveBitmap(bitmap, true);
					}else{
						tmp = Bitmap.createBitmap(900, 900, Config.RGB_565);
						Canvas canvas = new Canvas(tmp);
						canvas.drawColor(Color.BLACK);
						Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
						canvas.drawBitmap(bitmap, ((900 - w) >> 1), ((900 - h) >> 1), paint);
						ImageMerger.getInstance().saveBitmap(tmp, true);
					}
				}
			}
			ImageMerger.getInstance().init();
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
			finish();
			return;
		}
		// It is not sent when saving hit OutOfMemoryError.
		setResult(TAKEPWRITEACTIVITY);
		finish();
	}

	private boolean zoom() {
		if (bmp == null) {
			return false;
		} else {
			// The view gets the combined factor. A positive answer replaces that factor, and
			// dividing it by rate turns it back into user zoom; zero or less keeps scale as it
			// was.
			float d = imagewatchview.isShouldZoom(scale * rate);
			if (d > 0) {
				scale = d / rate;
			}
			return true;
		}
	}

	private void initUI() {
		display_w = display.getWidth();
		display_h = display.getHeight();
		
		// Pinch threshold in pixels; e.g. a screen 720 pixels wide gives 18.
		POINTER_SCALE = display_w / 40;

		scale = 1.0f;

		if(display_w == 480){
			BOTTOM_HEIGHT = 64 + 9;
		}else{
			BOTTOM_HEIGHT = 41 + 8;
		}
		
		// Fits 900 image pixels into the screen width less 16; a width of 720 gives 704 / 900,
		// about 0.78.
		rate = (display_w - 16) / 900f;
		
		imagewatchview = (ImageWatchView) findViewById(R.id.zoomview);
		imagewatchview.init(bmp, display_w, display_h - BOTTOM_HEIGHT, scale * rate);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("URI", _uri);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
			bmp = null;
		}
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
	}

	private float[] px = new float[2];
	private float[] py = new float[2];
	double distance = 1; // 两指距离

	private void zoom(double d) {
		double dis = d - distance;
		// Moves under the threshold leave distance unchanged, so small steps add up until they
		// pass it. Each POINTER_SCALE pixels of spread changes scale by 0.1: with a threshold of
		// 18, fingers moving 36 pixels farther apart add 0.2.
		if (Math.abs(dis) < POINTER_SCALE) {
			return;
		}
		scale += dis / POINTER_SCALE * 0.1f;
		if (scale < 0.1f) {
			scale = 0.1f;
		}
		zoom();
		distance = d;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int pointerCount = event.getPointerCount();
		// 两指及以上时处理缩放
		if (pointerCount >= 2) {
			// 点数对应的索引下标
			for (int i = 0; i < 2; i++) {
				px[i] = event.getX(i);
				py[i] = event.getY(i);
			}

			int action = event.getAction();
			int actionCode = action & MotionEvent.ACTION_MASK;
			double d = Math.sqrt(Math.pow(Math.abs(px[0] - px[1]), 2)
					+ Math.pow(Math.abs(py[0] - py[1]), 2));

			// Only the first two pointers are measured. The second finger going down sets the
			// baseline distance that later moves are compared against.
			if (actionCode == MotionEvent.ACTION_POINTER_DOWN) {
				distance = d;
				return true;

			} else if (actionCode == MotionEvent.ACTION_MOVE) {
				zoom(d);

				return true;
			}
			return true;
		} else {
			// Single-pointer events go to the view and then to the default handler, whose result
			// is returned.
			imagewatchview.action(event);
		}
		return super.onTouchEvent(event);
	}
}
