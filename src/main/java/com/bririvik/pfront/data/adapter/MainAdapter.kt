package com.bririvik.pfront.data.adapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

/** Loads the picture at [url] into [view] (a GIF plays); a null url clears the view. */
@BindingAdapter("showGifImg")
fun showGifImg(view: ImageView, url: String?) {
    Glide.with(view).load(url).into(view)
}
