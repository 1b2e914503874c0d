/*
 * Shows a RecyclerView list of theme images, each item an Integer that Glide loads as an image
 * into the row's ImageView. Every bind skips both Glide's memory and disk caches, so each image is
 * decoded afresh. When a row is recycled its Glide request is cleared, so a pending load cannot
 * land in a view that now shows another item.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.calculate.R;

import java.util.List;

public class ThemeImageAdapter extends RecyclerView.Adapter<ThemeImageAdapter.ImageViewHolder> {

    /**
     * Each entry is passed to Glide's load as an Integer, which Glide treats as an Android
     * resource id; a null list counts as empty.
     */
    public final List<Integer> themeIds;

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated row and kept in the holder, so binds avoid repeated
            // findViewById calls.
            image = itemView.findViewById(R.id.item_theme_image);
        }
    }

    public ThemeImageAdapter(List<Integer> themeIds) {
        this.themeIds = themeIds;
    }

    @Override
    public ThemeImageAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_theme_image, parent,false);
        return new ThemeImageAdapter.ImageViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ThemeImageAdapter.ImageViewHolder holder, int position) {

        RequestManager glideRequest = Glide.with(holder.itemView.getContext());
        // Skipping both caches trades speed for memory: no decoded bitmap stays cached once the
        // view lets it go.
        glideRequest.load(themeIds.get(position)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image);

    }

    @Override
    public void onViewRecycled(ThemeImageAdapter.ImageViewHolder holder) {
        final ImageView image = holder.image;
        if (image != null) {
            RequestManager glideRequest = Glide.with(holder.itemView.getContext());
            // Clearing stops any load still in flight for this view and lets Glide release the
            // bitmap it set.
            glideRequest.clear(image);
        }
    }

    @Override
    public int getItemCount() {
        return this.themeIds != null ? themeIds.size() : 0;
    }
}
