/*
 * Binds a list of WallpaperLinks to rows that show a thumbnail, a size label and a download icon.
 * onBindViewHolder loads the thumbnail with Glide and picks the downloaded or not-downloaded icon
 * by checking storage for the file named by the big URL's last path segment. Tapping the thumbnail
 * or the icon does the same thing: if write permission is missing it only requests it, and
 * otherwise it opens FullscreenPreviewActivity with both URLs.
 */
package com.draritro.christmaslivewallpaper.data;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draritro.christmaslivewallpaper.FullscreenPreviewActivity;
import com.draritro.christmaslivewallpaper.R;
import com.draritro.christmaslivewallpaper.StorageHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder>{

    /**
     * The list passed to the constructor is held by reference. Changing it needs a RecyclerView
     * notify call for the rows to update.
     */
    private ArrayList<WallpaperLinks> wallpaperLinks;
    private  Activity context;
    private boolean isFileExist(String path)
    {
        boolean isExist = false;

        try {
            String[] pathSplit = path.split("/");
            String fileNameFromPath = path;
            if(pathSplit!=null && pathSplit.length>0)
            {
                fileNameFromPath = pathSplit[pathSplit.length - 1];
            }
            isExist = StorageHelper.isFileExist(fileNameFromPath, context);
        }
        catch(Exception ex)
        {
        }

        return isExist;
    }
    public DataAdapter(Activity context,ArrayList<WallpaperLinks> wallpaperLinks){
        this.wallpaperLinks = wallpaperLinks;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return wallpaperLinks.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
         final WallpaperLinks app = wallpaperLinks.get(position);
        // The placeholder shows until the thumbnail at the small URL has loaded.
        Glide.with(context).load(app.getSmallURL()).placeholder(R.drawable.loading_img).into(holder.img_android);
        // This is re-evaluated on every bind, so a recycled row shows the right icon once the file
        // has been saved.
        if(isFileExist(app.getBigURL()))
        {
            holder.imgDownload.setImageResource(R.drawable.icn_downloaded);
        }
        else
        {
            holder.imgDownload.setImageResource(R.drawable.icn_download);
        }
        holder.txtFileSize.setText(app.getSize());
        holder.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission the click only triggers the request (request code 0) and
                // returns. The user has to tap again after granting it.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},0);
                return;
                }
                Intent intent = new Intent(context, FullscreenPreviewActivity.class);
                Bundle b = new Bundle();
                // FullscreenPreviewActivity receives both URLs through the extras "big_url" and
                // "small_url".
                b.putString("big_url",app.getBigURL());
                b.putString("small_url",app.getSmallURL());
                intent.putExtras(b);
                // FLAG_ACTIVITY_NEW_TASK is set even though the context is an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });
        holder.img_android.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},0);
                    return;
                }
                Intent intent = new Intent(context, FullscreenPreviewActivity.class);
                Bundle b = new Bundle();
                b.putString("big_url",app.getBigURL());
                b.putString("small_url",app.getSmallURL());
                intent.putExtras(b);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Looks up the three row views once when the holder is created, so binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_android,imgDownload;
        private TextView txtFileSize;


        public ViewHolder(View view) {
            super(view);

            img_android = (ImageView)view.findViewById(R.id.img_android);
            imgDownload = (ImageView)view.findViewById(R.id.imgDownload);
            txtFileSize = (TextView) view.findViewById(R.id.txtFileSize);
        }
    }
}
