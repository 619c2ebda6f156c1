/*
 * Loads the image at the intent's URI, corrects it for orientation, shows it in a clip view, and
 * wires the confirm and save listeners. Saving writes a PNG to a fixed sdcard folder, named with
 * an encoded form of the stored user id. Before writing, the image is shrunk so its PNG lands near
 * 170 KB. The flag extra picks the result code sent on back, and the loaded bitmap is recycled on
 * destroy.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PasswordEncoder;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.ClipImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class PicActivity extends Activity{
	
	private Bitmap bitmap;
	ClipImageView clipImageView;
	private Button enterButton;
	private ImageView cancelView;
	String flag ;
	/**
	 * These codes are chosen by the flag extra in onBackPressed; any flag other than take or cap
	 * sets no result.
	 */
	public static final int TAKE_RESULT_CODE=0x65;
	public static final int CAP_RESULT_CODE=0x66;
	LoadingDialog commonHelper;
	Handler handler = new Handler();
	String fileName;
	int uuid;
	private Matrix matrix = new Matrix();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic);
		commonHelper = new LoadingDialog();
        // fileName encodes the same user id, or -1 when none is stored, so each user's picture
        // gets its own name.
        uuid = PreferenceStore.getInt2(PicActivity.this, "property_name", "key_uuid",-1);
        fileName = PasswordEncoder.encode(PreferenceStore.getInt2(PicActivity.this, "property_name", "key_uuid",-1)+"");
		flag = getIntent().getStringExtra("flag");
		clipImageView = (ClipImageView) findViewById(R.id.src_pic);
		enterButton = (Button) findViewById(R.id.enter);
		enterButton.setTypeface(WelcomeActivity.fontTypeface);		
		
		cancelView = (ImageView)findViewById(R.id.cancel);
		cancelView.setOnClickListener(new PicConfirmListener(this));
		enterButton.setOnClickListener(new SavePicClickListener(this));
		
		Uri localUri = getIntent().getData(); // get the uri of the image
		// On failure the exception is only printed: bitmap stays null and the clip view shows
		// nothing.
		try {
			 bitmap = CommonUtils.loadBitmapWithOrientation(localUri, getApplicationContext()); 
			clipImageView.setImageBitmap(bitmap);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 保存位图
	 */
	public void saveBitmap(Bitmap bitmap){
		// Any earlier file of the same name is deleted below, so the new PNG replaces it.
		File userfacefile = new File("/sdcard/flow360/");
		if(!userfacefile.exists())
		{
			System.out.println("!!!!!!!!!!!!!!000000000");
			userfacefile.mkdirs();
		}
		
		File file = new File("/sdcard/flow360/" ,fileName+".png");
		
		if (file.exists()) {
			file.delete();
		}
		try {
			System.out.println("~!!!!!!!!!!"+file.getAbsolutePath());
			FileOutputStream out = new FileOutputStream(file);
			// The finally block recycles whichever bitmap was written. When no scaling was needed,
			// that is the caller's own bitmap, which must not be drawn again.
			bitmap = scaleToLimit(bitmap);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(bitmap != null){
				bitmap.recycle();
			}
		}
	} 
	
	public void renameFaceFile(){
		File shootFile = new File("/sdcard/flow360/","face.png");
		File realFile = new File("/sdcard/flow360/" ,fileName+".png");
		// Gives face.png in the same folder the user-specific name that saveBitmap writes to.
		shootFile.renameTo(realFile);
	}

	@Override
	public void onBackPressed() {
		if ("take".equals(flag))
			setResult(TAKE_RESULT_CODE, getIntent());
		else if ("cap".equals(flag))
			setResult(CAP_RESULT_CODE, getIntent());
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bitmap != null) {
			// The field is nulled after recycling so nothing reuses the freed pixels.
			bitmap.recycle();
		}
		bitmap = null;
	}

	/**压缩**/
	private Bitmap compressToSize(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Re-encodes at quality 100, 90 and so on downward until the bytes fit in 100 KB or the
		// steps run out, then decodes the last encoding into a new bitmap.
		image.compress(Bitmap.CompressFormat.PNG, 0, baos);
		for (int options = 100; options >= 0; options -= 10) {
			if (((int)baos.toByteArray().length/1024) <= 100) { // 上限100kb
				System.out.println("@@PNG@@break"+options);
				break;
			}
			System.out.println("@@PNG@@"+options);
			baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
			image.compress(Bitmap.CompressFormat.PNG, options, baos);// 把压缩后的数据存放到baos中
		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}
	

	private Bitmap scaleToLimit(Bitmap image)
	{  
	            ByteArrayOutputStream baos = new ByteArrayOutputStream();
	            image.compress(Bitmap.CompressFormat.PNG, 100, baos);  
	            // The KB figure uses integer division, so 680.9 KB counts as 680. Above 170 KB
	            // each side is divided by sqrt(size/170): 680 gives ratio 4, so 1000x800 becomes
	            // 500x400, a quarter of the pixels, aiming near 170 KB.
	            double mid=baos.toByteArray().length/1024;    
	            if(mid > 170)  
	            {  
	                 double i=(double)mid / (double)170;   
	                 double x=image.getWidth()/Math.sqrt(i);   
	                 double y=image.getHeight()/Math.sqrt(i);   
	                 image=scaleBitmap(image,(double)x,(double)y);    
	            }   
	        return image;
	}   
	
	public static Bitmap scaleBitmap(Bitmap bitmap,double x,double y)
	{   
	            float width = bitmap.getWidth();  
	            float height = bitmap.getHeight(); 
	            Matrix m = new Matrix();  
	            // Scale factors are target size over current size, so the matrix maps the whole
	            // source onto about x by y pixels, with filtering on.
	            float sx=(float)x/width;   
	            float sy=(float)y/height;   
	            m.postScale(sx,sy);  
	            return Bitmap.createBitmap(bitmap,0,0,(int)width,(int)height,m,true);
	        } 	
	
}
