package com.sollavex.jrkq.baselib.widget.placeholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.R;

/**
 * The page state shown over (or instead of) a page's content: loading, an error that can be
 * tapped to retry, or an empty page with a picture and a text. {@link #hide} shows the content.
 */
public class PlaceholderView extends FrameLayout {
    private final ProgressBar loadingView;
    private final LinearLayout messageLayout;
    private final ImageView imageView;
    private final TextView textView;
    private int emptyImage = R.drawable.placeholder_empty;
    private String emptyText;
    private View.OnClickListener retryListener;
    private boolean emptyShown;
    private boolean errorShown;

    public PlaceholderView(Context context) {
        this(context, null);
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageLayout = new LinearLayout(context);
        messageLayout.setOrientation(LinearLayout.VERTICAL);
        messageLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        messageLayout.addView(imageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.grey_99));
        messageLayout.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (errorShown && retryListener != null) {
                retryListener.onClick(v);
            }
        });
        reset();
    }

    public void showLoading() {
        emptyShown = false;
        errorShown = false;
        loadingView.setVisibility(VISIBLE);
        messageLayout.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** The error picture and message (a default text when empty); a tap runs the retry listener. */
    public void showError(String msg) {
        showMessage(R.drawable.placeholder_error,
                TextUtils.isEmpty(msg) ? getContext().getString(R.string.placeholder_error_text) : msg);
        emptyShown = false;
        errorShown = true;
        setVisibility(VISIBLE);
    }

    /** The empty picture and message; null takes the empty text set before, or the default one. */
    public void showEmpty(String msg) {
        showEmptyState(msg);
        setVisibility(VISIBLE);
    }

    public void setEmptyImage(int resId) {
        emptyImage = resId;
        if (emptyShown) {
            imageView.setImageResource(resId);
        }
    }

    public void setEmptyText(String text) {
        emptyText = text;
        if (emptyShown) {
            textView.setText(emptyTextOr(null));
        }
    }

    public void setPageErrorRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    /** Back to the default empty picture and text (the view's visibility is left as it is). */
    public void reset() {
        emptyImage = R.drawable.placeholder_empty;
        emptyText = null;
        showEmptyState(null);
    }

    private void showEmptyState(String msg) {
        showMessage(emptyImage, emptyTextOr(msg));
        emptyShown = true;
        errorShown = false;
    }

    private void showMessage(int image, String text) {
        loadingView.setVisibility(GONE);
        messageLayout.setVisibility(VISIBLE);
        imageView.setImageResource(image);
        textView.setText(text);
    }

    private String emptyTextOr(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        return TextUtils.isEmpty(emptyText) ? getContext().getString(R.string.placeholder_empty_text) : emptyText;
    }
}
