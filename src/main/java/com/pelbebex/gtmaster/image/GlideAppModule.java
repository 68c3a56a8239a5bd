package com.pelbebex.gtmaster.image;

import com.bumptech.glide.d.a_2;

/**
 * Empty module, so the base a_2 defaults apply.
 */
public class GlideAppModule extends a_2 {
}
