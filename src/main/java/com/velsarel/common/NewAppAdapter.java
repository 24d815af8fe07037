/*
 * Feeds a list view with one row per app name, each row showing the name beside an image loaded
 * from the URL at the same index through this adapter's ImageLoader, which gets stub with every
 * request.
 */
package com.velsarel.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsarel.quiz.R;

public class NewAppAdapter extends BaseAdapter{
	
	private Activity activity;
	private String[] app_names;
	private LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    int stub;
    String[] image_urls;
    
    public NewAppAdapter(Activity a, String[] app_names,String[] image_urls_list,int stub_id){
    	activity = a;
    	stub = stub_id;
    	this.app_names = app_names;
    	image_urls = image_urls_list;
    	inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }
    
    
    @Override
	public int getCount() {
		// Row count comes from app_names alone, so image_urls must be at least as long or getView
		// will index past its end.
		return app_names.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, not the app name or URL.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // A recycled row keeps its views and is just refilled; only a new row is inflated from
        // app_item.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.app_item, null);
        }
        
        ImageView im_view = (ImageView) vi.findViewById(R.id.app_item_image);
        TextView app = (TextView) vi.findViewById(R.id.label_title);
        
        app.setText(app_names[position]);
        
        imageLoader.DisplayImage(image_urls[position], im_view,stub);
        
        return vi;
	}

}
