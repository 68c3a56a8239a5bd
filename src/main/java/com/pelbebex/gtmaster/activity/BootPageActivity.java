/*
 * Builds one stretched ImageView per drawable in PAGES, pages through them with a ViewPager, and
 * shows the enter button only on the last page; entering passes isFromBoot to MainActivity and
 * finishes this activity.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.ImagePagerAdapter;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.util.Navigator;

import java.util.ArrayList;

/**
 * The boot pages shown on the first launch; the button on the last page opens MainActivity.
 */
public class BootPageActivity extends BaseActivity {
    /**
     * Order here is page order; the last entry's index, 2 for three images, is the one that shows
     * the button.
     */
    private static final int[] PAGES = {R.drawable.boot_page_1, R.drawable.boot_page_2, R.drawable.boot_page_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_boot_page);

        ArrayList<ImageView> images = new ArrayList<>();
        for (int page : PAGES) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageResource(page);
            images.add(image);
        }
        final Button btnEnter = (Button) findViewById(R.id.btn_enter);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_boot);
        viewPager.setAdapter(new ImagePagerAdapter(images));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs only on page changes, so before the first swipe the button keeps the
                // visibility the layout gives it; swiping back from the last page hides it again.
                btnEnter.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromBoot", true);
                Navigator.startActivity(BootPageActivity.this, MainActivity.class, bundle);
                // Finishing removes the boot pages from the back stack, so Back from MainActivity
                // does not return here.
                finish();
            }
        });
    }
}
