package calvonex.skie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import calvonex.skie.R;
import calvonex.skie.model.ContentResponse;
import calvonex.skie.ui.mobile.player.MLivePlayerActivity;

import java.util.List;

/**
 * The related-channels strip: one item per channel, and choosing one plays it.
 */
public class LiveRecyclerAdapter extends RecyclerView.Adapter<LiveRecyclerAdapter.ViewHolder> {

    private final Context context;
    private final List<ContentResponse.Data> contents;

    public LiveRecyclerAdapter(Context context, List<ContentResponse.Data> contents) {
        this.context = context;
        this.contents = contents;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_live_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContentResponse.Data content = contents.get(position);
        holder.name.setText(content.getName());
        holder.name.setOnClickListener(view -> ((MLivePlayerActivity) context).playContent(content));
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;

        ViewHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
