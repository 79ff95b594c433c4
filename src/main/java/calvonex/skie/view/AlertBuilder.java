package calvonex.skie.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import calvonex.skie.R;

/**
 * An alert put over a screen's root view: a title, a message, Cancel and OK.
 */
public class AlertBuilder extends FrameLayout {

    public interface Listener {
        void onCancel();

        void onOk();
    }

    private Listener listener;

    public AlertBuilder(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        inflate(context, R.layout.view_alert, this);
        findViewById(R.id.alert_cancel).setOnClickListener(view -> {
            if (listener != null) listener.onCancel();
        });
        findViewById(R.id.alert_ok).setOnClickListener(view -> {
            if (listener != null) listener.onOk();
        });
    }

    public AlertBuilder build(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.alert_title)).setText(title);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.alert_message)).setText(message);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
