package com.pelbebex.gtmaster.image;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Empty module, so the base AppGlideModule defaults apply.
 */
public class GlideAppModule extends AppGlideModule {
}
