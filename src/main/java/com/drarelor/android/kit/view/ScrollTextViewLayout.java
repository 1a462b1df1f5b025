/*
 * Cycles a list of strings through the first child TextView. showRunnable shows the current entry,
 * advances the index and schedules dismissRunnable. dismissRunnable schedules the next show, so
 * the two runnables form a loop on the handler. setTextArray starts the loop only for two or more
 * entries and shows a single entry without a loop. Attach and detach restart and stop the loop.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环轮播文字的view
 */
public class ScrollTextViewLayout extends LinearLayout {
    private TextView textView;
    /**textView的高度**/
    private int textHeight;
    /**显示的内容**/
    private List<String> textList = new ArrayList<String>();
    /**轮播内容的间隔时间**/
    private int duration = 500;
    private int index = 0;
    /**
     * The arg1 values 1 and 2 route to showText and dismissText, which post the runnables. The
     * no-argument Handler binds to the looper of the thread that builds the view.
     */
    private Handler handler = new Handler() {

        @Override public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1:
                    showText();
                    break;
                case 2:
                    dismissText();
                    break;
            }
        }

    };
    Runnable showRunnable = new Runnable() {

        @Override public void run() {
            if(textList.size()!=0){
                // Taking the index modulo the size here keeps it valid if the list shrank since
                // the last round. With three entries the index goes 0, 1, 2, 0.
                index = index%textList.size();
                textView.setText(textList.get(index));
                textView.setVisibility(View.VISIBLE);
                textView.setTextColor(UiUtils.getAppContext().getResources().getColor(R.color.text_oriange));
                textView.setTextSize(12);
                index++;
                // Each entry stays 2500 ms. The dismiss step then waits another 500 ms, so a new
                // text appears about every 3 s.
                handler.postDelayed(dismissRunnable, 2500);
            }

        }
    };

    Runnable dismissRunnable = new Runnable() {

        @Override public void run() {
            // This delay is fixed at 500 ms, separate from duration.
            handler.postDelayed(showRunnable, 500);
        }

    };

    public ScrollTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.scrollText);
        // Attribute 0 of the scrollText styleable. It only sets the delay before the first entry
        // when a loop starts.
        duration = typedArray.getInteger(0, 500);

    }

    public List getTextArray(){
        return textList;
    }

    public void setTextArray(List list){
        // A null or empty list clears the text and cancels any pending show, which ends the loop.
        // textView must already be set by onFinishInflate.
        if(list==null || list.size()==0){
            textView.setText("");
            textList.clear();
            handler.removeCallbacks(showRunnable);
            return;
        }
        textList.clear();
        textList.addAll(list);
        if(textList.size()<2){
            // A single entry is shown statically and no loop is scheduled.
            textView.setText(textList.get(0));
        }else{
            // Both callbacks are removed before posting, so only one loop runs even after repeated
            // calls.
            handler.removeCallbacks(showRunnable);
            handler.removeCallbacks(dismissRunnable);
            handler.postDelayed(showRunnable, duration);
        }

    }

    public int getDuration(){
        return duration;
    }

    public void setDuration(int duration){
        this.duration = duration;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every method that touches the TextView relies on this first child being present.
        textView = (TextView) getChildAt(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loop restarts after re-attach only when at least two entries are stored.
        if(textList.size()>=2){
            handler.removeCallbacks(showRunnable);
            handler.removeCallbacks(dismissRunnable);
            handler.postDelayed(showRunnable, duration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing both callbacks stops the loop while the view is off screen.
        handler.removeCallbacks(showRunnable);
        handler.removeCallbacks(dismissRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        textHeight = textView.getHeight();
    }

    protected void showText() {
        com.j.prettylogger.Logger.log("show", new Object[0]);
        post(showRunnable);
    }

    protected void dismissText() {
        com.j.prettylogger.Logger.log("dismiss", new Object[0]);
        post(dismissRunnable);
    }
}
