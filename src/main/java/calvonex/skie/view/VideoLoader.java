package calvonex.skie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import calvonex.skie.model.ContentResponse;

/**
 * The loading view over the video: a spinning progress and the name of the channel that loads.
 */
public class VideoLoader extends LinearLayout {

    private final ProgressBar progress;
    private final TextView name;

    public VideoLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        addView(progress);
        addView(name);
    }

    public void initContentAnimation(ContentResponse.Data content) {
        name.setText(content.getName());
        startAnimation();
    }

    public void startAnimation() {
        setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
    }

    public void cancelAnimation() {
        progress.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }
}
