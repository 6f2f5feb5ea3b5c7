/*
 * Supplies the pages of a GalleryViewPager, one inflated image layout per ImageDto, with each
 * image fetched through the shared ImageLoader. The inflated layout is itself the page key that
 * instantiateItem returns. That is why isViewFromObject compares by equality and destroyItem casts
 * the key back to a View. setPrimaryItem tracks which page is in front so that the zoom of the
 * page being left can be reset.
 */
package com.elreza.appfactory.gui.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.image.cache.ImageLoader;
import com.elreza.appfactory.dto.ImageDto;
import com.elreza.appfactory.gui.widget.GalleryViewPager;
import com.elreza.appfactory.gui.widget.TouchImageView;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

	
    /**
     * Starts at -1, which is not a valid page, so the first setPrimaryItem call always counts as a
     * page change.
     */
    protected int currentPosition = -1;
    private ArrayList<ImageDto> images ;
    private ImageLoader imageLoader ;
    private LayoutInflater inflater;
    public ImagePagerAdapter(ImageLoader imageLoader,ArrayList<ImageDto> images , LayoutInflater inflater){
    	this.images = images;
    	this.imageLoader = imageLoader;
    	this.inflater = inflater;
    }
   
    @Override
    public int getCount() {
        return images!=null?images.size():0;
    }
 
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
 
    @Override
    public void startUpdate(ViewGroup container) {}

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable parcel, ClassLoader loader) {}
    
    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.bigimageview, view, false);
        ImageView imageView = (ImageView)imageLayout.findViewById(R.id.imageView);
        
        /**  load at a fixed size of 720*1030 */
        imageLoader.displayImage(images.get(position).getImg(), imageView, R.drawable.loading, R.drawable.loadfail, 720, 1030);
        view.addView(imageLayout, 0);
        return imageLayout;
    }
 
    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // Clearing the drawable before removal drops the discarded page's reference to its loaded
        // image.
        final ImageView imageView = (ImageView)((View)object).findViewById(R.id.imageView);
        imageView.setImageDrawable(null);
        view.removeView((View)object);
    }
 
    @Override
    public void finishUpdate(ViewGroup container) {} 

    @Override
    public void setPrimaryItem(ViewGroup container,int position ,Object object)
    {
        super.setPrimaryItem(container,position,object);
        // Example: swiping from page 2 to page 3 resets the zoom on page 2's image and then stores
        // page 3's image on the pager. Repeated calls for the same page do nothing.
        if(currentPosition != position) {
            // The container must be a GalleryViewPager and the page's image view a TouchImageView,
            // or these casts throw ClassCastException.
            final GalleryViewPager pager= (GalleryViewPager)container;
            if(pager.currentImageView != null) {
                pager.currentImageView.resetZoom();
            }
            currentPosition=position;
            pager.currentImageView=(TouchImageView)((View)object).findViewById(R.id.imageView);
        }
    }
    
    
}
