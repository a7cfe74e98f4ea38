/*
 * A ViewPager adapter that serves five image pages. Each page inflates layout_child and shows one
 * of five drawables chosen by position. instantiateItem adds the inflated view to the container
 * and returns that same view as the page key. isViewFromObject matches keys by identity, and
 * destroyItem removes the view.
 */
package com.example.hotstarguide3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

public class HotstarUltraPagerAdapter extends PagerAdapter {
    private boolean isMultiScr;

    public HotstarUltraPagerAdapter(boolean isMultiScr) {
        this.isMultiScr = isMultiScr;
    }

    @Override
    public int getCount() {
        // Fixed at five pages, which matches the position branches 0 to 4 in instantiateItem.
        return 5;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent so it is not attached yet. The addView call below attaches
        // it to the pager.
        LinearLayout view = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);

        ImageView imageView = view.findViewById(R.id.pager_textview);


        // Only positions 0 to 4 set an image. Because getCount limits the pager to those
        // positions, every page gets one.
        if (position == 0)
            imageView.setImageResource(R.drawable.iv_1);
        else if (position == 1)
            imageView.setImageResource(R.drawable.iv_2);
        else if (position == 2)
            imageView.setImageResource(R.drawable.iv_3);
        else if (position == 3)
            imageView.setImageResource(R.drawable.iv_4);
        else if (position == 4)
            imageView.setImageResource(R.drawable.iv_5);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returned the inflated LinearLayout as the page
        // object.
        container.removeView((LinearLayout) object);

    }
}
