/*
 * Shows one home-screen banner as a center-cropped image and decides what a tap on it opens. The
 * banner library calls createView to build the ImageView. It then calls UpdateUI, which loads that
 * banner's image into the same view and attaches a click listener for that item. A tap goes
 * through openLink. Addresses that PageRouter recognises need a logged-in session and are opened
 * by the router, with the in-app web page as the fallback. Any other address goes straight to
 * WebViewActivity.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.HomeModel;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.PageRouter;
import com.pelbebex.gtmaster.util.UserSession;

public class BannerHolder implements Holder<HomeModel.ObjBean.BannerListBean.BannerBean> {

    /**
     * The context given to the constructor, not the one passed to createView or UpdateUI, is the
     * one used for image loading and navigation.
     */
    private Context context;
    /**
     * Assigned only in createView and dereferenced in UpdateUI, so createView must run first.
     */
    private ImageView imageView;

    public BannerHolder(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return imageView;
    }

    @Override
    public void UpdateUI(Context c, int position, final HomeModel.ObjBean.BannerListBean.BannerBean data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(data.getUrl(), data.getTitle());
            }
        });

        // The suffix is appended to the raw image address, so "img" becomes "img/w750".
        String imageUrl = data.getImage() + "/w750";
        GlideApp.with(context)
                .load(imageUrl)
                .into(imageView);
    }

    private void openLink(String url, String title) {
        if (PageRouter.parsePageType(url) != null) {
            // If ensureLoggedIn returns false, the tap opens nothing at all, not even the web
            // page.
            if (UserSession.ensureLoggedIn(context)) {
                if (!PageRouter.openUrl(url, context)) {
                    // open url in a normal way
                    openWebPage(url, title);
                }
            }
        } else {
            // open url normally
            openWebPage(url, title);
        }
    }

    /**
     * Opens the url in WebViewActivity.
     */
    private void openWebPage(String url, String title) {
        // The same keys, each with a different type number, are used by SubjectAdapter (17) and
        // TopLineAdapter (11) to open WebViewActivity.
        Bundle bundle = new Bundle();
        bundle.putInt("webPageType", 21);
        bundle.putString("webPageUrl", url);
        bundle.putString("webTitle", title);
        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }
}
