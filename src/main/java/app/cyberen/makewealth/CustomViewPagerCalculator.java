package app.cyberen.makewealth;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the calculator pages. Swiping is off, so horizontal drags reach the seek bars on the
 * pages; the pages change only through the tabs.
 */
public class CustomViewPagerCalculator extends ViewPager {

    public CustomViewPagerCalculator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
