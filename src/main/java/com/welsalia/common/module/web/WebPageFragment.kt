/*
 * Every option travels in the fragment's arguments: openUrl and openContent build them through
 * open, which starts the host through ActivityStarter, and onViewCreated reads them back. One
 * static listener, set before opening, is told once when a page has finished and is then dropped.
 */
package com.welsalia.common.module.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bririvik.pfront.R
import com.bririvik.pfront.widget.HeaderLayout
import com.welsalia.base.util.ActivityStarter

/** A web page (an address, or HTML content) under a header with a back button and the page's title. */
class WebPageFragment : Fragment(R.layout.fragment_web_page) {

    interface Listener {
        fun onResult(code: Int)
        fun onComplete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws when the fragment was started without arguments, so it must be opened through
        // openUrl or openContent.
        val args = requireArguments()
        view.findViewById<HeaderLayout>(R.id.header_layout).run {
            // The back button finishes the whole host activity, not only this fragment.
            setLeftClickAndMidText({ activity?.finish() }, args.getString(TITLE))
            if (args.getBoolean(HIDE_HEADER)) visibility = View.GONE
            // open puts HEADER_COLOR only when a colour was given, so containsKey tells an absent
            // colour from any colour int, including 0.
            if (args.containsKey(HEADER_COLOR)) setBackgroundColor(args.getInt(HEADER_COLOR))
        }
        view.findViewById<WebView>(R.id.webView).run {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Cleared after the first call, so the listener hears only one finished page
                    // even when the WebView reports more loads.
                    listener?.onComplete()
                    listener = null
                }
            }
            val url = args.getString(URL)
            // URL is used when present; with neither key set, the !! on CONTENT throws.
            if (url != null) loadUrl(url) else loadDataWithBaseURL(null, args.getString(CONTENT)!!, "text/html", "utf-8", null)
        }
    }

    companion object {
        /**
         * Argument keys shared by open and onViewCreated.
         */
        private const val URL = "url"
        private const val CONTENT = "content"
        private const val TITLE = "title"
        private const val HIDE_HEADER = "hide_header"
        private const val HEADER_COLOR = "header_color"

        /** Told when the next page opened has loaded. */
        private var listener: Listener? = null

        /**
         * Call before openUrl or openContent; the listener is held statically until a page
         * finishes or it is set to null.
         */
        fun setListener(listener: Listener?) {
            this.listener = listener
        }

        /** Opens url in a page titled title; the header can be hidden or coloured. */
        fun openUrl(
            context: Any, url: String, title: String, hideHeader: Boolean = false, headerColor: Int? = null,
            openWithoutAnim: Boolean = true, finishWithoutAnim: Boolean = true
        ) = open(context, bundleOf(URL to url), title, hideHeader, headerColor, openWithoutAnim, finishWithoutAnim)

        /** Shows HTML content in a page titled title. */
        fun openContent(
            context: Any, content: String, title: String, hideHeader: Boolean = false, headerColor: Int? = null,
            openWithoutAnim: Boolean = true, finishWithoutAnim: Boolean = true
        ) = open(context, bundleOf(CONTENT to content), title, hideHeader, headerColor, openWithoutAnim, finishWithoutAnim)

        private fun open(
            context: Any, args: Bundle, title: String, hideHeader: Boolean, headerColor: Int?,
            openWithoutAnim: Boolean, finishWithoutAnim: Boolean
        ) {
            args.putString(TITLE, title)
            args.putBoolean(HIDE_HEADER, hideHeader)
            // A null colour adds no key, so the header keeps its own background.
            headerColor?.let { args.putInt(HEADER_COLOR, it) }
            val starter = ActivityStarter.with(context).setExtras(args)
            // With openWithoutAnim, ActivityStarter's animation-free start is used; otherwise the
            // plain startFragment.
            if (openWithoutAnim) starter.openWithoutAnim(WebPageFragment::class.java) else starter.startFragment(WebPageFragment::class.java)
        }
    }
}
