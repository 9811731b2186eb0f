/*
 * Title bar built in code on a RelativeLayout. It holds a padded icon pinned left, a single-line
 * title centered with wide side margins, and a row of action icons pinned right. addAction makes
 * an ImageView for each ImageAction, tags the view with that action and routes its click to
 * performAction. getViewByAction finds the view again through that tag.
 */
package com.project.scharge.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * des: 标题栏：左侧图标、居中标题、右侧动作图标 <br>
 */
public class TitleBar extends RelativeLayout {
    private final ImageView left;
    private final TextView title;
    private final LinearLayout actions;
    /**
     * 10dp in pixels, used as the icon padding and, times nine, as the title's side margins.
     */
    private final int padding;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = (int) (10 * getResources().getDisplayMetrics().density);
        left = new ImageView(context);
        left.setPadding(padding, padding, padding, padding);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(left, lp);
        title = new TextView(context);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.CENTER);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        // 90dp on each side keeps the centered title clear of the left icon and the actions;
        // longer text is cut with an ellipsis.
        lp.leftMargin = lp.rightMargin = padding * 9;
        addView(title, lp);
        actions = new LinearLayout(context);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(actions, lp);
    }

    public void setLeftImageResource(int resId) {
        left.setImageResource(resId);
    }

    public void setLeftClickListener(OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setTitleSize(float size) {
        title.setTextSize(size);
    }

    /**
     * 右侧添加一个图标，点击时调用 performAction
     */
    public void addAction(ImageAction action) {
        ImageView view = new ImageView(getContext());
        view.setPadding(padding, padding, padding, padding);
        // A drawable of 0 means no image, leaving an empty but clickable padded view.
        if (action.drawable != 0) {
            view.setImageResource(action.drawable);
        }
        // findViewWithTag compares with equals, which ImageAction does not override. So only the
        // same instance finds its view, and it returns null for an action never added.
        view.setTag(action);
        view.setOnClickListener(action::performAction);
        actions.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public View getViewByAction(ImageAction action) {
        return actions.findViewWithTag(action);
    }

    /**
     * Subclasses supply the click behaviour; drawable is a resource id read only by addAction.
     */
    public static abstract class ImageAction {
        private final int drawable;

        public ImageAction(int drawable) {
            this.drawable = drawable;
        }

        public abstract void performAction(View view);
    }
}
