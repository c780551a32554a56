/*
 * Shows a list of image files in a Gallery. setImages installs an ImageAdapter over the file
 * paths. refreshGallery and getFileNameAt cast the gallery's adapter back to ImageAdapter, so they
 * need setImages to have run first. Each item is decoded from disk at a reduced size chosen by
 * calculateInSampleSize and wrapped in a padded container.
 */
package com.dradelio.mozido.agent.presenters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dradelio.mozido.agent.R;
import com.dradelio.mozido.shared.core.presenter.PagePresenter;

import java.util.List;

public class GalleryPagePresenter extends PagePresenter {
	private Gallery gallery;
	private final Context context ;
	
	public interface Delegate {
	}
	
	public GalleryPagePresenter(Context context, Delegate delegate) {
		super(context, R.layout.page_gallery);

		this.context = context;
		gallery = (Gallery)findViewById(R.id.gallery);
	}
	
	public void setImages(List<String> imagesPath) {
		//setting adapter
		gallery.setAdapter(new ImageAdapter(context, imagesPath));
	}
	
	public static class ImageAdapter extends BaseAdapter {
		private Context mContext;
		List<String> imagesPath ;

		public ImageAdapter(Context c, List<String> imagesPath) {
			mContext = c;
			this.imagesPath = imagesPath;
		}

		@Override
		public int getCount() {
			return imagesPath.size() ;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the path; callers get the paths through
			// getImagesPath.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position ;
		}

		//Builds a downsampled, bordered image view for the given position
		public View getView(int position, View convertView, ViewGroup parent) {
			BitmapFactory.Options options = new BitmapFactory.Options();
		    // The first pass reads only the image dimensions without allocating pixels, so the
		    // second decode can use a sample size based on them.
		    options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagesPath.get(position), options);
		    
			int maxSize = 334;
			int heightSize = 200;
			
		    options.inSampleSize = calculateInSampleSize(options, maxSize, heightSize);
		    options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(imagesPath.get(position), options);
			
			ImageView image = new ImageView(mContext);
			image.setImageBitmap(bitmap);

			image.setScaleType(ImageView.ScaleType.FIT_CENTER);			
			image.setPadding(1, 0, 1, 0);

			RelativeLayout borderImg = new RelativeLayout(mContext);
			borderImg.setPadding(1, 1, 1, 1);
			borderImg.setBackgroundColor(Color.TRANSPARENT);
			borderImg.addView(image);
			
			return borderImg;
		}

		public List<String> getImagesPath(){
			return this.imagesPath;
		}
	}

	public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    // The factor follows the smaller side. For a 1000 by 600 image with 334 by 200 required,
	    // width is larger, so it is round(600 / 200) = 3. For 600 by 1000 it is round(600 / 334) =
	    // 2. Rounding can give 0, which BitmapFactory treats like 1.
	    if (height > reqHeight || width > reqWidth) {

	        if (width > height) {
	            inSampleSize = Math.round((float) height / (float) reqHeight);
	        } else {
	            inSampleSize = Math.round((float) width / (float) reqWidth);
	        }
	    }
	    return inSampleSize;
	}
	
	public void refreshGallery(){
		ImageAdapter adapter = (ImageAdapter)gallery.getAdapter() ;
		
		adapter.notifyDataSetChanged();
	}
	
	public Gallery getGallery(){
		return gallery ;
	}
	
	public String getFileNameAt(int position){
		ImageAdapter adapter = (ImageAdapter)gallery.getAdapter() ;
		List<String> imagesPath = adapter.getImagesPath() ;
		// Returns the text after the last slash, and a path without a slash is returned whole.
		// Because split drops trailing empty strings, a path ending in a slash yields its last
		// named segment.
		String [] temp = imagesPath.get(position).split("/");
		
		return temp[temp.length -1] ;
	}
}
